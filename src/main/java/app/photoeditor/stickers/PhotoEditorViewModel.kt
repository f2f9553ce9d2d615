/*
 * Holds the photo editor's displayed state and undo/redo history, and starts loading sticker tabs
 * as soon as it is built. New states go through pushState, which adds them to the back stack,
 * clears the forward stack and calls updateState. updateState reloads the cached bitmap when the
 * image Uri changes and publishes an EditorUiModel on uiModelFlow. The current tool, tool state
 * and image Uri are all read back from uiModelFlow, falling back to DEFAULT_TOOL and
 * originImageUri, so originImageUri must be set before anything reads the Uri while the flow is
 * still null. Sticker tabs come from the repository, or from a raw JSON resource if that call
 * fails.
 */
package app.photoeditor.stickers

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.remove.erase.ImageProcessor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.google.gson.Gson
import kotlin.jvm.internal.Intrinsics
import utils.BooleanUtils
import app.auth.ImageRepository
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EditorSticker
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.photoeditor.EditorState
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTab
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import ixvelio.app.remove.util.DualStack
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * ViewModel managing editor state, undo/redo stacks and sticker tabs for the photo editor.
 */
class PhotoEditorViewModel(
    imageProcessor: ImageProcessor,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    imageRepository: ImageRepository,
) : BaseViewModel(imageProcessor, subscriptionRepository, context, imageRepository) {

    /**
     * Stays null until the first updateState call, and the readers below fall back to defaults
     * while it is null.
     */
    val uiModelFlow: MutableStateFlow<EditorUiModel?> = MutableStateFlow(null)
    val galleryUiModelFlow: MutableStateFlow<SaveGalleryUiModel> =
        MutableStateFlow(SaveGalleryUiModel(null, false))

    lateinit var originImageUri: Uri
    val undoRedoStack: DualStack<EditorState> = DualStack()
    val savedStates = LinkedHashSet<EditorState>()

    /**
     * Bitmap for the current state's Uri. It is reloaded only when it is empty or when the Uri
     * changes.
     */
    var cachedBitmap: Bitmap? = null
    var stickerTabs: List<StickerTab> = emptyList()

    /**
     * The list this job returns is also stored in stickerTabs.
     */
    val stickersJob = viewModelScope.launch { loadStickerTabs() }


    fun currentToolState(): EditorUiState? {
        return uiModelFlow.value?.editorState?.state
    }

    fun currentImageUri(): Uri {
        return uiModelFlow.value?.editorState?.uri ?: originImageUri
    }

    /**
     * True if any state has a different Uri, or has the same Uri and the current tool but a
     * different tool state. A state with the same Uri and another tool never counts.
     */
    fun hasState(states: java.util.AbstractList<EditorState>): Boolean {
        return states.any { !(it.uri == currentImageUri() && (!Intrinsics.areEqual(it.tool, currentTool()) || (it.state == currentToolState()))) }
    }

    fun setImageUri(newUri: Uri?) {
        // Returns early when top() yields null, so nothing is published.
        val current = undoRedoStack.top() ?: return

        // A null or unchanged Uri only republishes the top state. A new Uri becomes a new undoable
        // state.
        if (newUri == null || newUri == currentImageUri()) {
            this.updateState(current, true)
        } else {
            this.pushState(current.copy(uri = newUri), true)
        }
    }

    fun pushState(state: EditorState?, displaySaveButton: Boolean) {
        if (state == null) return
        // Any new state discards the redo branch.
        undoRedoStack.backStack.add(state)
        undoRedoStack.forwardStack.clear()
        this.updateState(state, displaySaveButton)
    }

    fun updateState(state: EditorState, displaySaveButton: Boolean) {
        // This is computed before publishing, because currentImageUri still reads the previous
        // state from uiModelFlow.
        val uriChanged = state.uri != this.currentImageUri()

        if (cachedBitmap == null || uriChanged) {
            // An empty path is passed when the Uri has no path component.
            cachedBitmap = this.imageProcessor.loadBitmap(state.uri.path ?: "")
        }

        uiModelFlow.update { EditorUiModel(state, displaySaveButton) }

        if (uriChanged) {
            // Runs only after a Uri change, which is when the previous bitmap was replaced.
            Runtime.getRuntime().gc()
        }
    }


    override fun onCleared() {
        Runtime.getRuntime().gc()
    }

    /**
     * Same tool: returns a copy of the state when its Uri or its tool state differs from what is
     * shown. Other tool: only a Uri difference counts, and the copy's tool state is cleared.
     * Otherwise returns null.
     */
    fun alignWithCurrent(state: EditorState): EditorState? {
        if (Intrinsics.areEqual(state.tool, currentTool())) {
            if (state.uri != this.currentImageUri() || state.state != this.currentToolState()) {
                return state.copy(tool = this.currentTool())
            }
        } else if (state.uri != this.currentImageUri()) {
            return state.copy(tool = this.currentTool(), state = null)
        }
        return null
    }

    fun currentTool(): EditorTool {
        return uiModelFlow.value?.editorState?.tool ?: DEFAULT_TOOL
    }

    private suspend fun loadStickerTabs(): List<StickerTab> {
        val record =
            when (val result = BooleanUtils.safeApiCall { imageRepository.getEditorStickers() }) {
                is CustomResult.Success<EditorSticker> -> {
                    result.data
                }

                // Falls back to the bundled sticker list when the request fails.
                is CustomResult.Error -> {
                    BufferedReader(
                        InputStreamReader(
                            context.resources.openRawResource(R.raw.editor_stickers),
                            Charsets.UTF_8
                        )
                    ).use { it.readText() }
                        .let {
                            try {
                                // Malformed bundled JSON yields null here, which leaves
                                // stickerTabs empty.
                                Gson().fromJson<EditorSticker>(it, EditorStickerTypeToken().type)
                            } catch (e: Exception) {
                                null
                            }
                        }
                }
            }

        // A null record or a missing tab list gives an empty list. Each tab's stickers are wrapped
        // as StickerItems, and every tab gets -1 as its last argument.
        stickerTabs = record?.stickerTab
            ?.map { tab -> StickerTab(tab.stickers.map(::StickerItem), tab.iconUrl, -1) }
            ?: emptyList()
        return stickerTabs
    }

    companion object {
        val DEFAULT_TOOL = EditorTool.FILTER
    }

}
