/*
 * Wraps the RongCloud core client to connect with a token and to send text and image messages to
 * private or group conversations. connectRy clears app settings and the conversation list view
 * model before each connect, then maps SDK connection errors to short readable strings. Both send
 * paths validate their input first: the target id for text, plus connection status, file existence
 * and file size for images. Every failure in a send path shows a toast and passes false to the
 * optional Boolean callback. The four convenience methods turn that Boolean into separate success
 * and error lambdas with fixed error strings.
 */
package app.evririo.ai.utils

import app.evririo.ai.app.MyConversationListViewModel
import app.evririo.ai.obfuscated.AppUtils
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.IRongCoreListener
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import java.io.File

/**
 * 融云消息管理器
 * 封装融云IM消息发送相关功能
 */
object RongCloudMessageManager {

    private const val TAG = "RongCloudMessageManager"
    /**
     * The limit is 20 * 1024 * 1024 = 20,971,520 bytes and is compared against File.length() in
     * bytes; the check is strictly greater-than, so a file of exactly this size is accepted.
     */
    private const val MAX_IMAGE_FILE_SIZE = 20 * 1024 * 1024  // 20MB 限制

    /**
     * 融云连接回调
     */
    interface ConnectCallback {
        /**
         * Invoked from the SDK's onSuccess; the user id the SDK reports is not passed on.
         */
        fun onConnectSuccess()
        /**
         * Receives one of three kinds of text: the blank-token message, a string mapped by
         * getFriendlyErrorMessage, or the text of an exception thrown while starting the connect.
         */
        fun onConnectError(errorMessage: String)
    }

    /**
     * 连接融云
     * @param token 融云Token
     * @param callback 连接回调
     */
    fun connectRy(token: String, callback: ConnectCallback) {
        // 重置SDK和相关组件
        AppSettingUtil.init()
        // The reset runs before the token check, so even a call with a blank token clears settings
        // and conversation list state.
        MyConversationListViewModel.reset()

        // Token前20位字符
        val safeTokenPrefix = token.take(20)

        try {
            // A blank token reports an error and returns before RongCoreClient.connect is ever
            // called.
            if (token.isBlank()) {
                // Token为空
                callback.onConnectError("融云Token为空")
                return
            }

            // 等待连接回调
            RongCoreClient.connect(token, object : IRongCoreCallback.ConnectCallback() {
                override fun onDatabaseOpened(code: IRongCoreEnum.DatabaseOpenStatus?) {
                    val statusName = code.toString()
                }

                // Asynchronous connection failures arrive here rather than in the catch below, and
                // are reported as readable text instead of the raw enum.
                override fun onError(errorCode: IRongCoreEnum.ConnectionErrorCode?) {
                    val friendlyMessage = getFriendlyErrorMessage(errorCode)
                    val errorCodeName = errorCode.toString()
                    callback?.onConnectError(friendlyMessage)
                }

                override fun onSuccess(userId: String?) {
                    callback.onConnectSuccess()
                }
            })
        } catch (e: Exception) {
            // Catches only exceptions thrown synchronously while the connect call is being set up;
            // later failures go through onError.
            callback.onConnectError("连接异常: ${e.message}")
        }
    }

    /**
     * 获取友好的错误消息
     */
    private fun getFriendlyErrorMessage(errorCode: IRongCoreEnum.ConnectionErrorCode?): String {
        // A null code, or any code not listed here, falls through to the generic unknown-error
        // text. For example, RC_CONN_TOKEN_INCORRECT maps to the token-error string.
        return when (errorCode) {
            IRongCoreEnum.ConnectionErrorCode.RC_CONN_ID_REJECT -> "身份验证失败"
            IRongCoreEnum.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT -> "Token错误"
            IRongCoreEnum.ConnectionErrorCode.RC_CONN_NOT_AUTHRORIZED -> "未授权"
            IRongCoreEnum.ConnectionErrorCode.RC_CONN_PACKAGE_NAME_INVALID -> "应用包名错误"
            IRongCoreEnum.ConnectionErrorCode.RC_CONN_APP_BLOCKED_OR_DELETED -> "应用被封禁或删除"
            IRongCoreEnum.ConnectionErrorCode.RC_CONN_USER_BLOCKED -> "用户被封禁"
            IRongCoreEnum.ConnectionErrorCode.RC_DISCONN_KICK -> "其他设备登录"
            IRongCoreEnum.ConnectionErrorCode.RC_CLIENT_NOT_INIT -> "SDK未初始化"
            IRongCoreEnum.ConnectionErrorCode.RC_INVALID_PARAMETER -> "参数错误"
            else -> "未知连接错误"
        }
    }

    /**
     * 获取友好的消息错误描述
     */
    private fun getFriendlyMessageErrorMessage(errorCode: IRongCoreEnum.CoreErrorCode?): String {
        // Uses the message text carried by the SDK error enum; a null code yields the fallback
        // text.
        return errorCode?.message ?: "未知消息错误"
    }

    /**
     * 发送文本消息
     * @param content 消息内容
     * @param targetId 目标用户或群组ID
     * @param conversationType 会话类型
     * @param callback 发送结果回调
     */
    fun sendTextMessage(
        content: String,
        targetId: String,
        conversationType: Conversation.ConversationType = Conversation.ConversationType.PRIVATE,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // The try covers validation and the sendMessage call itself; the callbacks below run
        // later, outside this try. Unlike sendImageMessage, no connection check is made before
        // sending text.
        try {
            // 前置检查
            if (!isValidTargetId(targetId)) {
                // Empty or whitespace-only target ids are rejected before any message object is
                // built.
                ToastUtil.show("联系人信息错误")
                callback?.invoke(false)
                return
            }

            // 消息内容验证
            if (content.isBlank()) {
                ToastUtil.show("消息内容不能为空")
                callback?.invoke(false)
                return
            }

            // 创建文本消息
            val message = Message.obtain(targetId, conversationType, TextMessage.obtain(content))

            // 发送消息
            RongCoreClient.getInstance().sendMessage(
                message,
                null,
                null,
                object : IRongCoreCallback.ISendMessageCallback {
                    // Nothing is reported to the caller at the attach step; the callback fires
                    // only from onSuccess or onError.
                    override fun onAttached(message: Message?) {
                        // 消息已附加到本地会话
                        message?.messageId
                    }

                    override fun onSuccess(message: Message?) {
                        // 发送成功
                        message?.messageId
                        // Text sends show no toast on success, only on failure.
                        callback?.invoke(true)
                    }

                    override fun onError(message: Message?, errorCode: IRongCoreEnum.CoreErrorCode?) {
                        // 发送失败
                        val friendlyMessage = getFriendlyMessageErrorMessage(errorCode)
                        val errorCodeName = errorCode.toString()

                        // The toast carries the SDK's error description, while the callback only
                        // receives false.
                        ToastUtil.show(AppUtils.concatStrings("消息发送失败: ", friendlyMessage))
                        callback?.invoke(false)
                    }
                }
            )

        } catch (e: Exception) {
            ToastUtil.show("消息发送失败: ${e.message}")
            callback?.invoke(false)
        }
    }

    /**
     * 发送图片消息
     * @param imageFilePath 图片文件路径
     * @param targetId 目标用户或群组ID
     * @param conversationType 会话类型
     * @param callback 发送结果回调
     */
    fun sendImageMessage(
        imageFilePath: String,
        targetId: String,
        conversationType: Conversation.ConversationType = Conversation.ConversationType.PRIVATE,
        callback: ((Boolean) -> Unit)? = null
    ) {
        try {
            // 前置检查
            if (!isValidTargetId(targetId)) {
                ToastUtil.show("联系人信息错误")
                callback?.invoke(false)
                return
            }

            // The connection is checked before the file, so a disconnected client fails fast
            // without touching the filesystem; isRongCoreConnected also returns false if reading
            // the status throws.
            if (!isRongCoreConnected()) {
                ToastUtil.show("lifecycleScope.launch(Dispatchers.Main)，请稍后重试")
                callback?.invoke(false)
                return
            }

            // 验证文件存在
            val imageFile = File(imageFilePath)
            if (!imageFile.exists()) {
                ToastUtil.show("图片文件不存在")
                callback?.invoke(false)
                return
            }

            // 验证文件大小
            val fileSize = imageFile.length()
            val fileSizeKB = fileSize / 1024
            // For example, a 25 MB file is 26,214,400 bytes, which exceeds 20,971,520 and is
            // rejected before sending.
            if (fileSize > MAX_IMAGE_FILE_SIZE) {
                ToastUtil.show("图片文件过大，请选择其他图片")
                callback?.invoke(false)
                return
            }

            // 创建图片消息（使用文件URI）
            val message = Message.obtain(
                targetId,
                conversationType,
                ImageMessage.obtain(android.net.Uri.fromFile(imageFile), android.net.Uri.fromFile(imageFile))
            )

            // 发送消息
            RongCoreClient.getInstance().sendMessage(
                message,
                null,
                null,
                object : IRongCoreCallback.ISendMessageCallback {
                    override fun onAttached(message: Message?) {
                        // 图片消息已附加到本地会话
                        message?.messageId
                    }

                    override fun onSuccess(message: Message?) {
                        // 发送成功
                        message?.messageId
                        // Image sends toast on success, unlike text sends.
                        ToastUtil.show("图片发送成功")

                        // 清理临时文件
                        try {
                            // Deletion is a plain substring match on the absolute path, so any
                            // file under a directory path containing "cache" is removed after
                            // sending; the boolean result of delete is not checked.
                            if (imageFile.exists() && imageFile.absolutePath.contains("cache")) {
                                imageFile.delete()
                            }
                        } catch (e: Exception) {
                            // 清理临时文件失败，静默处理
                        }

                        callback?.invoke(true)
                    }

                    override fun onError(message: Message?, errorCode: IRongCoreEnum.CoreErrorCode?) {
                        // 发送失败
                        val friendlyMessage = getFriendlyMessageErrorMessage(errorCode)
                        val errorCodeName = errorCode.toString()

                        ToastUtil.show(AppUtils.concatStrings("图片发送失败: ", friendlyMessage))

                        // 清理临时文件
                        try {
                            // The same cleanup runs on failure, so a cache file cannot be resent
                            // by passing the same path again.
                            if (imageFile.exists() && imageFile.absolutePath.contains("cache")) {
                                imageFile.delete()
                            }
                        } catch (e: Exception) {
                            // 清理临时文件失败，静默处理
                        }

                        callback?.invoke(false)
                    }
                }
            )

        } catch (e: Exception) {
            // An exception here comes from validation or from the synchronous sendMessage call;
            // the file is not deleted on this path.
            ToastUtil.show("图片发送失败: ${e.message}")
            callback?.invoke(false)
        }
    }

    /**
     * 发送私聊文本消息（便捷方法）
     * @param content 消息内容
     * @param targetUserId 目标用户ID
     * @param onSuccess 发送成功回调
     * @param onError 发送失败回调
     */
    fun sendPrivateMessage(
        content: String,
        targetUserId: String,
        onSuccess: (() -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        // The detailed failure reason reaches the user only through the toast shown inside
        // sendTextMessage; onError always gets this fixed string.
        sendTextMessage(
            content = content,
            targetId = targetUserId,
            conversationType = Conversation.ConversationType.PRIVATE
        ) { success ->
            if (success) {
                onSuccess?.invoke()
            } else {
                onError?.invoke("消息发送失败")
            }
        }
    }

    /**
     * 发送群聊文本消息（便捷方法）
     * @param content 消息内容
     * @param groupId 目标群组ID
     * @param onSuccess 发送成功回调
     * @param onError 发送失败回调
     */
    fun sendGroupMessage(
        content: String,
        groupId: String,
        onSuccess: (() -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        // Same as sendPrivateMessage but sends to a group conversation, with its own fixed error
        // string.
        sendTextMessage(
            content = content,
            targetId = groupId,
            conversationType = Conversation.ConversationType.GROUP
        ) { success ->
            if (success) {
                onSuccess?.invoke()
            } else {
                onError?.invoke("群聊消息发送失败")
            }
        }
    }

    /**
     * 发送私聊图片消息（便捷方法）
     * @param imageFilePath 图片文件路径
     * @param targetUserId 目标用户ID
     * @param onSuccess 发送成功回调
     * @param onError 发送失败回调
     */
    fun sendPrivateImageMessage(
        imageFilePath: String,
        targetUserId: String,
        onSuccess: (() -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        // File checks, the size limit and cache-file deletion all come from sendImageMessage.
        sendImageMessage(
            imageFilePath = imageFilePath,
            targetId = targetUserId,
            conversationType = Conversation.ConversationType.PRIVATE
        ) { success ->
            if (success) {
                onSuccess?.invoke()
            } else {
                onError?.invoke("图片发送失败")
            }
        }
    }

    /**
     * 发送群聊图片消息（便捷方法）
     * @param imageFilePath 图片文件路径
     * @param targetGroupId 目标群组ID
     * @param onSuccess 发送成功回调
     * @param onError 发送失败回调
     */
    fun sendGroupImageMessage(
        imageFilePath: String,
        targetGroupId: String,
        onSuccess: (() -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        // Group variant of the image wrapper; onError receives a fixed string, and the failure
        // reason appears only in the toast.
        sendImageMessage(
            imageFilePath = imageFilePath,
            targetId = targetGroupId,
            conversationType = Conversation.ConversationType.GROUP
        ) { success ->
            if (success) {
                onSuccess?.invoke()
            } else {
                onError?.invoke("群聊图片发送失败")
            }
        }
    }

    /**
     * 检查目标ID有效性
     * @param targetId 目标用户或群组ID
     * @return 是否有效
     */
    private fun isValidTargetId(targetId: String): Boolean {
        // Returns false for "" and for whitespace-only ids such as "  ". Any other string passes,
        // whatever its format.
        return !targetId.isBlank() && targetId.trim().isNotEmpty()
    }

    /**
     * 检查融云连接状态
     * @return 是否已连接
     */
    private fun isRongCoreConnected(): Boolean {
        return try {
            // Any status other than CONNECTED, including a connection still in progress, counts as
            // not connected.
            RongCoreClient.getInstance().currentConnectionStatus == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED
        } catch (e: Exception) {
            false
        }
    }
}
