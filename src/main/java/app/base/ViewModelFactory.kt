package app.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import app.enhance.EnhanceViewModel
import app.jobs.JobsViewModel
import app.premium.SubscriptionViewModel
import app.photoeditor.stickers.PhotoEditorViewModel
import app.remove.coroutine.RemoveObjectViewModel
import anime.result.ui.EditorViewModel
import di.ScopeProvider
import restoration.AnimeVideoViewModel
import restyle.RestyleViewModel
import splash.SplashViewModel
import ixvelio.app.remove.screen.anime.effects.EffectSelectionViewModel
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel
import ixvelio.app.remove.screen.picker.PickerViewModel
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel
import viewmodels.ViewModelResolver

/**
 * Builds the view model that kind selects, scoped to owner's ViewModelStore; kinds 0 to 13 map to
 * fixed classes and any other value, negative ones included, gives SplashViewModel.
 */
class ViewModelFactory(
    private val owner: ComponentActivity,
    private val kind: Int,
) : () -> ViewModel {
    /**
     * The store and creation extras come from owner, so a repeated call with the same kind and
     * owner is resolved against the same store.
     */
    override operator fun invoke(): ViewModel {
        // The store is read on each call rather than kept in a field.
        val store = owner.viewModelStore
        val defaultCreationExtras = owner.defaultViewModelCreationExtras
        // The scope from ScopeProvider for this owner is passed to every branch the same way.
        val viewModelFactory = ScopeProvider.scopeOf(owner)
        // The integer codes are positional; renumbering a branch changes which view model every
        // caller with that code gets.
        return when (kind) {
            0 -> {
                // The two nulls are passed unchanged in every branch, so each kind differs only in
                // the class it asks for.
                ViewModelResolver.resolveViewModel(
                    PickViewModel::class,
                    store,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            1 -> {
                ViewModelResolver.resolveViewModel(
                    EffectSelectionViewModel::class,
                    store,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            2 -> {
                ViewModelResolver.resolveViewModel(
                    EditorViewModel::class,
                    store,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            3 -> {
                ViewModelResolver.resolveViewModel(
                    RemoveObjectViewModel::class,
                    store,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            4 -> {
                ViewModelResolver.resolveViewModel(
                    EnhanceViewModel::class,
                    store,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            5 -> {
                ViewModelResolver.resolveViewModel(
                    PhotoEditorViewModel::class,
                    store,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            6 -> {
                ViewModelResolver.resolveViewModel(
                    FilterViewModel::class,
                    store,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            7 -> {
                ViewModelResolver.resolveViewModel(
                    PickerViewModel::class,
                    store,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            8 -> {
                ViewModelResolver.resolveViewModel(
                    SubscriptionViewModel::class,
                    store,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            9 -> {
                ViewModelResolver.resolveViewModel(
                    ProfilePhotoViewModel::class,
                    store,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
            // Kinds 10 to 13 are written as expression branches but make the same resolve call as
            // the block branches above.
            10 -> ViewModelResolver.resolveViewModel(
                AnimeVideoViewModel::class,
                store,
                defaultCreationExtras,
                null,
                viewModelFactory,
                null,
            )
            11 -> ViewModelResolver.resolveViewModel(
                RestyleViewModel::class,
                store,
                defaultCreationExtras,
                null,
                viewModelFactory,
                null,
            )
            12 -> ViewModelResolver.resolveViewModel(
                JobsViewModel::class,
                store,
                defaultCreationExtras,
                null,
                viewModelFactory,
                null,
            )
            13 -> ViewModelResolver.resolveViewModel(
                SkyWizardViewModel::class,
                store,
                defaultCreationExtras,
                null,
                viewModelFactory,
                null,
            )
            else -> {
                // Fallback for unknown kinds; a mistyped code yields SplashViewModel instead of
                // throwing.
                ViewModelResolver.resolveViewModel(
                    SplashViewModel::class,
                    store,
                    defaultCreationExtras,
                    null,
                    viewModelFactory,
                    null,
                )
            }
        }
    }
}
