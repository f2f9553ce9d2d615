/*
 * Walks the app from its launcher intent, one screen per step, for at most six steps. Each step
 * builds the intent's activity, lets the looper run, and saves a screenshot with its texts. It
 * then follows whatever that activity started next. The run ends on a system request, an unknown
 * class, a screen that starts nothing, or an ad that starts nothing. The step number prefixes each
 * PNG name, so the files sort in the order shown.
 */
package ixvelio.app.remove

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer
import java.io.File
import java.time.Duration

/**
 * The README's start command, not a test: launches the manifest's launcher activity as Android would, lets each screen
 * run, and writes a PNG of each screen shown to target/start/ with its visible texts. A full-screen ad is closed as a
 * user would close it; a started screen that is not in the build yet is shown as the intent that starts it. The
 * backend's stand-in server (stubs/server) runs on the app's base endpoint for the run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // apply starts the server and returns it, and use closes it when launch returns or throws.
        BackendServer(context.getString(R.string.base_endpoint), context.getString(R.string.api_key)).apply { start() }.use { launch() }
    }

    private fun launch() {
        // The output folder is relative to the working directory. It is wiped on each run, so only
        // this run's screenshots remain.
        val out = File("target/start").apply { deleteRecursively(); mkdirs() }
        val context = RuntimeEnvironment.getApplication()
        // Android creates the manifest's providers at the process start; Robolectric leaves that to its caller.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
        // The launcher intent may be null. The loop then never runs, and no screenshot is written.
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var step = 1
        // The cap of six steps ends the walk even if screens keep starting one another.
        while (intent != null && step <= 6) {
            val component = intent.component?.className
            if (component == null) {
                // A request to the system, such as the notification permission dialog.
                println("Screen $step: asks the system (${intent.action})")
                return
            }
            // runCatching turns a ClassNotFoundException into null. The run then prints the
            // component and its extras instead of failing.
            val type = runCatching { Class.forName(component) }.getOrNull()
            if (type == null) {
                println("Screen $step: starts $component (not in the build yet) with ${intent.extras?.keySet()?.associateWith { intent!!.extras!!.get(it) }}")
                return
            }
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildActivity(type as Class<Activity>, intent).setup()
            val activity = controller.get()
            // One second of looper time lets the first frame and short posts complete before the
            // screenshot.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            show(activity, File(out, "$step-${type.simpleName}.png"), step)
            // Eleven seconds of looper time covers waits of up to 10 s before a screen moves on,
            // as the splash's fetch and restore take.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
            intent = shadowOf(activity).nextStartedActivity
            // An ad screen that starts nothing is closed as a user would, and the walk ends there.
            if (intent == null && type.simpleName == "AdActivity") {
                close(controller)
                return
            }
            if (intent == null) {
                show(activity, File(out, "$step-${type.simpleName}-end.png"), step)
                println("Screen $step: stays on ${type.simpleName}")
                return
            }
            // When the next screen is an ad, it is shown and closed in place. The screen that
            // started it is then checked again, because closing the ad may start the real next
            // screen. Example: a launcher at step 1 starts an ad, the ad is shown as step 2, and
            // if nothing follows, the launcher is shown again as step 3.
            if (intent.component?.className?.endsWith("AdActivity") == true) {
                val ad = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
                step++
                show(ad.get(), File(out, "$step-AdActivity.png"), step)
                println("Screen $step: closed by the user")
                close(ad)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                intent = shadowOf(activity).nextStartedActivity
                if (intent == null) {
                    step++
                    show(activity, File(out, "$step-${type.simpleName}.png"), step)
                    println("Screen $step: stays on ${type.simpleName}")
                    return
                }
            }
            // Otherwise the started intent becomes the next step's screen. The current activity is
            // left running and is not destroyed.
            step++
        }
    }

    /**
     * Finishes the activity first, then moves the controller through pause, stop and destroy,
     * matching a back press.
     */
    private fun close(controller: ActivityController<out Activity>) {
        controller.get().finish()
        controller.pause().stop().destroy()
    }

    private fun show(activity: Activity, file: File, step: Int) {
        val root = activity.window.decorView
        // createBitmap throws on a zero size. coerceAtLeast(1) keeps a screen that is not laid out
        // from failing the run.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen $step: ${activity.javaClass.simpleName}, $file, texts: ${texts(root)}")
    }

    /**
     * Walks the view tree depth first and skips invisible views together with their children. The
     * TextView and ViewRootForTest cases come before ViewGroup, so a Compose root is read through
     * its semantics instead of its child views. Unmerged semantics list each Text node on its own.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        // A Compose screen's texts are in its semantics.
        view is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
