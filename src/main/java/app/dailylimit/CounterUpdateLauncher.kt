/*
 * Holds one suspend helper that writes a copy of the view model's save counter to
 * SaveCounterStore, with at most one field zeroed.
 */
package app.dailylimit

import app.base.BaseViewModel
import com.facebook.internal.SaveCounterStore
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

// Sets the counter of the given mode back to 0 and stores the result, unless the store reports premium.
internal suspend fun counterUpdateLauncher(viewModel: BaseViewModel, mode: String) {
    // NonCancellable lets the premium check and the store update finish even if the calling
    // coroutine is cancelled partway through.
    withContext(NonCancellable) {
        if (SaveCounterStore.isPremium()) return@withContext
        // Nothing is written when the view model holds no counter.
        val p = viewModel.saveCounter ?: return@withContext
        // A mode that matches none of the names below leaves every field as it is, and that
        // unchanged copy is still stored; for example "restyle" zeroes only restyle and keeps the
        // other eight.
        SaveCounterStore.updateSaveCounter(
            p.copy(
                removeObject = if (mode == "remove_object") 0 else p.removeObject,
                enhanceImage = if (mode == "enhance_image") 0 else p.enhanceImage,
                restyle = if (mode == "restyle") 0 else p.restyle,
                anime = if (mode == "anime") 0 else p.anime,
                removeBackground = if (mode == "remove_background") 0 else p.removeBackground,
                skyWizard = if (mode == "sky_wizard") 0 else p.skyWizard,
                restoration = if (mode == "restoration") 0 else p.restoration,
                passportMaker = if (mode == "passport_maker") 0 else p.passportMaker,
                editor = if (mode == "editor") 0 else p.editor,
            )
        )
    }
}
