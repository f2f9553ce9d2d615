/*
 * Turns editor view-model values into fragment actions, choosing the branch by visitMode. The
 * error modes forward to handleError. The UI mode pushes bitmaps and brush mode into the editor
 * view and sets the bottom bar's enabled flag, save state and counter. When a save popup is
 * pending, it shows the popup, writes a cleared copy back into uiState and bumps stored counters.
 */
package app.removebg.editor

import app.base.BaseActivity
import com.facebook.internal.y_2
import app.overlay.RemoveBackgroundState as SaveButtonState
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ui.state.ErrorState

/**
 * Collector for the editor's view-model flows. Modes 0 and 1 pass
 * [ErrorState] values to the fragment's `handleError`. Any other mode
 * renders a [MainEditorUiModel] the way the fragment's `updateUi` does.
 */
class RemoveBackgroundUiBinder(
    private val fragment: RemoveBackgroundMainEditorFragment,
    val visitMode: Int,
) : suspend (Any?) -> Unit {
    /**
     * Both error modes go through this single call to handleError.
     */
    fun dispatch(errorType: ErrorState) {
        fragment.handleError(errorType)
    }

    override suspend fun invoke(value: Any?) {
        // Modes 0 and 1 behave identically. The value's runtime type must match the branch or the
        // cast throws ClassCastException.
        when (visitMode) {
            0 -> {
                val errorType = value as ErrorState
                dispatch(errorType)
            }
            1 -> {
                val errorType = value as ErrorState
                dispatch(errorType)
            }
            else -> {
                val uiState = value as MainEditorUiModel
                // The fragment's binding must be non-null for the whole render, because each !!
                // throws otherwise.
                fragment.binding!!.editorView.apply {
                    // A null bitmap leaves the editor's current image in place; it is not cleared.
                    uiState.editingBitmap?.let {
                        setInitialImageBitmap(it)
                    }
                    uiState.maskBitmap?.let {
                        setMaskBitmap(it)
                    }
                    setBrushMode(uiState.brushMode)
                }
                // The bar is enabled as soon as an editing bitmap exists, whatever the mask is.
                // Only the save state below depends on the mask.
                val isReady = uiState.editingBitmap != null
                fragment.binding!!.bottomBar.setEnabled(isReady)
                if (uiState.shouldShowSaveImagePopup) {
                    (fragment.activity as? BaseActivity)?.showSavedImagePopup(
                        uiState.saveImageResult,
                        null,
                        null,
                    )
                    // The popup is shown only once per save.
                    fragment.viewModel.uiState.update {
                        // update applies the copy to the current value atomically. The flow then
                        // emits it, so a collector of uiState runs this binder again with the new
                        // state.
                        MainEditorUiModel.copy(it, null, null, null, null, null, null, null, false, null, 511 - 128)
                    }
                    // The value read for key SAVED_REMOVE_BG_IMAGE_COUNT is incremented and handed
                    // back under the same key, e.g. 4 becomes 5, once per popup shown.
                    val savedCount = y_2.w(
                        y_2.t(),
                        "SAVED_REMOVE_BG_IMAGE_COUNT"
                    ) + 1
                    y_2.T(y_2.t(), savedCount, "SAVED_REMOVE_BG_IMAGE_COUNT")
                    // This second increment is skipped only when the activity is a BaseActivity
                    // whose isSampleImage is true. A null activity, or one of another type, still
                    // increments.
                    if ((fragment.activity as? BaseActivity)?.isSampleImage != true) {
                        y_2.Z(y_2.A() + 1)
                    }
                }
                val isBackgroundAvailable = uiState.maskBitmap != null
                // The limit check wins. Once the limit is reached the button shows LIMIT even with
                // a mask. Otherwise a state with a bitmap but no mask gives DISABLE.
                val result = if (fragment.viewModel.isLimitReached("remove_background")) {
                    SaveButtonState.LIMIT
                } else {
                    when {
                        isBackgroundAvailable -> SaveButtonState.ENABLE
                        else -> SaveButtonState.DISABLE
                    }
                }
                fragment.binding!!.bottomBar.state = result
                // The counter is refreshed on every UI render, whichever save state was chosen.
                fragment.binding!!.bottomBar.setCounter(uiState.availableSaveCount)
            }
        }
    }
}
