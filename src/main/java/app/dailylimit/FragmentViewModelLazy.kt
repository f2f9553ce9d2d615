/*
 * Acts as a lazy initializer. For kinds 0 through 16 it resolves one of several screen ViewModels
 * through Koin for a fragment, and for any other kind it runs a separate computation over the same
 * constructor values. The five untyped fields are cast on every call to whatever types the chosen
 * branch needs, so each kind must come with matching arguments or a ClassCastException follows. In
 * the ViewModel path, the store comes from storeOwnerProvider, the creation extras come from
 * extrasProvider or the fragment's defaults, and the Koin scope comes from the fragment itself.
 */
package app.dailylimit

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import anime.result.ui.EditorViewModel
import app.premium.SubscriptionViewModel
import app.removebg.editor.RemoveBackgroundViewModel
import cm.s0_2
import nk.x0_2
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import preview.PreviewViewModel
import restoration.AnimeVideoViewModel
import ixvelio.app.remove.screen.anime.effects.EffectSelectionViewModel
import ixvelio.app.remove.screen.removebg.crop.CropViewModel
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundEditorViewModel
import velvavel.result.ResultDetailViewModel
import velvavel.result.ResultViewModel
import tools.ToolsViewModel

/**
 * Produces the ViewModel selected by [kind] for a fragment through Koin; kinds above 16
 * instead compute the erased upper bound of a type parameter.
 */
@OptIn(KoinInternalApi::class)
class FragmentViewModelLazy(
    val fragment: Any?,
    val qualifier: x0_2?,
    val storeOwnerProvider: Any?,
    val extrasProvider: Any?,
    val parametersProvider: Any?,
    val kind: Int,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    fun createViewModel(): ViewModel {
        // fragment must be a Fragment, and storeOwnerProvider must be a non-null function
        // returning a ViewModelStoreOwner. qualifier and parametersProvider may be null.
        val hostFragment = fragment as Fragment
        val viewModelQualifier = qualifier as Qualifier?
        val parameters = parametersProvider as ParametersDefinition?
        val store = ((storeOwnerProvider as Function0<*>).invoke() as ViewModelStoreOwner).viewModelStore
        // A null extrasProvider, or one whose function returns null, falls back to the fragment's
        // defaultViewModelCreationExtras.
        val creationExtras = (extrasProvider as Function0<*>?)?.invoke() as CreationExtras?
            ?: hostFragment.defaultViewModelCreationExtras
        // The scope is taken from the fragment on each call, so definitions are looked up in that
        // fragment's Koin scope.
        val scope = hostFragment.getKoinScope()
        // Some kinds share a class: 1 and 2, 4 and 5, and 10 and 13. Kinds 15 and 16, like any
        // value not listed, land in the else branch and get AnimeVideoViewModel.
        return when (kind) {
            0 -> resolveViewModel(DailyLimitUsageViewModel::class, store, extras = creationExtras, qualifier = viewModelQualifier, scope = scope, parameters = parameters)
            1, 2 -> resolveViewModel(PremiumPopupPresenter::class, store, extras = creationExtras, qualifier = viewModelQualifier, scope = scope, parameters = parameters)
            3 -> resolveViewModel(EffectSelectionViewModel::class, store, extras = creationExtras, qualifier = viewModelQualifier, scope = scope, parameters = parameters)
            4, 5 -> resolveViewModel(EditorViewModel::class, store, extras = creationExtras, qualifier = viewModelQualifier, scope = scope, parameters = parameters)
            6 -> resolveViewModel(ToolsViewModel::class, store, extras = creationExtras, qualifier = viewModelQualifier, scope = scope, parameters = parameters)
            7 -> resolveViewModel(ResultDetailViewModel::class, store, extras = creationExtras, qualifier = viewModelQualifier, scope = scope, parameters = parameters)
            8 -> resolveViewModel(ResultViewModel::class, store, extras = creationExtras, qualifier = viewModelQualifier, scope = scope, parameters = parameters)
            9 -> resolveViewModel(SubscriptionViewModel::class, store, extras = creationExtras, qualifier = viewModelQualifier, scope = scope, parameters = parameters)
            10, 13 -> resolveViewModel(PreviewViewModel::class, store, extras = creationExtras, qualifier = viewModelQualifier, scope = scope, parameters = parameters)
            11 -> resolveViewModel(CropViewModel::class, store, extras = creationExtras, qualifier = viewModelQualifier, scope = scope, parameters = parameters)
            12 -> resolveViewModel(BackgroundEditorViewModel::class, store, extras = creationExtras, qualifier = viewModelQualifier, scope = scope, parameters = parameters)
            14 -> resolveViewModel(RemoveBackgroundViewModel::class, store, extras = creationExtras, qualifier = viewModelQualifier, scope = scope, parameters = parameters)
            else -> resolveViewModel(AnimeVideoViewModel::class, store, extras = creationExtras, qualifier = viewModelQualifier, scope = scope, parameters = parameters)
        }
    }

    /**
     * Only 0..16 reach createViewModel. Negative kinds, as well as kinds above 16, take the else
     * branch. For example, kind 16 yields AnimeVideoViewModel, while kind 17 never touches Koin.
     */
    override fun invoke(): Any? = when (kind) {
        in 0..16 -> createViewModel()
        else -> {
            // In this branch the same fields hold unrelated types. fragment, storeOwnerProvider,
            // extrasProvider and parametersProvider are each cast afresh, and qualifier is passed
            // on as it stands.
            val upperBoundEraser = (fragment as ef.q_2).c as z6.i_2
            val typeParameter = qualifier
            val isRaw = (storeOwnerProvider as tk.s_2).g()
            val attributes = extrasProvider as al.a_2
            // The safe call makes defaultType null whenever e() returns null, and that null is
            // passed on unchanged.
            val defaultType = (parametersProvider as s0_2).e()?.g()
            upperBoundEraser.t(typeParameter, isRaw, al.a_2.a(attributes, 0, null, defaultType, 15))
        }
    }
}
