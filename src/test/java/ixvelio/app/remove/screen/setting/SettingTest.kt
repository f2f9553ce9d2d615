/*
 * Checks three settings behaviours under Robolectric: the dark-theme switch kept across a
 * simulated restart, the Super Erase toggle reaching the remove-object view model through the
 * shared Koin graph, and the update prompt driven by the VERSION_CONFIG remote-config default.
 * Koin, the DataStore, the default night mode and the remote-config defaults all outlive a test in
 * this JVM, so tearDown resets all four after every test. The update tests set the default before
 * any screen is built, so the screens read the JSON when they are created.
 */
package ixvelio.app.remove.screen.setting

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.edit
import app.dailylimit.ActionDialog
import app.remove.coroutine.RemoveObjectViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.ServiceHost
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import storage.dataStore

/** The settings, the editor settings' Super Erase toggle, and the update prompt of VERSION_CONFIG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingTest {
    @After
    fun tearDown() {
        // Koin is global; it is stopped here so that a later start does not find it already
        // running.
        stopKoin()
        // The settings' DataStore lives as long as the JVM: the stored theme goes with the test.
        // Cleared off the main thread, whose looper runs on meanwhile (a blocked one could keep the edit from ending).
        val clearing = CoroutineScope(Dispatchers.IO).launch { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }
        // idleUntil keeps the main looper turning while the IO coroutine finishes the edit.
        idleUntil("the settings cleared") { clearing.isCompleted }
        // The default night mode is static as well; it is set back to following the system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // An empty defaults map removes the VERSION_CONFIG value the update tests set.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    @Test
    fun aDarkThemeTurnedOnIsKeptAndDrawsTheScreensDarkAtTheNextStart() {
        // A night-mode change recreates every live AppCompat activity; earlier tests' activities, left undestroyed
        // in this JVM, would be recreated too, so AppCompat is made to forget them first.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
        // The click stores the choice and switches the night mode asynchronously, hence the wait.
        settings.get().binding!!.switchDarkTheme.performClick()
        idleUntil("dark theme on") { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        // The first activity is destroyed, as a quitting app's activity would be.
        settings.pause().stop().destroy()

        // The app started again: a new process's night mode is the default, and the Application starts.
        stopKoin()
        // After this reset, a dark theme seen later can only come from the stored setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Under Robolectric the night mode reached the application's configuration too; a new process starts in day.
        RuntimeEnvironment.setQualifiers("+notnight")
        // Rerunning the Application's onCreate acts as the new process's start; Koin was stopped
        // just before so that it can start again.
        RuntimeEnvironment.getApplication().onCreate()
        val reopened = Robolectric.buildActivity(SettingActivity::class.java).setup()
        // The switch showing checked means the stored theme was read back.
        idleUntil("the stored theme on the switch") { reopened.get().binding!!.switchDarkTheme.isChecked }

        val root = reopened.get().window.decorView
        // The decor view is drawn into a bitmap of its own size so real pixels can be inspected,
        // which native graphics mode allows.
        val drawn = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // Below the settings' rows: the theme's window background.
        val background = drawn.getPixel(root.width / 2, root.height * 7 / 8)
        // Opaque, with every channel below 0x40, counts as dark: 0xFF202020 passes and 0xFFFAFAFA
        // fails; the hex colour goes into the failure message.
        assertTrue("background ${Integer.toHexString(background)}", Color.alpha(background) == 0xFF && Color.red(background) < 0x40 && Color.green(background) < 0x40 && Color.blue(background) < 0x40)
        // Not left for the next test's night mode to recreate.
        reopened.pause().stop().destroy()
    }

    @Test
    fun theSuperEraseToggleReachesTheRemoveObjectScreen() {
        val settings = Robolectric.buildActivity(EditorSettingActivity::class.java).setup().get()
        // Taken from the same Koin graph; the toggle must reach this very instance.
        val removeObject = GlobalContext.get().get<RemoveObjectViewModel>()
        // The toggle is expected to start off once the stored value has been read.
        idleUntil("the setting read") { !settings.viewModel.isVelvaVelState.value }

        // Turned on through the view model, not through the view.
        settings.viewModel.setVelvaVelEnabled(true)

        // Both the remove-object state and the settings' own state must end up on.
        idleUntil("Super Erase on the remove-object screen") { removeObject.uiStateFlow.value.isVelvaVelEnabled }
        idleUntil("the toggle's state") { settings.viewModel.isVelvaVelState.value }
    }

    /**
     * The JSON string is set as a remote-config default, so no fetch is needed; forced sets
     * is_force_update, while is_new_update is always true.
     */
    private fun updateConfig(forced: Boolean) = FirebaseRemoteConfig.getInstance().setDefaultsAsync(
        mapOf("VERSION_CONFIG" to """{"is_force_update": $forced, "is_new_update": true, "url": "https://example.com/app"}""")
    )

    @Test
    fun aForcedUpdateShowsAPromptThatCantBeDismissed() {
        updateConfig(forced = true)
        // The prompt is looked up right after setup, so ServiceHost must show it while starting.
        val screen = Robolectric.buildActivity(ServiceHost::class.java).setup().get()

        val prompt = screen.supportFragmentManager.fragments.single { it is ActionDialog } as ActionDialog
        // A forced prompt cannot be cancelled.
        assertFalse(prompt.isCancelable)
    }

    @Test
    fun anOptionalUpdateShowsOnTheHomeAPromptThatCanBeDismissed() {
        updateConfig(forced = false)
        // An optional update shows no prompt on ServiceHost, only on home.
        assertTrue(Robolectric.buildActivity(ServiceHost::class.java).setup().get().supportFragmentManager.fragments.none { it is ActionDialog })
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java).setup().get()

        val prompt = home.supportFragmentManager.fragments.single { it is ActionDialog } as ActionDialog
        // The optional prompt can be dismissed.
        assertTrue(prompt.isCancelable)
    }
}
