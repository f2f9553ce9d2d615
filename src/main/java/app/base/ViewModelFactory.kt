/*
 * Builds one of fifteen ViewModel classes for an activity, chosen by an integer kind, through
 * Koin's resolveViewModel. invoke reads the owner's ViewModel store, default creation extras and
 * Koin scope, then a when over kind picks the class: 0 to 13 map to fixed classes, and every other
 * value falls back to SplashViewModel. The factory is itself a function returning ViewModel, so it
 * can be passed wherever a plain producer lambda is expected, and it keeps no state beyond the
 * owner and kind.
 */
package app.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import app.enhance.EnhanceImageViewModel
import app.jobs.JobsViewModel
import app.premium.SubscriptionViewModel
import app.photoeditor.stickers.PhotoEditorViewModel
import app.remove.coroutine.RemoveObjectViewModel
import anime.result.ui.EditorViewModel
import restoration.AnimeVideoViewModel
import restyle.RestyleViewModel
import splash.SplashViewModel
import ixvelio.app.remove.screen.anime.effects.EffectSelectionViewModel
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel
import ixvelio.app.remove.screen.picker.ImagePickerViewModel
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

/**
 * Opting in to KoinInternalApi lets this class call Koin functions carrying that marker without a
 * compile error.
 */
@OptIn(KoinInternalApi::class)
class ViewModelFactory(
    private val owner: ComponentActivity,
    private val kind: Int,
) : () -> ViewModel {
    /**
     * The return type is only ViewModel, so a caller that needs a concrete class must pass the
     * matching kind, for example 12 for JobsViewModel. With a wrong kind, a different class comes
     * back and a cast to the expected one fails.
     */
    override operator fun invoke(): ViewModel {
        // Reading viewModelStore and the creation extras on a ComponentActivity throws
        // IllegalStateException before the activity is attached to its Application, so invoke must
        // run after that point.
        val store = owner.viewModelStore
        val defaultCreationExtras = owner.defaultViewModelCreationExtras
        // The owner's Koin scope is passed to every branch the same way.
        val viewModelFactory = owner.getKoinScope()
        // Instances are kept in the owner's store, so a second call with the same kind returns the
        // instance already held there instead of building a new one, and it lasts across
        // configuration changes until the activity finishes for good.
        return when (kind) {
            // Kind 0 resolves PickViewModel, the same class that DelayedViewModelCall notifies
            // through onDelayElapsed.
            0 -> {
                // The nulls (no key, qualifier or parameters) are passed unchanged in every branch, so
                // each kind differs only in the class it asks for.
                resolveViewModel(
                    PickViewModel::class,
                    store, null,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            1 -> {
                resolveViewModel(
                    EffectSelectionViewModel::class,
                    store, null,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            2 -> {
                resolveViewModel(
                    EditorViewModel::class,
                    store, null,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            3 -> {
                resolveViewModel(
                    RemoveObjectViewModel::class,
                    store, null,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            4 -> {
                resolveViewModel(
                    EnhanceImageViewModel::class,
                    store, null,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            5 -> {
                resolveViewModel(
                    PhotoEditorViewModel::class,
                    store, null,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            6 -> {
                resolveViewModel(
                    FilterViewModel::class,
                    store, null,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            7 -> {
                resolveViewModel(
                    ImagePickerViewModel::class,
                    store, null,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            8 -> {
                resolveViewModel(
                    SubscriptionViewModel::class,
                    store, null,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            9 -> {
                resolveViewModel(
                    ProfilePhotoViewModel::class,
                    store, null,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            // Kinds 10 to 13 use expression bodies instead of braces, with the same result, since
            // a when branch yields its last expression either way.
            10 -> resolveViewModel(
                AnimeVideoViewModel::class,
                store, null,
                defaultCreationExtras,
                null,
                viewModelFactory,
                null,
            )
            11 -> resolveViewModel(
                RestyleViewModel::class,
                store, null,
                defaultCreationExtras,
                null,
                viewModelFactory,
                null,
            )
            12 -> resolveViewModel(
                JobsViewModel::class,
                store, null,
                defaultCreationExtras,
                null,
                viewModelFactory,
                null,
            )
            13 -> resolveViewModel(
                SkyWizardViewModel::class,
                store, null,
                defaultCreationExtras,
                null,
                viewModelFactory,
                null,
            )
            else -> {
                // Worked example: kind 14 or -1 matches none of the numbered branches and lands
                // here, so the activity gets a SplashViewModel.
                resolveViewModel(
                    SplashViewModel::class,
                    store, null,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
        }
    }
}
