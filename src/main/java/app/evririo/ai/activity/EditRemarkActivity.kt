/*
 * Lets the user edit a remark name passed in through the intent extra, and returns the trimmed
 * result to a caller that started it for a result. onCreate reads the original remark, fills the
 * field, and only then attaches listeners. Each edit refreshes the clear icon and save button,
 * which read the shared originalRemark and maxLength fields. Saving validates the text and
 * finishes with RESULT_OK.
 */
package app.evririo.ai.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings

import app.evririo.ai.R
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.EditRemarkBinding
import app.evririo.ai.utils.ToastUtil

class EditRemarkActivity : BaseActivity<EditRemarkBinding>() {
    
    companion object {
        const val EXTRA_REMARK_NAME = "remark_name"
        
        /**
         * Launches without a result channel, so the remark chosen on save reaches no caller; use
         * startForResult when the value is needed.
         */
        fun start(context: Context, remarkName: String = "") {
            val intent = Intent(context, EditRemarkActivity::class.java).apply {
                putExtra(EXTRA_REMARK_NAME, remarkName)
            }
            context.startActivity(intent)
        }
        
        /**
         * The result intent carries the saved remark under the same EXTRA_REMARK_NAME key used for
         * the input.
         */
        fun startForResult(activity: Activity, remarkName: String = "", requestCode: Int) {
            val intent = Intent(activity, EditRemarkActivity::class.java).apply {
                putExtra(EXTRA_REMARK_NAME, remarkName)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
    
    private var originalRemark = ""
    /**
     * Upper bound on remark length, enforced both while typing and on save.
     */
    private var maxLength = 15
    
    override fun initViewBinding(): EditRemarkBinding {
        val view = layoutInflater.inflate(R.layout.activity_edit_remark, null, false)
        // id tracks the view being looked up, so the exception below names the first required view
        // missing from the layout.
        var id = R.id.et_remark
        val etRemark = ViewBindings.findChildViewById<EditText>(view, R.id.et_remark)
        if (etRemark != null) {
            id = R.id.back_button
            val ivBack = ViewBindings.findChildViewById<FrameLayout>(view, R.id.back_button)
            if (ivBack != null) {
                id = R.id.iv_clear
                val ivClear = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_clear)
                if (ivClear != null) {
                    id = R.id.tv_confirm
                    val tvSave = ViewBindings.findChildViewById<TextView>(view, R.id.tv_confirm)
                    if (tvSave != null) {
                        id = R.id.status_bar
                        val holderView = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
                        if (holderView != null) {
                            return EditRemarkBinding(view as LinearLayout, etRemark, ivBack, ivClear, tvSave, holderView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Sizes the status-bar placeholder to the top system-bar inset and returns the insets
        // unconsumed, so other views can still apply them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.holderView.layoutParams.height = bars.top
            insets
        }
        
        // initData must run before initViews, which reads originalRemark; listeners are attached
        // after the prefill, so setText there does not reach the watcher.
        initData()
        initViews()
        setupListeners()
        showKeyboard()
    }
    
    private fun initData() {
        originalRemark = intent?.getStringExtra(EXTRA_REMARK_NAME) ?: ""
    }
    
    private fun initViews() {
        binding.etRemark.setText(originalRemark)
        binding.etRemark.hint = "请输入备注名"
        updateCharCount()
        updateSaveButtonState()
    }
    
    private fun setupListeners() {
        binding.ivBack.setOnClickListener { onBackPressed() }
        
        binding.tvSave.setOnClickListener { saveRemark() }
        
        binding.etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            
            override fun afterTextChanged(s: Editable?) {
                updateCharCount()
                updateSaveButtonState()
                
                // Truncating calls setText, which re-enters afterTextChanged; the nested pass sees
                // at most maxLength characters, stops, and refreshes the icon and button. Example:
                // typing a 16th character gives length 16, which is cut to 15 with the cursor at
                // 15.
                val text = s.toString()
                if (text.length > maxLength) {
                    binding.etRemark.setText(text.substring(0, maxLength))
                    binding.etRemark.setSelection(maxLength)
                    ToastUtil.show("备注名不能超过${maxLength}个字符")
                }
            }
        })
        
        binding.ivClear.setOnClickListener {
            // Clearing goes through the text watcher, which hides this icon and recomputes the
            // save state.
            binding.etRemark.setText("")
        }
    }
    
    private fun updateCharCount() {
        val currentLength = binding.etRemark.text.toString().length
        binding.ivClear.visibility = if (currentLength > 0) View.VISIBLE else View.GONE
    }
    
    private fun updateSaveButtonState() {
        // Only the edited text is trimmed. Original "Tom" with text "Tom " compares equal and
        // disables saving. An original with trailing spaces stays enabled even when unedited.
        val hasChanged = binding.etRemark.text.toString().trim() != originalRemark
        binding.tvSave.isEnabled = hasChanged
        binding.tvSave.alpha = if (hasChanged) 1.0f else 0.5f
    }
    
    private fun showKeyboard() {
        // Delayed 200 ms on the field's handler, so focus and the soft-keyboard request run after
        // onCreate returns.
        binding.etRemark.postDelayed({
            binding.etRemark.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.etRemark, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }
    
    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etRemark.windowToken, 0)
    }
    
    private fun saveRemark() {
        val remarkName = binding.etRemark.text.toString().trim()
        
        // Whitespace-only input trims to empty and is rejected with a toast, keeping the activity
        // open.
        if (remarkName.isEmpty()) {
            ToastUtil.show("备注名不能为空")
            return
        }
        
        if (remarkName.length > maxLength) {
            ToastUtil.show("备注名不能超过${maxLength}个字符")
            return
        }
        
        val resultIntent = Intent().apply {
            putExtra(EXTRA_REMARK_NAME, remarkName)
        }
        // Hands the trimmed remark back under the input key, then closes the activity.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
    
    /**
     * The back button's click also lands here, so the keyboard is dismissed before the activity
     * finishes.
     */
    override fun onBackPressed() {
        hideKeyboard()
        super.onBackPressed()
    }
}
