package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import app.evririo.ai.api.FriendApi
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.model.ProblemFeedbackResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.ActivityFeedbackBinding
import app.evririo.ai.obfuscated.FeedbackClickListener
import app.evririo.ai.utils.ImageCompressUtil
import app.evririo.ai.utils.ToastUtil
import java.io.File

/**
 * 问题反馈：问题描述、联系方式和最多9张截图（压缩到500KB以内，点截图可移除），以 multipart 提交到 /friend/problem。
 */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    companion object {
        private const val MAX_IMAGES = 9

        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }

        @JvmStatic
        fun onBackClick(activity: FeedbackActivity, view: View?) = activity.finish()

        @JvmStatic
        fun onAddImageClick(activity: FeedbackActivity, view: View?) {
            if (activity.images.size >= MAX_IMAGES) {
                ToastUtil.show("最多添加${MAX_IMAGES}张图片")
                return
            }
            activity.pickImageLauncher.launch("image/*")
        }

        /** [view] 是被点的截图格子 */
        @JvmStatic
        fun onRemoveImageClick(activity: FeedbackActivity, view: View) {
            val position = activity.binding.rvImages.getChildAdapterPosition(view)
            if (position in activity.images.indices) {
                activity.images.removeAt(position)
                activity.imageAdapter.notifyDataSetChanged()
            }
        }

        @JvmStatic
        fun onSubmitClick(activity: FeedbackActivity, view: View?) = activity.submit()
    }

    private val images = mutableListOf<File>()
    private lateinit var imageAdapter: SimpleImageGridAdapter

    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { addImage(it) }
    }

    override fun initViewBinding() = ActivityFeedbackBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.statusBarView.layoutParams.height = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            insets
        }
        binding.backButton.setOnClickListener(FeedbackClickListener(this, 0))
        imageAdapter = SimpleImageGridAdapter(images) { onAddImageClick(this, binding.rvImages) }
        binding.rvImages.adapter = imageAdapter
        val removeClick = FeedbackClickListener(this, 3)
        binding.rvImages.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                if (binding.rvImages.getChildViewHolder(view) is SimpleImageGridAdapter.ImageHolder) view.setOnClickListener(removeClick)
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        binding.btnSubmit.setOnClickListener(FeedbackClickListener(this, 1))
    }

    private fun addImage(uri: Uri) {
        val file = File(cacheDir, "feedback_${System.currentTimeMillis()}.jpg")
        if (ImageCompressUtil.compressUriToFile(this, uri, file, 512000L)) {
            images.add(file)
            imageAdapter.notifyDataSetChanged()
        } else {
            ToastUtil.show("图片读取失败")
        }
    }

    private fun submit() {
        val problem = binding.etProblem.text.toString().trim()
        if (problem.isEmpty()) {
            ToastUtil.show("请描述您遇到的问题")
            return
        }
        showLoading()
        FriendApi.submitProblemFeedback(problem, binding.etContact.text.toString().trim(), images,
            object : NetworkCallback<ProblemFeedbackResponse> {
                override fun onSuccess(data: ProblemFeedbackResponse) {
                    hideLoading()
                    if (data.isSuccess()) showDoneDialog() else ToastUtil.show("提交失败：${data.errorMsg}")
                }

                override fun onError(code: Int, message: String, throwable: Throwable?) {
                    hideLoading()
                    ToastUtil.show("提交失败：$message")
                }
            })
    }

    private fun showDoneDialog() {
        val dialog = AlertDialog.Builder(this)
            .setTitle("提交成功")
            .setMessage("感谢您的反馈，我们会尽快处理")
            .setCancelable(false)
            .setPositiveButton("确定") { _, _ -> finish() }
            .create()
        dialog.setOnShowListener { dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(Color.BLACK) }
        dialog.show()
    }
}
