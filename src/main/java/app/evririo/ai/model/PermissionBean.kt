package app.evririo.ai.model

data class PermissionBean(
    val permission: Any,
    var listTitle: String,
    var listDesc: String,
    var listButton: String,
    var listImg: Int,
    var title: String,
    var img: List<String>? = null,
    val video: String,
    val videoDesc: String = "",
    var open: Boolean = false,
    var showButton: Boolean = true
)
