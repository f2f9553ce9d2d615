/*
 * Bridges Firebase Cloud Messaging to the app: new tokens go to the application for registration,
 * and notification messages are shown locally.
 */
package ixvelio.app.remove.service

import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R

/** Push: a new token is registered with the backend, and a received notification is shown on its channel. */
class IxveLioMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        (application as IxveLioApplication).registerDeviceToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Data-only messages carry no notification payload and are ignored.
        val notification = message.notification ?: return
        val manager = NotificationManagerCompat.from(this)
        // The channel the message names, if the app created it; otherwise the general channel.
        val channelId = notification.channelId?.takeIf { manager.getNotificationChannel(it) != null }
            ?: "general_channel_id"
        // Without a launch intent the notification has no tap action. With request code 0, all
        // notifications share one PendingIntent, which UPDATE_CURRENT refreshes, and Android 12
        // requires the mutability flag.
        val openApp = packageManager.getLaunchIntentForPackage(packageName)?.let {
            PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val shown = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setContentIntent(openApp)
            .setAutoCancel(true)
            .build()
        // A notification for the same messageId reuses its hash as the id and replaces the earlier
        // one. Without an id, the current time cut to Int gives a new slot.
        manager.notify(message.messageId?.hashCode() ?: System.currentTimeMillis().toInt(), shown)
    }
}
