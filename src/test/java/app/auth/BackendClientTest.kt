package app.auth

import ixvelio.app.remove.useDeviceTime
import com.facebook.internal.y_2
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.io.Decoders
import io.jsonwebtoken.security.Keys
import ixvelio.app.remove.R
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

/** The app's backend client as Koin builds it, against a local server on the app's base endpoint. */
@RunWith(RobolectricTestRunner::class)
class BackendClientTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()


    /** The answers each path gets, in turn; the app's own start-up calls get 404. */
    private val answers = ConcurrentHashMap<String, ConcurrentLinkedQueue<MockResponse>>()

    /**
     * getOrPut creates the queue on a path's first answer. The path stays a key after its queue
     * drains, so later requests to it get 404 but still count in takeRequest().
     */
    private fun answer(path: String, response: MockResponse) =
        answers.getOrPut(path) { ConcurrentLinkedQueue() }.add(response)

    /** The next request to a path the test answers. */
    private fun takeRequest(): RecordedRequest {
        // server.takeRequest() has no timeout here, so this blocks until a request to an answered
        // path arrives and drops the others on the way. RecordedRequest.path includes any query
        // string, and the keys have to match it.
        while (true) server.takeRequest().takeIf { answers.containsKey(it.path) }?.let { return it }
    }

    @Before
    fun setUp() {
        useDeviceTime()
        // This runs on the server's threads, hence the concurrent map and queues. poll() takes the
        // oldest answer, so a path's answers go out in the order they were queued.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                answers[request.path]?.poll() ?: MockResponse().setResponseCode(404)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 8080)
    }

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    private fun repository(): ImageRepository = GlobalContext.get().get()

    @Test
    fun uploadsThePhotoAndParsesThePhotoSentBack() = runBlocking {
        answer("/api/passport-photo", MockResponse().setBody("""{"output_image":"aW1hZ2U="}"""))
        val photo = byteArrayOf(1, 2, 3, 4).toRequestBody("image/png".toMediaType())

        val result = repository().makePassportPhoto(MultipartBody.Part.createFormData("input_image", "in.png", photo))

        assertEquals("aW1hZ2U=", result.outputImage)
        val request = takeRequest()
        assertEquals("/api/passport-photo", request.path)
        val body = request.body.readByteArray()
        assertTrue(String(body).contains("""name="input_image"; filename="in.png""""))
        // windowed(4) checks every run of four bytes, so the raw upload is found wherever the
        // boundaries and part headers put it.
        assertTrue(body.toList().windowed(4).contains(listOf<Byte>(1, 2, 3, 4)))
    }

    @Test
    fun sendsAnAccessTokenSignedWithTheApiKey() = runBlocking {
        answer("/api/restyle/styles", MockResponse().setBody("{}"))

        repository().fetchStyles()

        val token = takeRequest().getHeader("Authorization")!!.removePrefix("Bearer ")
        // parseSignedClaims throws unless the token verifies with this HMAC key, made from the
        // Base64-decoded api_key resource. A token signed with any other key therefore fails the
        // test before the claim is read.
        val key = Keys.hmacShaKeyFor(Decoders.BASE64.decode(context.getString(R.string.api_key)))
        assertEquals("android", Jwts.parser().verifyWith(key).build().parseSignedClaims(token).payload["platform"])
    }

    @Test
    fun reissuesTheAccessTokenWhenTheBackendRefusesIt() = runBlocking {
        // The app's start-up asks for its IP info with a token it stores itself; "old" is stored after that.
        assertEquals("/api/ip-info", server.takeRequest(60, TimeUnit.SECONDS)?.path)
        // The expiry value passed is one hour past now, 3,600,000 ms.
        y_2.U(y_2.t(), "ACCESS_TOKEN", "old")
        y_2.S(System.currentTimeMillis() + 3_600_000, y_2.t(), "ACCESS_TOKEN_EXPIRED_AT")
        // The first request to the path gets 401, and the retry gets an empty JSON object.
        answer("/api/restyle/styles", MockResponse().setResponseCode(401))
        answer("/api/restyle/styles", MockResponse().setBody("{}"))

        repository().fetchStyles()

        assertEquals("Bearer old", takeRequest().getHeader("Authorization"))
        // The retry must carry a token other than "old", and it must equal what y_2.B gives for
        // ACCESS_TOKEN once the call has returned.
        val retried = takeRequest().getHeader("Authorization")
        assertNotEquals("Bearer old", retried)
        assertEquals("Bearer " + y_2.B(y_2.t(), "ACCESS_TOKEN"), retried)
    }

    @Test
    fun enhanceCallsWaitTwiceAsLong() = runBlocking {
        // newBuilder() keeps the Koin client's interceptors and settings and only shortens all
        // three timeouts to 1 s.
        val client = GlobalContext.get().get<OkHttpClient>().newBuilder()
            .connectTimeout(1, TimeUnit.SECONDS).readTimeout(1, TimeUnit.SECONDS).writeTimeout(1, TimeUnit.SECONDS)
            .build()
        val repository = Retrofit.Builder().baseUrl(context.getString(R.string.base_endpoint)).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ImageRepository::class.java)
        // Every response waits 1.5 s before sending its headers. The enhance calls are not wrapped
        // in runCatching, so they fail the test unless they wait longer than the 1 s set above.
        // The stickers call has to time out.
        for (path in listOf("/api/enhance/v2", "/api/enhance/v2/pro", "/api/editor/stickers")) {
            answer(path, MockResponse().setBody("{}").setHeadersDelay(1500, TimeUnit.MILLISECONDS))
        }
        val zoom = MultipartBody.Part.createFormData("zoom_factor", "2")
        val photo = MultipartBody.Part.createFormData("input_image", "in.png", byteArrayOf(1).toRequestBody())

        repository.enhanceStandard(zoom, photo)
        repository.enhancePro(zoom, photo)
        val other = runCatching { repository.getEditorStickers() }

        assertTrue(other.exceptionOrNull() is SocketTimeoutException)
    }
}
