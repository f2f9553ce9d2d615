/*
 * Requests POST_NOTIFICATIONS through a launcher registered when the helper is built, and only
 * when the permission is still missing.
 */
package permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Asks for the notification permission (Android 13 and later) once the screen starts; made while the activity is
 * constructed, since the result launcher must be registered before the activity is created.
 */
class NotificationPermissionHelper(private val activity: ComponentActivity) {

    /**
     * The result callback is empty, so a grant or a refusal changes nothing in this class.
     */
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    fun askPermission() {
        // Before Android 13 notifications need no runtime grant, so nothing is asked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
