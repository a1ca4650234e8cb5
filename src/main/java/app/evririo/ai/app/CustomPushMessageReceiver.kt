/*
 * Handles push notifications. Arrival is passed through to the default receiver, while a click
 * opens the splash screen in a new task and reports the click as handled.
 */
package app.evririo.ai.app

import android.content.Context
import android.content.Intent
import app.evririo.ai.activity.SplashActivity
import io.rong.push.PushType
import io.rong.push.notification.PushMessageReceiver
import io.rong.push.notification.PushNotificationMessage

class CustomPushMessageReceiver : PushMessageReceiver() {
    override fun onNotificationMessageArrived(
        context: Context,
        pushType: PushType,
        notificationMessage: PushNotificationMessage
    ): Boolean {
        return super.onNotificationMessageArrived(context, pushType, notificationMessage)
    }

    override fun onNotificationMessageClicked(
        context: Context,
        pushType: PushType,
        notificationMessage: PushNotificationMessage
    ): Boolean {
        // It is started from the application context, which requires NEW_TASK; CLEAR_TOP drops
        // activities above an existing splash instance.
        val intent = Intent(App.context, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        App.context!!.startActivity(intent)
        return true
    }
}
