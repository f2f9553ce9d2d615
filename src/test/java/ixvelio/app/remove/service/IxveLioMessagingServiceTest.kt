/*
 * Feeds the push-messaging service, through handleIntent, the intents that Firebase Messaging
 * would deliver, and checks what it does with them. Token handling is watched through an OkHttp
 * MockWebServer on the address the app calls, whose dispatcher records only registrations that
 * carry a token. Notification handling is watched through Robolectric's shadow
 * NotificationManager.
 */
package ixvelio.app.remove.service

import android.app.NotificationManager
import android.content.Intent
import com.facebook.internal.y_2
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.InetAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IxveLioMessagingServiceTest {

    /**
     * Built and created anew for each test, as JUnit makes a new instance per test.
     */
    private val service = Robolectric.buildService(IxveLioMessagingService::class.java).create().get()

    // Koin is started once per process by the Application, and each test gets a new Application.
    @After
    fun stopDependencyInjection() = stopKoin()

    @Test
    fun aNewTokenIsRegisteredWithTheBackendOnce() {
        // The backend at R.string.base_endpoint. It refuses the app's own start-up calls (they carry no push
        // token), which run at the same time, so that only the token's registration marks the device registered.
        val registrations = LinkedBlockingQueue<String>()
        // use shuts the server down when the block ends, even when an assertion fails.
        MockWebServer().use { backend ->
            backend.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // Read once here, since reading the body consumes it.
                    val body = request.body.readUtf8()
                    // [^&] needs at least one character after the equals sign, so a body with
                    // firebase_token=& or ending in firebase_token= gets a 404 and is not counted.
                    if (request.path != "/api/device/register" || !body.contains(Regex("firebase_token=[^&]"))) {
                        return MockResponse().setResponseCode(404)
                    }
                    registrations.add(body)
                    return MockResponse().setBody("{}")
                }
            }
            // Fixed port 8080 on loopback; start fails if another process holds it.
            backend.start(InetAddress.getByName("127.0.0.1"), 8080)

            // As Firebase hands the service a new token.
            service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"))
            // poll gives null after 10 s with no registration, and the !! then fails the test.
            assertTrue(registrations.poll(10, TimeUnit.SECONDS)!!.contains("firebase_token=token-1"))
            // Waits up to 10 s for the REGISTERED_DEVICE_TOKEN check to pass, so the second token
            // comes after the first registration has finished.
            val deadline = System.currentTimeMillis() + 10_000
            while (!y_2.u(y_2.t(), "REGISTERED_DEVICE_TOKEN", false) && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
            }

            // Registered once: a later token is stored but not sent again.
            service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-2"))
            // A second with no request is taken as no second registration.
            assertNull(registrations.poll(1, TimeUnit.SECONDS))
            assertEquals("token-2", y_2.t().getString("DEVICE_TOKEN", null))
        }
    }

    @Test
    fun aReceivedMessageIsShownOnTheChannelItNames() {
        receive("news_channel_id")

        // single() fails unless exactly one notification was posted.
        val posted = shadowOf(notificationManager()).allNotifications.single()
        assertEquals("news_channel_id", posted.channelId)
        // android.title and android.text are the keys behind Notification.EXTRA_TITLE and
        // EXTRA_TEXT.
        assertEquals("Title", posted.extras.getString("android.title"))
        assertEquals("Body", posted.extras.getString("android.text"))
    }

    @Test
    fun aChannelTheAppHasNotCreatedFallsBackToGeneral() {
        receive("unknown_channel")

        assertEquals("general_channel_id", shadowOf(notificationManager()).allNotifications.single().channelId)
    }

    private fun notificationManager() = service.getSystemService(NotificationManager::class.java)

    // A notification message as FCM delivers it to the service.
    private fun receive(channelId: String) = service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").apply {
        // The gcm.n extras carry the notification's fields; the message id embeds the channel so
        // each call is distinct.
        putExtra("google.message_id", "0:$channelId")
        putExtra("gcm.n.e", "1")
        putExtra("gcm.n.title", "Title")
        putExtra("gcm.n.body", "Body")
        putExtra("gcm.n.android_channel_id", channelId)
    })
}
