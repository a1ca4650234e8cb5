package app.evririo.ai.model

/**
 * 震动测试页的一项
 */
data class VibrationTestItem(
    val id: String,
    val title: String,
    val description: String,
    val category: Category
) {
    enum class Category { SILENT_MODE, PTT, GENERAL, DURATION, INTENSITY, PATTERN, FEEDBACK, CUSTOM }

    companion object {
        fun createTestData(): List<VibrationTestItem> = listOf(
            VibrationTestItem("light", "轻微震动", "轻触反馈", Category.INTENSITY),
            VibrationTestItem("medium", "中等震动", "常规反馈", Category.INTENSITY),
            VibrationTestItem("strong", "强烈震动", "明显反馈", Category.INTENSITY),
            VibrationTestItem("very_short", "极短震动", "约 20 毫秒", Category.DURATION),
            VibrationTestItem("short", "短震动", "约 50 毫秒", Category.DURATION),
            VibrationTestItem("long", "长震动", "约 500 毫秒", Category.DURATION),
            VibrationTestItem("very_long", "超长震动", "约 1 秒", Category.DURATION),
            VibrationTestItem("notification", "通知", "收到消息时", Category.GENERAL),
            VibrationTestItem("double_click", "双击", "连续两下", Category.GENERAL),
            VibrationTestItem("triple_click", "三击", "连续三下", Category.GENERAL),
            VibrationTestItem("ptt_press", "按下说话", "按住对讲键", Category.PTT),
            VibrationTestItem("ptt_release", "松开结束", "松开对讲键", Category.PTT),
            VibrationTestItem("success", "成功", "操作成功", Category.FEEDBACK),
            VibrationTestItem("error", "错误", "操作失败", Category.FEEDBACK),
            VibrationTestItem("warning", "警告", "需要注意", Category.FEEDBACK),
            VibrationTestItem("heartbeat", "心跳", "咚咚的节奏", Category.PATTERN),
            VibrationTestItem("wave", "波浪", "由弱到强再变弱", Category.PATTERN),
            VibrationTestItem("intense", "剧烈", "最强的震动", Category.INTENSITY),
            VibrationTestItem("weak", "微弱", "最弱的震动", Category.INTENSITY),
            VibrationTestItem("incoming_call", "来电", "来电提醒节奏", Category.PATTERN),
            VibrationTestItem("silent_mode_on", "静音开启", "打开静音时", Category.SILENT_MODE),
            VibrationTestItem("silent_mode_off", "静音关闭", "关闭静音时", Category.SILENT_MODE),
            VibrationTestItem("custom_morse", "摩斯电码 SOS", "··· ——— ···", Category.CUSTOM),
            VibrationTestItem("cancel", "停止震动", "取消正在进行的震动", Category.GENERAL)
        )
    }
}
