/*
 * Hosts the Compose home screen and passes it the activity's `ServicePopupState` and
 * `HomeNavigator` through composition locals. An image shared with the activity is sent on to
 * `ShareImageToIxveLioActivity`, both at launch and through `onNewIntent`. On a fresh launch with
 * no shared image, it may open the premium plan screen instead. Back deletes temp files and then
 * finishes.
 */
package ixvelio.app.remove.screen.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import app.base.BaseActivity
import com.facebook.internal.y_2
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.dailylimit.RatePopupDialog
import app.home.ui.HomeNavigator
import app.home.ui.HomeViewModel
import homecompose.HomeScreen
import homecompose.LocalHomeController
import homecompose.LocalHomeState
import app.home.ui.ServicePopupState
import java.io.File
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.NotificationPermissionHelper
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import session.SessionFlags
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.share.ShareImageToIxveLioActivity

class HomeComposeActivity : BaseActivity() {

    val subscriptionRepository: SubscriptionRepository by inject()

    val homeViewModel: HomeViewModel by viewModel()
    override fun getViewModel(): HomeViewModel = homeViewModel

    /**
     * These are made once per activity instance and passed to `HomeScreen` in `setContent`, so
     * they persist across recompositions.
     */
    val eventLogger = ServicePopupState()
    val backHandler = HomeNavigator(this, eventLogger)
    val notificationPermissionHelper = NotificationPermissionHelper(this)

    fun handleSharedIntent(intent: Intent?) {
        // All extras are copied over, not only the stream.
        if (intent?.let { IntentCompat.getParcelableExtra(it, Intent.EXTRA_STREAM, Uri::class.java) } != null) {
            val homeIntent = Intent(this@HomeComposeActivity, ShareImageToIxveLioActivity::class.java).apply {
                intent.extras?.let { bundle -> putExtras(bundle) }
            }
            startActivity(homeIntent)
            // Removing the stream means a later check of this same Intent object finds nothing and
            // does not forward it again.
            intent.removeExtra(Intent.EXTRA_STREAM)
        }
    }

    /**
     * Deletes only entries whose names start with "temp_", and deletes them recursively:
     * "temp_1.jpg" goes, "cache.jpg" stays.
     */
    fun deleteTempFiles() {
        val storage = viewModel.imageProcessor()
        val dir = File(storage.tempDirectory())
        val files = dir.listFiles()!!.filter {
            it.name.startsWith("temp_")
        }
        files.forEach {
            it.deleteRecursively()
        }
        finish()
    }

    /**
     * `super` is never called, so the activity closes only through the `finish()` in
     * `deleteTempFiles`.
     */
    override fun onBackPressed() {
        y_2.u(y_2.t(), "submitted_rating", false)
        // The rating popup is disabled; back always cleans up and closes.
        if (false) {
            dismissAllDialogs()
            val dialog = RatePopupDialog()
            dialog.onClose = { deleteTempFiles() }
            dialog.show(supportFragmentManager, "")
        } else {
            deleteTempFiles()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        val params = Bundle()
        Firebase.analytics.logEvent("HOMEPAGE_LAUNCH", params)

        // ask permission
        notificationPermissionHelper.askPermission()

        lifecycle.addObserver(subscriptionRepository)

        // Combined with `enableEdgeToEdge`, this lets the Compose content draw behind the system
        // bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            CompositionLocalProvider(LocalHomeState provides eventLogger, LocalHomeController provides backHandler) {
                HomeScreen()
            }
        }

        viewModel.start()

        // A shared image takes priority. The premium screen needs no stream, a first creation
        // rather than a restore, a true `bundle_should_open_premium` extra and a false `y_2.K()`.
        if (IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java) != null) {
            handleSharedIntent(intent)
        } else if (savedInstanceState == null && intent?.getBooleanExtra("bundle_should_open_premium", false) == true && !y_2.K()
        ) {
            startActivity(PremiumPlanActivity.newIntent(this, "splash_screen", true))
            // Lưu lần cuối show popup premium
            y_2.S(
                System.currentTimeMillis(),
                y_2.t(),
                "LAST_TIME_SHOW_POPUP_PREMIUM"
            )
        }
    }

    override fun onDestroy() {
        // This runs on every destroy, including recreation after a configuration change.
        SessionFlags.firstEnterHome = false
        y_2.V(y_2.t(), "first_launch", false)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        // `setIntent` is not called, so `intent` still refers to the launch Intent.
        super.onNewIntent(intent)
        handleSharedIntent(intent)
    }
}
