/*
 * Registers the consent and ads objects in a Koin module when invoked on it; configurer is the
 * shared instance to pass.
 */
package helpers

import ads2.AdConfig
import ads2.AdsManager
import ads2.AdsPreferences
import consent.Preferences
import ixvelio.app.remove.ads.admob.OpenAdsManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/** The definitions of consent.ConsentConfig's module: the consent and ads objects. */
class FaceFormatter : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Each single is built once, on first request, and its get() calls resolve the
        // constructor's arguments by type from the module.
        module.single { Preferences(androidContext()) }
        module.single { AdsPreferences(androidContext()) }
        module.single { AdConfig(androidContext(), get()) }
        module.single { OpenAdsManager(androidContext(), get()) }
        module.single { AdsManager(androidContext(), get(), get(), get(), get()) }
    }

    companion object {
        @JvmField
        val configurer = FaceFormatter()
    }
}
