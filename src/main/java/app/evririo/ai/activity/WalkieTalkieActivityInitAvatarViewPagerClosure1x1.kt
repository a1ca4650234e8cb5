/*
 * Global-layout listener that places the nickname container above an anchor view, centred on it
 * horizontally and clamped to the screen width. location supplies the anchor's x and y, and view
 * supplies its size. Each layout pass compares the container's current width with the cached
 * width, so new layout params are built only when that width changes.
 */
package app.evririo.ai.activity

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.evririo.ai.obfuscated.NicknameContainerBinding
import java.util.concurrent.atomic.AtomicReference
import me.jessyan.autosize.utils.AutoSizeUtils
import me.jessyan.autosize.utils.ScreenUtils

class WalkieTalkieActivityInitAvatarViewPagerClosure1x1(
    private val llNicknameContainerBinding: AtomicReference<NicknameContainerBinding?>,
    private val location: IntArray,
    private val view: View,
    private val activity: WalkieTalkieActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Last container width that params were applied for; it starts at 0, so the first pass with a
     * measured width always positions the container.
     */
    var width = 0

    override fun onGlobalLayout() {

        if (width != llNicknameContainerBinding.get()!!.root.width) {

            width = llNicknameContainerBinding.get()!!.root.width
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Centres the container on the anchor, e.g. x 100, anchor width 60, container width
            // 200 gives 100 + 30 - 100 = 30.
            params.leftMargin = location[0] + view.width / 2 - width / 2

            // 判断params.leftMargin是否小于等于0
            if (params.leftMargin <= 0) {
                params.leftMargin = 0;
            }

            // 判断右边缘是否超出屏幕宽度
            if (params.leftMargin + width>= ScreenUtils.getScreenSize(activity.baseContext)[0]) {
                params.leftMargin =
                    ScreenUtils.getScreenSize(activity.baseContext)[0] - width
            }
            // The top is the anchor's y minus the anchor height, the container height and 25dp of
            // spacing.
            params.topMargin = location[1] - view.height - llNicknameContainerBinding.get()!!.root.height - AutoSizeUtils.dp2px(activity.baseContext, 25f)

            // Assigning layoutParams requests a new layout, which calls this listener again; the
            // width is then unchanged, so this branch does not run twice.
            llNicknameContainerBinding.get()!!.root.layoutParams = params
        }
    }
}
