/*
 * Resets androidx.startup's shared initializer, then runs the startup provider again for the
 * current test's Application.
 */
package ixvelio.app.remove

import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric

/**
 * Creates the manifest's startup provider for this test's Application, as Android does at a process start, so that
 * the process lifecycle (ProcessLifecycleOwner) follows this test's activities. Robolectric leaves the provider to
 * the test and keeps androidx.startup's one-per-process AppInitializer for the whole JVM, where a second test's
 * provider would find its initializers already run for an earlier test's Application; so that one is dropped first.
 * ProcessLifecycleOwner itself also lives for the JVM: a test that starts activities under it leaves them stopped.
 */
fun startProcessLifecycle() {
    // Uses reflection to make the static sInstance field accessible and sets it to null; the null
    // receiver is allowed because the field is static.
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    // The authority is the package name plus ".androidx-startup", the same one StartApp builds
    // from context.packageName.
    Robolectric.setupContentProvider(InitializationProvider::class.java, "ixvelio.app.remove.androidx-startup")
}
