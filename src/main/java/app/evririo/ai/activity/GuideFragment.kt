/*
 * Renders one onboarding page from arguments packed by newInstance: a background image, an
 * optional title and subtitle, and, only on the last page, an animated image in gifView.
 * onCreateView builds the view binding by hand and onViewCreated fills it from the arguments.
 * onResume shows or hides the animation, and onDestroyView clears the binding, so the binding
 * accessor throws if used while no view exists.
 */
package app.evririo.ai.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.obfuscated.FragmentGuideBinding
import app.evririo.ai.wegiht.CustomImageView

/**
 * 引导页Fragment
 */
class GuideFragment : Fragment() {
    
    companion object {
        private const val ARG_IMAGE_RES = "image_res"
        private const val ARG_TITLE_TEXT = "title_text"
        private const val ARG_SUBTITLE_TEXT = "subtitle_text"
        private const val ARG_IS_LAST_PAGE = "is_last_page"
        
        /**
         * Data goes through the arguments Bundle, which the framework restores when it recreates
         * the fragment, unlike constructor parameters; isLastPage defaults to false when the
         * caller omits it.
         */
        fun newInstance(
            imageRes: Int, 
            titleText: String, 
            subtitleText: String,
            isLastPage: Boolean = false
        ): GuideFragment {
            val fragment = GuideFragment()
            val args = Bundle()
            args.putInt(ARG_IMAGE_RES, imageRes)
            args.putString(ARG_TITLE_TEXT, titleText)
            args.putString(ARG_SUBTITLE_TEXT, subtitleText)
            args.putBoolean(ARG_IS_LAST_PAGE, isLastPage)
            fragment.arguments = args
            return fragment
        }
    }
    
    private var _binding: FragmentGuideBinding? = null
    /**
     * The non-null assertion holds only between onCreateView and onDestroyView; any access outside
     * that window throws NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Set in onViewCreated and read in onResume; onViewCreated always runs first, so onResume sees
     * the argument value rather than this default.
     */
    private var isLastPage: Boolean = false
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 手动绑定视图，缺少必需视图时抛出异常
        val view = inflater.inflate(R.layout.fragment_guide, container, false)
        // Views are checked in the order gif_view, guide_image, subtitle_text, title_text, and id
        // is updated before each lookup so the exception names the first one missing; the root
        // must be a FrameLayout or the cast fails.
        var id = R.id.gif_view
        val gifView = ViewBindings.findChildViewById<CustomImageView>(view, R.id.gif_view)
        if (gifView != null) {
            id = R.id.guide_image
            val guideImage = ViewBindings.findChildViewById<ImageView>(view, R.id.guide_image)
            if (guideImage != null) {
                id = R.id.subtitle_text
                val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle_text)
                if (subtitleText != null) {
                    id = R.id.title_text
                    val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title_text)
                    if (titleText != null) {
                        _binding = FragmentGuideBinding(view as FrameLayout, gifView, guideImage, subtitleText, titleText)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference once the view is gone, while the fragment object itself may
        // live on in the pager.
        _binding = null
    }
    
    override fun onResume() {
        super.onResume()
        // Runs on every resume of this fragment, so the last page asks for the animation again
        // each time it is resumed, and other pages keep gifView hidden.
        if (isLastPage){
            binding.gifView.isVisible = true
            binding.gifView.loadGifResourceOnce(R.raw.ic_guide_4_gif)
        }else{
            binding.gifView.isVisible = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Missing arguments fall back to 0, empty strings and false, and the checks below then
        // leave the layout's own image and text in place. The last page passes an empty title and
        // subtitle, so its text views keep what the layout defines.
        val imageRes = arguments?.getInt(ARG_IMAGE_RES) ?: 0
        val titleText = arguments?.getString(ARG_TITLE_TEXT) ?: ""
        val subtitleText = arguments?.getString(ARG_SUBTITLE_TEXT) ?: ""
        isLastPage = arguments?.getBoolean(ARG_IS_LAST_PAGE) ?: false
        
        // 设置图片
        if (imageRes != 0) {
            binding.guideImage.setImageResource(imageRes)
        }
        
        // 设置标题
        if (titleText.isNotEmpty()) {
            binding.titleText.text = titleText
        }
        
        // 设置副标题
        if (subtitleText.isNotEmpty()) {
            binding.subtitleText.text = subtitleText
        }
    }
}
