package ixvelio.app.remove

import android.provider.Settings
import com.facebook.internal.y_2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer
import java.util.Locale

/** The Application's start-up calls, against the backend's stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StartupCallsTest {
    /**
     * The cast holds only because the test runs with the app's own Application class, whose
     * startupHelper and installReporter are used below.
     */
    private val application = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val server = BackendServer(application.getString(R.string.base_endpoint), application.getString(R.string.api_key))

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    @Test
    fun aNewInstallLooksUpItsCountryAndRegistersTheDevice() = runBlocking {
        // Every device has one; Robolectric's has none until it is set.
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // The server is started only after ANDROID_ID is set, so the registration that follows has
        // a device id to send.
        server.start()
        // As onCreate does for a new install (its own run found no server yet).
        application.startupHelper.fetchInstallReferrer(application.installReporter, isNewInstall = true)

        // Polls every 50 ms for up to 30 s of wall-clock time. The work runs off the main thread,
        // so the looper is not driven.
        val deadline = System.currentTimeMillis() + 30_000
        while (!y_2.u(y_2.t(), "REGISTERED_DEVICE_TOKEN", false) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        // The check is repeated after the loop, so a timeout fails here instead of passing
        // silently.
        assertTrue(y_2.u(y_2.t(), "REGISTERED_DEVICE_TOKEN", false))
        // The value read under COUNTRY_CODE must equal the country of the JVM's default Locale.
        assertEquals(Locale.getDefault().country, y_2.B(y_2.t(), "COUNTRY_CODE"))
    }
}
