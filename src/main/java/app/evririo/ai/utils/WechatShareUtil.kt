/*
 * Shares invite links to WeChat as web-page cards. The three invite helpers build a link from a
 * user or group id and pass a fixed title and description to shareWebpage, choosing either the
 * chat or the Moments scene. shareWebpage creates its own API instance, checks that WeChat is
 * installed, attaches a thumbnail made from the launcher icon and sends the request. Every failure
 * is reported only through a toast. The thumbnail is decoded, scaled down to fit within 150x150
 * and PNG-encoded, and its bitmaps are recycled once the bytes exist.
 */
package app.evririo.ai.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

/**
 * 微信分享工具类
 * 
 * 功能:
 * - 分享网页链接到微信聊天/朋友圈
 * - 分享App邀请链接到微信
 */
object WechatShareUtil {

    private const val TAG = "WechatShareUtil"

    // 微信AppID（与WechatLoginManager保持一致）
    private const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"

    /**
     * 分享到微信聊天
     * 
     * @param context 应用上下文
     * @param userId 用户ID，用于生成邀请链接
     */
    fun shareAppInvite(context: Context, userId: String?) {
        // A null userId produces a link ending in id=0.
        val inviteUrl = "https://share.example?type=user&id=${userId ?: "0"}"
        shareWebpage(
            context = context,
            url = inviteUrl,
            title = "触说 - 一触即说，随时对讲",
            description = "我身边朋友都在用！你快来一起吧",
            scene = SendMessageToWX.Req.WXSceneSession  // 0 - 分享到聊天
        )
    }

    /**
     * 分享到朋友圈
     * 
     * @param context 应用上下文
     * @param userId 用户ID，用于生成邀请链接
     */
    fun shareAppInviteToMoments(context: Context, userId: String?) {
        // This builds the same link and card as shareAppInvite; only the scene differs.
        val inviteUrl = "https://share.example?type=user&id=${userId ?: "0"}"
        shareWebpage(
            context = context,
            url = inviteUrl,
            title = "触说 - 一触即说，随时对讲",
            description = "我身边朋友都在用！你快来一起吧",
            scene = SendMessageToWX.Req.WXSceneTimeline  // 1 - 分享到朋友圈
        )
    }

    /**
     * 分享群组邀请链接到微信聊天
     */
    fun shareGroupInvite(context: Context, groupId: String) {
        // The groupId is inserted into the link exactly as given.
        val inviteUrl = "https://share.example?type=group&id=$groupId"
        shareWebpage(
            context = context,
            url = inviteUrl,
            title = "触说 - 邀请你加入群组",
            description = "加入我们的群组，一起语音对讲吧！",
            scene = SendMessageToWX.Req.WXSceneSession
        )
    }

    /**
     * 通用分享网页到微信的方法
     * 
     * @param context 应用上下文
     * @param url 要分享的链接
     * @param title 分享标题
     * @param description 分享描述
     * @param scene 分享场景（会话/朋友圈）
     */
    fun shareWebpage(
        context: Context,
        url: String,
        title: String,
        description: String,
        scene: Int = SendMessageToWX.Req.WXSceneSession
    ) {
        try {
            // 获取微信API实例
            val wxApi = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, true)
            
            // 检查微信是否已安装
            if (!wxApi.isWXAppInstalled) {
                // Without WeChat installed, the method stops before building any message.
                ToastUtil.show("请先安装微信")
                return
            }
            
            // 配置网页对象
            val webpage = WXWebpageObject().apply {
                webpageUrl = url
            }
            
            // 配置消息内容
            val msg = WXMediaMessage(webpage).apply {
                this.title = title
                // The thumbnail set next may be null when the icon cannot be loaded.
                this.description = description
                // 设置缩略图（使用app图标）
                thumbData = getThumbData(context)
            }
            
            // 设置消息ID
            val req = SendMessageToWX.Req().apply {
                // The millisecond timestamp makes each share's transaction distinct.
                transaction = "webpage_${System.currentTimeMillis()}"
                this.message = msg
                this.scene = scene
            }
            
            // 发送分享请求
            val success = wxApi.sendReq(req)
            if (!success) {
                // A false result from sendReq shows a generic failure toast.
                ToastUtil.show("分享失败")
            }
        } catch (e: Exception) {
            // Any exception from building or sending ends here, and its message is shown in the
            // toast.
            ToastUtil.show("分享失败: ${e.message}")
        }
    }

    /**
     * 获取分享缩略图数据
     * 
     * @param context 应用上下文
     * @return 压缩后的缩略图字节数组
     */
    private fun getThumbData(context: Context): ByteArray? {
        return try {
            // 加载app图标
            val bitmap = android.graphics.BitmapFactory.decodeResource(
                context.resources,
                app.evririo.ai.R.mipmap.ic_launcher
            )
            
            // decodeResource returns null when the icon cannot be decoded, and then no thumbnail
            // is produced.
            if (bitmap != null) {
                // 缩放到缩略图大小
                val scaledBitmap = compressBitmap(bitmap)
                val byteArray = bitmapToByteArray(scaledBitmap)
                
                // 缩放图与原图不同时回收原图
                if (scaledBitmap != bitmap) {
                    bitmap.recycle()
                }
                // Recycling is safe at this point because the encoded bytes have already been
                // copied out.
                scaledBitmap.recycle()
                
                byteArray
            } else {
                // 如果无法加载图标，返回空
                null
            }
        } catch (e: Exception) {
            // Any failure yields a null thumbnail instead of aborting the share.
            null
        }
    }

    /**
     * 压缩Bitmap以适应微信的大小限制
     */
    private fun compressBitmap(original: Bitmap): Bitmap {
        // Example: a 192x144 icon gives ratio min(0.78125, 1.0417) = 0.78125 and is scaled to
        // 150x112.
        val maxSize = 150  // 缩略图最大150x150像素
        
        // An image that already fits is never scaled up.
        if (original.width <= maxSize && original.height <= maxSize) {
            return original
        }
        
        // 计算缩放比例，保持宽高比
        val ratio = minOf(
            maxSize.toFloat() / original.width,
            maxSize.toFloat() / original.height
        )
        
        // toInt truncates, so a side can come out one pixel smaller than exact scaling would give,
        // as with 112.5 becoming 112.
        val scaledWidth = (original.width * ratio).toInt()
        val scaledHeight = (original.height * ratio).toInt()
        
        return Bitmap.createScaledBitmap(original, scaledWidth, scaledHeight, true)
    }

    /**
     * 将Bitmap转换为字节数组
     */
    private fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        // 使用PNG格式
        bitmap.compress(Bitmap.CompressFormat.PNG, 85, outputStream)
        return outputStream.toByteArray()
    }
}
