/*
 * Gathers device details and passes them, together with fixed literal values, to
 * startupHelper.registerDevice. The details are the Settings.Secure ANDROID_ID, the OS release,
 * the device model, the given country and locale, and whether the installer is
 * com.android.vending. The result is returned untyped.
 */
package app.startup

import android.os.Build
import android.provider.Settings
import ixvelio.app.remove.IxveLioApplication
import utils.BooleanUtils

internal suspend fun registerDeviceCoroutine(
    application: IxveLioApplication,
    country: String,
    locale: String
): Any? {
    val androidId =
        Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
    val packageName = application.applicationContext.packageName
    // The package name is used only for this installer lookup. A null installer makes the let
    // yield null, and that null is handed to BooleanUtils.orFalse.
    val installerPackageName: String? = application.packageManager.getInstallerPackageName(packageName)
    return application.startupHelper.registerDevice(
        androidId,
        "",
        "99702",
        "ads",
        Build.VERSION.RELEASE,
        "5.4.1",
        Build.MODEL,
        country,
        locale,
        BooleanUtils.orFalse(installerPackageName?.let { it == "com.android.vending" })
    )
}
