package app.remove.erase

import android.os.Build
import android.provider.Settings
import com.facebook.internal.y_2
import ixvelio.app.remove.repository.SubscriptionRepository
import timber.log.Timber
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

/**
 * Builds a device fingerprint, hashes it, and hands both to deviceRegistration; any
 * exception is logged and swallowed, so callers never see a failure.
 */
class SendAcknowledgeRequest(
    private val packageName: String,
    private val repository: SubscriptionRepository,
) {
    suspend operator fun invoke() {
        try {
            val resolver = repository.context.contentResolver
            val installID = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID)
            val countryCode = y_2.B(y_2.t(), "COUNTRY_CODE") ?: Locale.getDefault().country
            
            // Seconds since the epoch at call time, not the real install time, so the hash differs
            // on every call.
            val firstInstallTime = System.currentTimeMillis() / 1000L
            val deviceModel = Build.MODEL
            val osVersion = Build.VERSION.RELEASE // Using RELEASE which is the string version
            val appVersion = "5.4.1"
            
            val input = listOf(
                installID,
                "android",
                packageName,
                countryCode,
                firstInstallTime,
                deviceModel,
                osVersion,
                appVersion
            ).joinToString("|")
            
            // Field order and the "|" separator feed the MD5 digest; changing either changes every
            // hash.
            val input2 = MessageDigest.getInstance("MD5").digest(input.toByteArray(Charsets.UTF_8))
            // BigInteger(1, …) treats the digest as unsigned, so toString(16) drops leading zeros;
            // padding to 32 gives back the 32-character hex form of the 16-byte digest.
            val hash = BigInteger(1, input2).toString(16).padStart(32, '0')
            
            repository.deviceRegistration(
                deviceId = installID,
                version = packageName,
                country = countryCode,
                code = firstInstallTime,
                phoneName = deviceModel,
                osVersion = osVersion,
                buildNumber = appVersion,
                buildId = 0,
                firebaseToken = hash
            )
            
        } catch (e: Exception) {
            Timber.tag("LogService")
            Timber.e(e, "Unable to submit acknowledgePurchase")
            Timber.e(e)
        }
    }
}
