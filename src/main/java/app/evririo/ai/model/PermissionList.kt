package app.evririo.ai.model

/**
 * 权限引导页的权限列表（见 PermissionBeanKt 的 permissionList）
 */
fun getPermissionList(): MutableList<PermissionBean> = permissionList
