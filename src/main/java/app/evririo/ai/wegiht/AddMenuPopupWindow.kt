/*
 * Full-screen popup menu offering five actions; each tap reports a MenuType to
 * onMenuItemClickListener and then closes the menu. Construction inflates the layout, sizes the
 * title area, builds a focusable, transparent, unclipped PopupWindow and wires the click handlers.
 * show opens the window at the screen origin and scales the menu content up from the anchor's
 * centre. dismiss plays a shrink-and-fade animation and closes the window only when it ends.
 * destroy closes the window at once and drops the window and listener, after which show and
 * dismiss do nothing.
 */
package app.evririo.ai.wegiht

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.PopupWindow
import app.evririo.ai.R
import app.evririo.ai.obfuscated.PopupMenuBinding
import app.evririo.ai.utils.UIUtils

class AddMenuPopupWindow(
    private val context: Context
) {
    private lateinit var binding: PopupMenuBinding
    private var popupWindow: PopupWindow? = null
    private var anchorView: View? = null
    
    /**
     * Called with the chosen item before dismiss starts; while it is null, items still close the
     * menu.
     */
    var onMenuItemClickListener: ((MenuType) -> Unit)? = null
    
    enum class MenuType {
        START_GROUP_CHAT,  // 스타트장 그룹톡
        ADD_FRIEND,        // 친구 추가하기
        SCAN,              // 스캔
        CODE,              // 코드
        CONNECT_DEVICE     // 기기 연결하기
    }
    
    /**
     * Order matters: initPopupWindow assigns the lateinit binding that setupClickListeners reads.
     */
    init {
        initPopupWindow()
        setupClickListeners()
    }
    
    /**
     * PopupWindow 초기화
     */
    private fun initPopupWindow() {
        val inflater = LayoutInflater.from(context)
        binding = PopupMenuBinding.inflate(inflater)
        
        setupStatusBarHeight()
        
        // MATCH_PARENT in both directions makes the window cover the screen, so the dim overlay
        // receives taps outside the menu; the true argument makes the window focusable.
        popupWindow = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            true
        ).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            isFocusable = true
            // Zero turns off the window's own animation, leaving the content animations as the
            // only motion.
            setAnimationStyle(0)
            // Unclipped lets the window extend under the status bar, which is why the title area
            // is padded by the status bar height.
            isClippingEnabled = false
        }
    }
    
    /**
     * 상태바 높이 설정
     */
    private fun setupStatusBarHeight() {
        val resources = context.resources
        // Title area height is the title bar dimension plus the status bar height, e.g. 48 px + 24
        // px gives 72 px; the float sum is truncated when assigned below.
        val statusBarHeight = resources.getDimension(R.dimen.title_bar_height) + UIUtils.getStatusBarHeight(context)
        val layoutParams = binding.titleView.layoutParams
        layoutParams.height = statusBarHeight.toInt()
        binding.titleView.layoutParams = layoutParams
    }
    
    /**
     * 클릭 리스너 설정
     */
    private fun setupClickListeners() {
        // 배경 클릭 시 닫기
        binding.dimOverlay.setOnClickListener { dismiss() }
        
        // 스타트장 그룹톡 클릭
        binding.groupChatItem.setOnClickListener {
            onMenuItemClickListener?.invoke(MenuType.START_GROUP_CHAT)
            dismiss()
        }
        
        // 친구 추가하기 클릭
        binding.addFriendItem.setOnClickListener {
            onMenuItemClickListener?.invoke(MenuType.ADD_FRIEND)
            dismiss()
        }
        
        // 스캔 클릭
        binding.scanItem.setOnClickListener {
            onMenuItemClickListener?.invoke(MenuType.SCAN)
            dismiss()
        }
        
        // 코드 클릭
        binding.codeItem.setOnClickListener {
            onMenuItemClickListener?.invoke(MenuType.CODE)
            dismiss()
        }
        
        // 기기 연결하기 클릭
        binding.connectDeviceItem.setOnClickListener {
            onMenuItemClickListener?.invoke(MenuType.CONNECT_DEVICE)
            dismiss()
        }
    }
    
    /**
     * PopupWindow 표시
     * @param anchorView 기준이 되는 뷰
     * @param offsetX X축 오프셋
     * @param offsetY Y축 오프셋
     */
    fun show(anchorView: View, offsetX: Int = 0, offsetY: Int = 0) {
        this.anchorView = anchorView
        
        val window = popupWindow
        // A second show while the menu is open is ignored, so the enter animation does not
        // restart.
        if (window != null && !window.isShowing) {
            // 화면 전체에 표시하므로 위치는 (0, 0)으로 설정
            window.isClippingEnabled = false
            // The anchor only supplies the window token here; the position is fixed at the origin
            // because the window is full-screen.
            window.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
            
            // 애니메이션 시작
            startEnterAnimation(anchorView)
        }
    }
    
    /**
     * 진입 애니메이션 시작
     */
    private fun startEnterAnimation(anchor: View) {
        val menuContent = binding.llMenuContent
        
        // 버튼의 화면 좌표 구하기
        val buttonLocation = IntArray(2)
        anchor.getLocationOnScreen(buttonLocation)
        // Anchor centre in screen pixels, e.g. left 900 with width 100 gives 950.
        val buttonCenterX = buttonLocation[0] + anchor.width / 2f
        val buttonCenterY = buttonLocation[1] + anchor.height / 2f
        
        // 초기 상태 설정
        menuContent.visibility = View.VISIBLE
        // The content stays transparent at full scale until the pivot is set, so it never flashes
        // at its final size.
        menuContent.alpha = 0f
        menuContent.scaleX = 1f
        menuContent.scaleY = 1f
        
        // 버튼 위치에서 시작하도록 pivot 설정 (뷰가 레이아웃된 후 실행)
        menuContent.post {
            menuContent.post {
                val contentLocation = IntArray(2)
                menuContent.getLocationOnScreen(contentLocation)
                // Pivot is the anchor centre relative to the content's top-left, e.g. 950 minus a
                // content x of 600 gives 350, so the menu grows out of the button.
                val pivotX = buttonCenterX - contentLocation[0]
                val pivotY = buttonCenterY - contentLocation[1]
                menuContent.pivotX = pivotX
                menuContent.pivotY = pivotY
                menuContent.scaleX = 0f
                menuContent.scaleY = 0f
                menuContent.alpha = 0f
                menuContent.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setDuration(300L)
                    .setInterpolator(OvershootInterpolator(1.2f))
                    .start()
            }
        }
    }
    
    /**
     * 종료 애니메이션 시작
     */
    private fun startExitAnimation(onAnimationEnd: () -> Unit) {
        val menuContent = binding.llMenuContent
        
        // Shrinks toward the pivot left by the last enter animation.
        menuContent.animate()
            .scaleX(0f)
            .scaleY(0f)
            .alpha(0f)
            .setDuration(200L)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction { onAnimationEnd() }
            .start()
    }
    
    /**
     * PopupWindow 숨기기
     */
    fun dismiss() {
        // The window closes only after the exit animation, so isShowing stays true for about 200
        // ms after this call.
        val window = popupWindow ?: return
        if (!window.isShowing) return
        
        startExitAnimation {
            window.dismiss()
        }
    }
    
    /**
     * PopupWindow가 표시 중인지 확인
     */
    fun isShowing(): Boolean {
        // False after destroy, since the window is then null.
        return popupWindow?.isShowing == true
    }
    
    /**
     * PopupWindow 파괴
     */
    fun destroy() {
        // Closes immediately, without the exit animation.
        popupWindow?.dismiss()
        popupWindow = null
        onMenuItemClickListener = null
    }
}
