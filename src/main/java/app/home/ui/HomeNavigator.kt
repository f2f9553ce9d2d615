/*
 * Routes the home's taps to activities from a BaseActivity. Its two result launchers are
 * registered at construction, so it must be built before the activity reaches STARTED, or
 * registerForActivityResult throws. openDeepLink and openService start screens directly, while
 * launcher carries a use case through the premium screen and opens its deep link afterwards.
 */
package app.home.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import app.base.BaseActivity
import com.facebook.internal.y_2
import ixvelio.app.remove.screen.home.HomeAllServiceActivity
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import navigation.ActivityIntents

/**
 * Where the home's taps lead: a service opens the image picker for it, a deep link opens its service (or, with a
 * scheme, the link itself), and a pro use case goes through the premium screen first ([launcher]).
 */
class HomeNavigator(val context: BaseActivity, val popupState: ServicePopupState) {

    /** The premium screen started for a pro use case (KEY_SERVICE_USE_CASE_ID); the use case opens if the user came back premium. */
    val launcher = context.registerForActivityResult(PremiumForUseCase()) { item ->
        if (item != null) openDeepLink(item.deepLink)
    }

    /**
     * The service selector (HomeActionFunction kind 0, from the selector sheet's banner; the sheet, HomeSheetContent,
     * stays out): the list of all services.
     */
    val popups = context.registerForActivityResult(object : ActivityResultContract<Void?, Unit>() {
        override fun createIntent(context: Context, input: Void?) = Intent(context, HomeAllServiceActivity::class.java)
        // The list screen's result is dropped; it is started only to be shown.
        override fun parseResult(resultCode: Int, intent: Intent?) = Unit
    }) {}

    fun openService(service: String) {
        context.startActivity(ActivityIntents.createPickerIntent(context, service))
    }

    fun openDeepLink(deepLink: String) {
        // A string with a scheme is opened with ACTION_VIEW by whatever app handles it; a string
        // without one is taken as a service name for the image picker.
        if (Uri.parse(deepLink).scheme != null) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
        } else {
            openService(deepLink)
        }
    }

    /** Starts the premium screen as given and answers with its use case once the user is premium. */
    private class PremiumForUseCase : ActivityResultContract<Intent, HomeServiceUseCaseItem?>() {
        /**
         * Held from createIntent to parseResult of the same launch; each new launch overwrites it.
         */
        private var item: HomeServiceUseCaseItem? = null

        override fun createIntent(context: Context, input: Intent): Intent {
            item = IntentCompat.getParcelableExtra(input, "KEY_SERVICE_USE_CASE_ID", HomeServiceUseCaseItem::class.java)
            return input
        }

        /**
         * Returns the stored item only while y_2.K() holds, otherwise null, and on null the
         * launcher's callback opens nothing.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): HomeServiceUseCaseItem? = item.takeIf { y_2.K() }
    }
}
