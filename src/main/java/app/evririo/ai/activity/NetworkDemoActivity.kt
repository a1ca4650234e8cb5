/*
 * Shows how the network helper is used: each button on one screen starts a different asynchronous
 * request, namely GET, form POST, JSON POST, PUT, DELETE, file upload, file download and a
 * deliberately failing request. Every request first passes its URL through demoUrl and shows a
 * progress label. Its callback then hides the label and writes either a shortened result or an
 * error code into the result view. The progress label, the result view and toasts are the only
 * shared state, so each new outcome replaces the previous one on screen. Outstanding requests are
 * cancelled together, from the cancel button or when the screen is destroyed.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.network.OkHttpUtil
import app.evririo.ai.network.ProgressCallback
import app.evririo.ai.obfuscated.NetworkDemoBinding
import app.evririo.ai.utils.ToastUtil
import java.io.File

class NetworkDemoActivity: BaseActivity<NetworkDemoBinding>() {

    companion object {
        /**
         * No extras are put on the intent, so the screen needs no input to start.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, NetworkDemoActivity::class.java))
        }
    }

    override fun initViewBinding() = NetworkDemoBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the listeners are attached here; no request is sent until a button is pressed.
        setupViews()
    }

    override fun onDestroy() {
        // Cancelling goes through the same helper that started every request on this screen, after
        // the base class has run its own teardown.
        super.onDestroy()
        // 取消所有网络请求
        OkHttpUtil.cancelAllRequests()
    }

    /**
     * 设置视图和点击事件
     */
    private fun setupViews() {
        // 左上角返回
        binding.toolbar.setNavigationOnClickListener { finish() }

        // GET请求示例
        binding.btnGetSync.setOnClickListener { performGetRequest() }

        // POST表单请求
        binding.btnPostForm.setOnClickListener { performPostFormRequest() }

        // POST JSON请求
        binding.btnPostJson.setOnClickListener { performPostJsonRequest() }

        // PUT请求
        binding.btnPut.setOnClickListener { performPutRequest() }

        // DELETE请求
        binding.btnDelete.setOnClickListener { performDeleteRequest() }

        // 文件上传和下载
        binding.btnFileUpload.setOnClickListener { performFileUpload() }
        binding.btnFileDownload.setOnClickListener { performFileDownload() }

        // 错误处理示例
        binding.btnErrorHandling.setOnClickListener { performErrorHandling() }

        // 同步请求示例（已废弃）
        binding.btnSyncRequest.text = "同步请求已废弃"
        binding.btnSyncRequest.isEnabled = false
        binding.btnSyncRequest.setOnClickListener {
            ToastUtil.show("同步请求功能已移除，请使用异步请求")
        }

        // 取消所有请求
        binding.btnCancel.setOnClickListener { cancelAllRequests() }
    }

    /**
     * GET请求示例
     */
    private fun performGetRequest() {
        // The previous result stays visible until this request's callback overwrites it, because
        // showProgress does not touch the result view.
        showProgress("执行GET请求...")

        val url = demoUrl("https://jsonplaceholder.typicode.com/users/1")
        // The current millisecond time as _t makes each query string differ; for example, two taps
        // a second apart send values about 1000 apart, so a cached earlier response is not reused.
        val params = mapOf("_t" to System.currentTimeMillis())
        val headers = mapOf("Custom-Header" to "demo-value")

        // The String class token matches NetworkCallback<String>, so onSuccess receives the body
        // as text, and both branches hide the progress label before reporting.
        OkHttpUtil.get(url, params, headers, String::class.java, object :
            NetworkCallback<String> {
            override fun onSuccess(data: String) {
                hideProgress()
                showResult("GET请求成功", data)
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                hideProgress()
                showError("GET请求失败", code, message)
            }
        })
    }

    /**
     * POST表单请求示例
     */
    private fun performPostFormRequest() {
        showProgress("执行POST表单请求...")

        val url = demoUrl("https://httpbin.org/post")
        val params = mapOf(
            "username" to "demo_user",
            "password" to "demo_password",
            "remember" to "true"
        )

        // Named arguments skip the headers parameter, so only the three form fields are sent, with
        // the helper's default headers.
        OkHttpUtil.postForm(url, params, clazz = String::class.java, callback = object : NetworkCallback<String> {
            override fun onSuccess(data: String) {
                hideProgress()
                showResult("POST表单请求成功", data)
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                hideProgress()
                showError("POST表单请求失败", code, message)
            }
        })
    }

    /**
     * POST JSON请求示例
     */
    private fun performPostJsonRequest() {
        showProgress("执行POST JSON请求...")

        val url = demoUrl("https://jsonplaceholder.typicode.com/posts")
        val postData = mapOf(
            "name" to "TouchSpeech Demo",
            "email" to "demo@mail.example",
            "body" to "This is a demo post created by TouchSpeech app"
        )
        // The content type header is passed explicitly alongside the map that the helper sends as
        // JSON.
        val headers = mapOf("Content-Type" to "application/json")

        OkHttpUtil.postJson(url, postData, headers, String::class.java, object : NetworkCallback<String> {
            override fun onSuccess(data: String) {
                hideProgress()
                showResult("POST JSON请求成功", data)
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                hideProgress()
                showError("POST JSON请求失败", code, message)
            }
        })
    }

    /**
     * PUT请求示例
     */
    private fun performPutRequest() {
        showProgress("执行PUT请求...")

        val url = demoUrl("https://jsonplaceholder.typicode.com/posts/1")
        val updateData = mapOf(
            "id" to 1,
            "name" to "Updated TouchSpeech Demo",
            "email" to "updated@mail.example"
        )

        // Only the URL and body are positional; headers is left at its default through the named
        // clazz and callback arguments.
        OkHttpUtil.putJson(url, updateData, clazz = String::class.java, callback = object : NetworkCallback<String> {
            override fun onSuccess(data: String) {
                hideProgress()
                showResult("PUT请求成功", data)
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                hideProgress()
                showError("PUT请求失败", code, message)
            }
        })
    }

    /**
     * DELETE请求示例
     */
    private fun performDeleteRequest() {
        showProgress("执行DELETE请求...")

        val url = demoUrl("https://jsonplaceholder.typicode.com/posts/1")
        
        OkHttpUtil.delete(url, clazz = String::class.java, callback = object : NetworkCallback<String> {
            override fun onSuccess(data: String) {
                hideProgress()
                // A DELETE can answer with an empty body, so an empty string is replaced with a
                // fixed success text instead of showing a blank result.
                showResult("DELETE请求成功", if (data.isEmpty()) "删除成功" else data)
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                hideProgress()
                showError("DELETE请求失败", code, message)
            }
        })
    }

    /**
     * 文件上传示例
     */
    private fun performFileUpload() {
        showProgress("准备文件上传...")

        // This try covers only creating the file and starting the upload; failures that the helper
        // reports later arrive in onError, not in this catch.
        try {
            // 创建一个临时文件用于上传演示
            val tempFile = File(cacheDir, "demo_upload.txt")
            // writeText replaces any earlier content, so repeated presses reuse the same file in
            // the cache directory.
            tempFile.writeText("This is a demo file for upload test.")

            showProgress("执行文件上传...")

            val url = demoUrl("https://httpbin.org/post")
            val params = mapOf(
                "description" to "Demo file upload",
                "type" to "text"
            )

            OkHttpUtil.uploadFile(url, tempFile, "file", params, clazz = String::class.java,
                progressCallback = object : ProgressCallback {
                    override fun onProgress(bytesWritten: Long, contentLength: Long) {
                        // Integer math with the multiply first: 512 of 2048 bytes gives
                        // 512*100/2048 = 25, while dividing first would give 0 for every value
                        // below the full length.
                        val percent = (bytesWritten * 100 / contentLength).toInt()
                        updateProgress("上传进度: $percent%")
                    }
                },
                callback = object : NetworkCallback<String> {
                    override fun onSuccess(data: String) {
                        hideProgress()
                        // The temp file is deleted in both callbacks, so it is removed whether the
                        // upload succeeds or fails.
                        tempFile.delete() // 清理临时文件
                        showResult("文件上传成功", "文件已成功上传到服务器")
                    }

                    override fun onError(code: Int, message: String, throwable: Throwable?) {
                        hideProgress()
                        tempFile.delete() // 清理临时文件
                        showError("文件上传失败", code, message)
                    }
                })

        } catch (e: Exception) {
            hideProgress()
            showError("文件创建失败", -1, e.message ?: "未知错误")
        }
    }

    /**
     * 文件下载示例
     */
    private fun performFileDownload() {
        showProgress("执行文件下载...")

        // 使用httpbin.org提供的下载端点
        val url = demoUrl("https://httpbin.org/base64/VGhpcyBpcyBhIGRlbW8gZmlsZSBmb3IgZG93bmxvYWQgdGVzdA==")
        val downloadDir = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "TouchSpeech")
        if (!downloadDir.exists()) {
            // mkdirs also creates any missing parent folders, so the first download sets up the
            // whole path.
            downloadDir.mkdirs()
        }
        val destFile = File(downloadDir, "demo_download.txt")

        // The destination file is passed in, and on success the same kind of File comes back
        // through NetworkCallback<File>.
        OkHttpUtil.downloadFile(url, destFile,
            progressCallback = object : ProgressCallback {
                override fun onProgress(bytesWritten: Long, contentLength: Long) {
                    // A zero or negative length shows 0% instead of dividing by it; for example,
                    // 300 bytes with length -1 shows 0%, and 300 of 600 shows 50%.
                    val percent = if (contentLength > 0) {
                        (bytesWritten * 100 / contentLength).toInt()
                    } else 0
                    updateProgress("下载进度: $percent%")
                }
            },
            callback = object : NetworkCallback<File> {
                override fun onSuccess(data: File) {
                    hideProgress()
                    // The full absolute path is shown so the saved location can be found under the
                    // app-specific downloads folder.
                    showResult("文件下载成功", "文件已保存到: ${data.absolutePath}")
                        data.absolutePath
                }

                override fun onError(code: Int, message: String, throwable: Throwable?) {
                    hideProgress()
                    showError("文件下载失败", code, message)
                }
            })
    }

    /**
     * 错误处理示例
     */
    private fun performErrorHandling() {
        showProgress("测试错误处理...")

        // 请求一个不存在的URL来触发错误
        val url = demoUrl("https://jsonplaceholder.typicode.com/nonexistent")

        OkHttpUtil.get(url, clazz = String::class.java, callback = object : NetworkCallback<String> {
            override fun onSuccess(data: String) {
                hideProgress()
                showResult("意外成功", data)
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                hideProgress()
                // 404 and 500 are HTTP statuses and the negative values are the helper's own
                // non-HTTP codes; any other code, such as 403, falls to the generic label.
                val errorType = when (code) {
                    404 -> "资源未找到"
                    500 -> "服务器内部错误"
                    -1001 -> "网络连接失败"
                    -1002 -> "请求超时"
                    -1003 -> "数据解析失败"
                    else -> "未知错误"
                }
                // The mapped label and the raw message are joined on two lines, so both show in
                // the result view.
                showError("错误处理示例", code, "$errorType\n原始消息: $message")
            }
        })
    }

    // 系统属性 app.server 指定服务器时，演示地址改走该服务器的 /demo/jsonplaceholder|httpbin/...
    private fun demoUrl(url: String) = System.getProperty("app.server")
        ?.let { url.replace(Regex("^https://(jsonplaceholder|httpbin)\\.[a-z.]+"), "$it/demo/\$1") } ?: url

    /**
     * 取消所有请求
     */
    private fun cancelAllRequests() {
        // The progress label is hidden right away rather than waiting for a cancelled request's
        // callback to clear it.
        OkHttpUtil.cancelAllRequests()
        hideProgress()
        ToastUtil.show("已取消所有网络请求")
    }

    /**
     * 显示进度
     */
    private fun showProgress(message: String) {
        binding.progressBar.visibility = View.VISIBLE
        binding.tvProgress.text = message
        binding.tvProgress.visibility = View.VISIBLE
    }

    /**
     * 更新进度
     */
    private fun updateProgress(message: String) {
        // Only the text changes; visibility stays as showProgress or hideProgress left it, so a
        // progress event after hiding stays invisible.
        binding.tvProgress.text = message
    }

    /**
     * 隐藏进度
     */
    private fun hideProgress() {
        // Only the progress views are hidden; the result view keeps its last content.
        binding.progressBar.visibility = View.GONE
        binding.tvProgress.visibility = View.GONE
    }

    /**
     * 显示结果
     */
    private fun showResult(title: String, content: String) {
        binding.tvResult.visibility = View.VISIBLE
        // Results over 200 characters are cut: a 350-character body shows its first 200 characters
        // plus "...", while exactly 200 characters are shown whole.
        val displayContent = if (content.length > 200) {
            content.substring(0, 200) + "..."
        } else {
            content
        }
        binding.tvResult.text = "$title\n\n$displayContent"
        // The toast shows only the title, and the content appears only in the result view.
        ToastUtil.show(title)
    }

    /**
     * 显示错误
     */
    private fun showError(title: String, code: Int, message: String) {
        binding.tvResult.visibility = View.VISIBLE
        // Unlike showResult, the message is never shortened, and the toast repeats the error code
        // after the title.
        binding.tvResult.text = "$title\n\n错误码: $code\n错误信息: $message"
        ToastUtil.show("$title (错误码: $code)")
    }

}
