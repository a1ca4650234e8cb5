/*
 * Runs after the room instance has been created. On failure it reports false with a fixed message.
 * On success it requests a token for the same room and chains a CreateRoomTokenCallback, which
 * then joins the room or reports the error.
 */
package app.evririo.ai.utils

/**
 * 创建房间实例回调
 * 
 * 房间实例创建成功后，获取RTC Token并加入房间
 */
internal class VolcRtcManagerCreateRoomClosure(
    private val roomId: String,
    private val callback: ((Boolean, String) -> Unit)?,
    private val userId: String
) : Function1<Boolean, Unit> {
    
    override fun invoke(success: Boolean) {
        if (!success) {
            callback?.invoke(false, "创建房间实例失败")
            return
        }

        // 获取服务器端生成的RTC Token并加入房间
        VolcRtcManager.getRtcToken(roomId, CreateRoomTokenCallback(roomId, userId, callback))
    }
}
