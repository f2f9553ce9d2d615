package ixvelio.app.remove.screen.home

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import app.remove.ui.SwitchLambda
import app.base.BaseActivity
import com.android.facebook.ads
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.facebook.internal.y_2
import compose.setComposeContent
import app.dailylimit.RatePopupDialog
import app.home.ui.HomeNavigator
import app.home.ui.ServicePopupState
import app.remove.erase.ImageProcessor
import java.io.File
import permission.NotificationPermissionHelper
import premium.DialogLauncher
import anime.result.ui.ScreenProvider
import session.SessionFlags
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.share.ShareImageToIxveLioActivity

class HomeComposeActivity : BaseActivity() {

    val subscriptionRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SubscriptionRepository(this)
    }

    val eventLogger = ServicePopupState()
    val backHandler = HomeNavigator(this, eventLogger)
    val notificationPermissionHelper = NotificationPermissionHelper(this)

    /**
     * Forwards a share intent to the share screen with all its extras, then drops EXTRA_STREAM so
     * a later call does not forward the same share again.
     */
    fun handleSharedIntent(intent: Intent?) {
        if (intent?.let { c_2.K(it) } != null) {
            val homeIntent = Intent(this@HomeComposeActivity, ShareImageToIxveLioActivity::class.java).apply {
                intent.extras?.let { bundle -> putExtras(bundle) }
            }
            startActivity(homeIntent)
            intent.removeExtra(Intent.EXTRA_STREAM)
        }
    }

    /**
     * Deletes only entries whose names start with "temp_" in the temp directory, then closes the
     * activity; listFiles() returning null here throws.
     */
    fun deleteTempFiles() {
        viewModel.storage()
        val dir = File(ImageProcessor.tempDirPath())
        val files = dir.listFiles()!!.filter {
            it.name.startsWith("temp_")
        }
        files.forEach {
            it.deleteRecursively()
        }
        finish()
    }

    override fun onBackPressed() {
        y_2.u(y_2.t(), "submitted_rating", false)
        // The rating popup is disabled; back always cleans up and closes.
        if (false) {
            dismissAllDialogs()
            val dialog = RatePopupDialog()
            dialog.screen = ScreenProvider.HOME
            dialog.callback = { deleteTempFiles() }
            dialog.show(supportFragmentManager, "")
        } else {
            deleteTempFiles()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate.
        ads.get(this)
        super.onCreate(savedInstanceState)

        val params = Bundle()
        Analytics.instance().logEvent("HOMEPAGE_LAUNCH", params)

        // ask permission
        notificationPermissionHelper.askPermission()

        lifecycle.a(subscriptionRepository)

        e_2.s0(window, false)

        setComposeContent {
            SwitchLambda(
                navController = backHandler,
                state = backHandler.state
            )
        }

        viewModel.start()

        // A shared image takes priority over the premium popup; the popup opens only on a fresh
        // launch, not on recreation, when the extra asks for it.
        if (c_2.K(intent) != null) {
            handleSharedIntent(intent)
        } else if (savedInstanceState == null && intent?.getBooleanExtra("bundle_should_open_premium", false) == true && !y_2.K()
        ) {
            // The launch time is stored only when the premium popup is actually started.
            startActivity(DialogLauncher.newIntent(this, "splash_screen", true))
            // Lưu lần cuối show popup premium
            y_2.S(
                System.currentTimeMillis(),
                y_2.t(),
                "LAST_TIME_SHOW_POPUP_PREMIUM"
            )
        }
    }

    override fun onDestroy() {
        // Cleared on destroy so later entries to home are not treated as the first.
        SessionFlags.firstEnterHome = false
        y_2.V(y_2.t(), "first_launch", false)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleSharedIntent(intent)
    }
}
