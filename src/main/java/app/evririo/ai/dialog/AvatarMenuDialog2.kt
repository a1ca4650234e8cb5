/*
 * Presents a shorter avatar menu from the evririo_list_avatar_menu layout, with only take-photo,
 * pick-from-gallery and cancel rows. The constructor inflates the layout through the owning
 * BaseActivity, checks the three views, builds the binding and wires each row. Take-photo and
 * pick-from-gallery dismiss first when autoDismiss is true, then forward the clicked view to the
 * listener set through their setters, which is read at click time.
 */
package app.evririo.ai.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.AvatarMenu2Binding
import app.evririo.ai.utils.UserManager

/**
 * The context must be a BaseActivity, because inflateView casts it to one; otherwise construction
 * fails with a ClassCastException.
 */
class AvatarMenuDialog2(context: Context, cancelable: Boolean) : BaseDialog(context) {

    private var binding: AvatarMenu2Binding? = null
    private var autoDismiss: Boolean = true
    private var mcontext: Context? = null

    private var pickFromGalleryListener: View.OnClickListener? = null
    private var takePhotoListener: View.OnClickListener? = null
    private var useWechatAvatarListener: View.OnClickListener? = null
    private var saveImageListener: View.OnClickListener? = null

    init {
        setCancelable(cancelable)
        this.mcontext = context

        inflateView()
    }

    private fun inflateView() {
        val view = (mcontext as BaseActivity<*>).layoutInflater
            .inflate(R.layout.evririo_list_avatar_menu, null, false)
        // Look up the required child views; the first missing one is reported
        var missingId = R.id.tv_cancel
        val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel)
        if (tvCancel != null) {
            missingId = R.id.tv_pick_from_gallery
            val tvPickFromGallery = ViewBindings.findChildViewById<TextView>(view, R.id.tv_pick_from_gallery)
            if (tvPickFromGallery != null) {
                missingId = R.id.tv_take_photo
                val tvTakePhoto = ViewBindings.findChildViewById<TextView>(view, R.id.tv_take_photo)
                if (tvTakePhoto != null) {
                    // Runs only after all three lookups succeed; the layout root must be a
                    // FrameLayout for this cast.
                    binding = AvatarMenu2Binding(view as FrameLayout, tvCancel, tvPickFromGallery, tvTakePhoto)
                    setContentView(binding!!.rootLayout)
                    setFullScreenWidthWithBottom()
                    setupWechatAvatarVisibility()

                    binding!!.tvTakePhoto.setOnClickListener { v ->
                        if (autoDismiss) dismiss()
                        takePhotoListener?.onClick(v)
                    }

                    binding!!.tvPickFromGallery.setOnClickListener { v ->
                        if (autoDismiss) dismiss()
                        pickFromGalleryListener?.onClick(v)
                    }

                    // Cancel only dismisses, so with autoDismiss false tapping it does nothing.
                    binding!!.tvCancel.setOnClickListener { v ->
                        if (autoDismiss) dismiss()
                    }
                    return
                }
            }
        }
        // Reached only when a lookup failed, e.g. tv_cancel and tv_pick_from_gallery found but
        // tv_take_photo not: missingId is R.id.tv_take_photo and its name goes into the exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun setupWechatAvatarVisibility() {
        UserManager.bindWechat
    }

    /**
     * Read by each row handler at click time, so it can be changed after the dialog is shown.
     */
    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    fun setOnPickFromGalleryClickListener(listener: View.OnClickListener) {
        this.pickFromGalleryListener = listener
    }

    fun setOnTakePhotoClickListener(listener: View.OnClickListener) {
        this.takePhotoListener = listener
    }

    fun setOnUseWechatAvatarClickListener(listener: View.OnClickListener) {
        this.useWechatAvatarListener = listener
    }

    fun setOnSaveImageClickListener(listener: View.OnClickListener) {
        this.saveImageListener = listener
    }
}
