package ixvelio.app.remove

import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer

/**
 * Runs the backend's stand-in server at the app's base endpoint for each test, with the device's clock; stops the
 * server and Koin after it.
 */
class StandInBackend : ExternalResource() {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The server is built when the rule is constructed, from the app's base_endpoint and api_key
     * strings, but it only listens after before().
     */
    val server = BackendServer(context.getString(R.string.base_endpoint), context.getString(R.string.api_key))

    override fun before() {
        // Loads into the Koin graph the Application has already started. after() stops that graph,
        // so every test begins with a fresh one.
        useDeviceTime()
        server.start()
    }

    override fun after() {
        server.close()
        stopKoin()
    }
}
