/*
 * Registers one notification channel per call, only on Android 8.0 and later; older versions have
 * no channels, so the call returns at once.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * Creates the app's notification channels.
 */
class NotificationHelper(private val context: Context) {
    fun createChannel(channelId: String, channelName: String, channelDescription: String?, importance: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.description = channelDescription
        // A null NotificationManager turns the call into a no-op.
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }
}
