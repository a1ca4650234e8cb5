@file:JvmName("PermissionBeanKt")

package app.evririo.ai.model

import android.Manifest
import app.evririo.ai.R
import app.evririo.ai.obfuscated.NotificationPermissionChecker
import app.evririo.ai.obfuscated.PermissionEntry

var permissionList: MutableList<PermissionBean> = mutableListOf(
    PermissionBean(
        permission = NotificationPermissionChecker.getRecordAudioPermission(),
        listTitle = "打开麦克风权限",
        listDesc = "用于音频对讲说话等场景",
        listButton = "",
        listImg = R.drawable.notification_2,
        title = "",
        video = ""
    ),
    PermissionBean(
        permission = NotificationPermissionChecker.getRequestIgnoreBatteryOptimizationsPermission(),
        listTitle = "打开后台运行权限",
        listDesc = "确保消息通知更稳定",
        listButton = "",
        listImg = R.drawable.notification_7,
        title = "后台运行权限",
        img = mutableListOf(
            "https://cdn.example/sysFile/WechatIMG799.jpg"
        ),
        video = "",
        videoDesc = "必须锁定<font color='#000000'>「触说」</font>后台卡片，并且不要划走"
    ),
    PermissionBean(
        permission = "powerConsumptionManagement",
        listTitle = "打开耗电管理",
        listDesc = "确保消息通知更稳定",
        listButton = "",
        listImg = R.drawable.notification_5,
        title = "耗电管理",
        img = mutableListOf(
            "https://cdn.example/sysFile/WechatIMG802.jpg",
            "https://cdn.example/sysFile/chaojishengdian.jpg"
        ),
        video = ""
    ),
    PermissionBean(
        permission = NotificationPermissionChecker.getPostNotificationsPermission(),
        listTitle = "打开通知栏使用权",
        listDesc = "确保消息通知更稳定",
        listButton = "",
        listImg = R.drawable.notification_6,
        title = "",
        video = ""
    ),
    PermissionBean(
        // Reuse the cached location permission, or create and cache it on first use
        permission = NotificationPermissionChecker.getCachedPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            ?: PermissionEntry(Manifest.permission.ACCESS_FINE_LOCATION, "location_group", 23).also {
                NotificationPermissionChecker.cachedPermissions[it.permissionName] = it
            },
        listTitle = "打开定位权限",
        listDesc = "用于确保App更新后也能启动",
        listButton = "",
        listImg = R.drawable.notification_4,
        title = "位置权限",
        img = mutableListOf(),
        video = ""
    ),
    PermissionBean(
        permission = "lockTheAppBackground",
        listTitle = "锁定App后台",
        listDesc = "用于确保App不会被系统回收",
        listButton = "",
        listImg = R.drawable.notification_3,
        title = "锁定后台",
        img = mutableListOf(),
        video = "https://cdn.example/sysFile/suoding.mp4",
        showButton = false
    )
)
