/*
 * A function object keyed by an integer source. Invoking it reports a remote-config flag, creates
 * an object, throws, or logs an event, depending on the source. Sixteen shared instances, 0 to 15,
 * cover every source. Any source that invoke does not list falls through to logEvent and returns
 * Unit. For example, screen15() reaches the else branch of logEvent and logs the revert-cancel
 * event.
 */
package anime.result.ui

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import common.defaultInstance
import com.facebook.internal.y_2
import app.remove.erase.RemoteConfigManager
import ixvelio.app.remove.screen.removebg.crop.RatioEpoxyController

class ScreenProvider(
    val source: Int,
) : () -> Any {

    companion object {
        val screen0: ScreenProvider = ScreenProvider(0)
        val screen1: ScreenProvider = ScreenProvider(1)
        val screen2: ScreenProvider = ScreenProvider(2)
        val screen3: ScreenProvider = ScreenProvider(3)
        val screen4: ScreenProvider = ScreenProvider(4)
        val screen5: ScreenProvider = ScreenProvider(5)
        val screen6: ScreenProvider = ScreenProvider(6)
        val screen7: ScreenProvider = ScreenProvider(7)
        val screen8: ScreenProvider = ScreenProvider(8)
        val screen9: ScreenProvider = ScreenProvider(9)
        val screen10: ScreenProvider = ScreenProvider(10)
        val screen11: ScreenProvider = ScreenProvider(11)
        val screen12: ScreenProvider = ScreenProvider(12)
        val screen13: ScreenProvider = ScreenProvider(13)
        val screen14: ScreenProvider = ScreenProvider(14)
        val screen15: ScreenProvider = ScreenProvider(15)
    }

    /**
     * Only source 0 reads the anime transform flag; every other source, including 12, reads the
     * restoration video flag.
     */
    fun checkEnabled(): Boolean {
        return when (source) {
            // The flag is nullable, and comparing it with true treats null as disabled.
            0 -> RemoteConfigManager.animeTransformConfig.enabled == true
            else -> RemoteConfigManager.restorationConfig.isVideoEnabled
        }
    }

    override fun invoke(): Any {
        return when (source) {
            0 -> checkEnabled()
            // Sources 4 and 5 always throw IllegalStateException when invoked.
            4 -> error("HomeAnalytics is not provided")
            5 -> error("HomeNavigator is not provided")
            9 -> RatioEpoxyController()
            12 -> checkEnabled()
            14 -> defaultInstance()
            else -> {
                logEvent()
                Unit
            }
        }
    }

    fun logEvent() {
        when (source) {
            1 -> {
                y_2.V(
                    y_2.t(),
                    "SHOWN_REMOVAL_TUTORIAL",
                    true
                )
            }

            // These sources log nothing and only return Unit from invoke.
            2, 3, 6, 7, 8, 10, 11 -> Unit

            13 -> {
                Firebase.analytics.logEvent(
                    "POPUP_BACK_CLICK_CANCEL",
                    Bundle().apply { putString("session_id", "") }
                )
            }

            else -> {
                Firebase.analytics.logEvent(
                    "SKY_EDITOR_REVERT_CLICK_CANCEL",
                    Bundle()
                )
            }
        }
    }
}
