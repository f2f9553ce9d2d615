package app.home.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseActivity
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import navigation.ActivityIntents

/**
 * Where the home's taps lead: a service opens the image picker for it, a deep link opens its service (or, with a
 * scheme, the link itself), and a pro use case goes through the premium screen first ([launcher]).
 */
class HomeNavigator(val context: BaseActivity, val popupState: ServicePopupState) {

    /** The premium screen started for a pro use case; once the user is premium the use case opens. */
    val launcher = context.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            @Suppress("DEPRECATION")
            val item = result.data?.getParcelableExtra<HomeServiceUseCaseItem>("KEY_SERVICE_USE_CASE_ID")
            if (item != null) openDeepLink(item.deepLink)
        }
    }

    fun openService(service: String) {
        context.startActivity(ActivityIntents.createPickerIntent(context, service))
    }

    fun openDeepLink(deepLink: String) {
        if (Uri.parse(deepLink).scheme != null) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
        } else {
            openService(deepLink)
        }
    }
}
