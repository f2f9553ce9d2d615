/*
 * Holds the remove-object editor's state and turns user actions into analytics events and
 * coroutine work on viewModelScope. Screen state lives in three state flows: imageFlow holds the
 * bitmap, uiStateFlow holds the RemoveObjectUiModel, and editorStateFlow holds the current
 * UiState. eventFlow broadcasts the list of object ids erased so far. Each applied erase is pushed
 * as an ErasedState onto historyManager's undo stack, and the session and image ids sent with
 * analytics are read from that stack, or from fallbackSessionId while it is empty. The init block
 * starts two collectors that apply their updates through ProUserUpdater and VelvaVelUpdater.
 */
package app.remove.coroutine

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import extensions.isNetworkAvailable
import keepalive.booleanFlow
import kotlinx.coroutines.delay
import save.SaveResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.editor.models.ErasedState
import app.auth.ImageRepository
import app.remove.erase.AppDependencies
import app.remove.erase.EditHistory
import app.remove.erase.ImageProcessor
import ixvelio.app.remove.network.model.EraseObjectResponse
import ixvelio.app.remove.repository.SubscriptionRepository
import ui.state2.DeleteObjectSuccess
import ui.state2.InternetError
import ui.state2.NoneState
import ui.state2.UiState

class RemoveObjectViewModel(
    private val editorRepository: ImageProcessor,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    private val navigator: ImageRepository,
    val resultStore: AppDependencies,
    val historyManager: EditHistory,
) : BaseViewModel(editorRepository, subscriptionRepository, context, navigator) {
    var cachedState: SaveResult? = null
    var pendingRequest: Job? = null
    /**
     * Cleared by logFirstProcessedImage, so FIRST_TIME_PROCESSED_IMAGE is logged at most once per
     * view model.
     */
    private var firstTimeProcessed = true
    var fallbackSessionId: String? = null
    /**
     * Grows by the ids of each applied erase, and nothing in this class clears it, so every
     * eventFlow emission carries all ids erased so far.
     */
    val selectedObjects = mutableListOf<String>()
    val imageFlow = MutableStateFlow<Bitmap?>(null)
    val imageFlowReadOnly = imageFlow.asStateFlow()
    /**
     * Starts with every optional field null, an empty list and all flags false.
     */
    val uiStateFlow = MutableStateFlow(
        RemoveObjectUiModel(null, emptyList<String>(), false, false, null, null, false, false, false, false)
    )
    val editorStateFlow = MutableStateFlow<UiState>(NoneState.INSTANCE)
    /**
     * With no replay or buffer, emit suspends until current collectors take the value, and a value
     * emitted with no collectors is dropped.
     */
    val eventFlow = MutableSharedFlow<List<String>>()
    val eventFlowReadOnly = eventFlow.asSharedFlow()

    /**
     * Reset to false by applyEraseResponse once an erase has been recorded.
     */
    var isProcessing = false

    var isBrushEnabled = true

    var isAutoSaveEnabled = true

    /** Until the first tap on save, which is logged once. */
    var isIapBadgeShowing = true

    /**
     * collectLatest cancels a handler still running for an older value when a new value arrives,
     * so only the latest update finishes.
     */
    init {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            com.facebook.internal.y_2.L()
                .collectLatest(ProUserUpdater(this@RemoveObjectViewModel, null) as suspend (Boolean) -> Unit)
        }
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            com.facebook.internal.y_2.t().booleanFlow("IS_SUPER_ERASE")
                .distinctUntilChanged()
                .collectLatest(VelvaVelUpdater(this@RemoveObjectViewModel, null) as suspend (Boolean) -> Unit)
        }
    }

    /**
     * Does nothing once objects have been detected. With no network it only shows InternetError;
     * otherwise it starts the scan, passing the current time in milliseconds as a Double.
     */
    fun startProcessing() {
        if (uiStateFlow.value.detectedObjects.isNullOrEmpty()) {
            if (!context.isNetworkAvailable()) {
                setUiState(InternetError.INSTANCE)
            } else {
                val timestamp = System.currentTimeMillis()
                viewModelScope.launch { scanObjectsCoroutine(timestamp.toDouble()) }
            }
        }
    }

    fun loadImage() {
        val bundle = Bundle()
        // The event carries an empty bundle.
        Firebase.analytics.logEvent("EDITOR_LOAD_IMAGE", bundle)

        viewModelScope.launch { ResultBitmapCollector(this@RemoveObjectViewModel).invoke() }
    }

    fun hasHistory() = historyManager.undoStack.isNotEmpty()


    /**
     * The undo stack is checked before lastOrNull, so a null result there can only come from a
     * null session id. For example, with an empty stack and a null fallbackSessionId, the result
     * is "".
     */
    fun getSessionId() = if (historyManager.undoStack.isNotEmpty()) {
        historyManager.undoStack.lastOrNull()?.currentSessionId.orEmpty()
    } else {
        fallbackSessionId.orEmpty()
    }

    /**
     * With no history, the image id reported is the same fallbackSessionId value that getSessionId
     * uses.
     */
    fun getImageId() = if (historyManager.undoStack.isNotEmpty()) {
        historyManager.undoStack.lastOrNull()?.imageId.orEmpty()
    } else {
        fallbackSessionId.orEmpty()
    }

    fun removeSelectedObjects(
        selectedIds: List<String>,
        selectedObjects: List<Any>,
        velvaVelImage: Bitmap?,
        isText: Boolean,
        isWire: Boolean
    ) {
        val sessionId = getSessionId()
        val imageId = getImageId()
        // Any super-erase image marks the request as a brush erase in analytics, whatever the tab.
        val mode = if (velvaVelImage != null) "Brush" else "AutoAI"
        val bundle = Bundle().apply {
            putString("session_id", sessionId)
            putString("image_id", imageId)
            putString("mode", mode)
            putString(
                "removed_object_types",
                selectedObjects.joinToString(",").take(100)
            )
        }

        Firebase.analytics.logEvent("REMOVE_OBJECT_CLICK_REMOVE", bundle)

        // The analytics event is logged before the request starts, so it is counted even if the
        // request fails.
        viewModelScope.launch {
            removeObjectRequestCoroutine(
                this@RemoveObjectViewModel,
                velvaVelImage,
                selectedIds,
                isText,
                isWire
            )
        }
    }

    fun logFirstProcessedImage() {
        if (firstTimeProcessed) {
            val firstProcessBundle = bundleOf("session_id" to getSessionId())
            Firebase.analytics.logEvent("FIRST_TIME_PROCESSED_IMAGE", firstProcessBundle)
            firstTimeProcessed = false
        }
    }

    /**
     * Logs the save click with the session and image ids, then builds the result at the chosen
     * quality in viewModelScope.
     */
    fun saveImage(quality: QualityLevel) {
        val sessionId = getSessionId()
        val imageId = getImageId()

        val saveBundle = Bundle()
        val saveBundle1 = Bundle().apply {
            putString("session_id", sessionId)
            putString("image_id", imageId)
        }
        Firebase.analytics.logEvent("REMOVE_OBJECT_CLICK_SAVE", saveBundle1)
        viewModelScope.launch {
            GenerateResultAction(
                this@RemoveObjectViewModel,
                quality
            ).invoke()
        }
    }

    /**
     * Order matters: the new state is pushed and the redo stack cleared before the text and wire
     * removal flags are read from the undo history, so the UI flags show the history after this erase.
     */
    suspend fun applyEraseResponse(
        response: EraseObjectResponse,
        newErases: List<String>,
        isText: Boolean,
        isWire: Boolean,
    ) {
        // ErasedState is a Java class, so its arguments go by position: image, mask, session, inpaint session,
        // image id, erased ids, super erase, wire removed, text removed.
        val newState = ErasedState(
            response.editedImage?.image,
            response.editedImage?.mask,
            response.sessionId.orEmpty(),
            response.resultSessionId,
            response.editedImage?.imageId,
            newErases,
            isText,
            isWire,
            isText
        )
        historyManager.undoStack.push(newState)
        historyManager.redoStack.clear()
        // The ids are added before the emit, so collectors receive the list that already includes
        // this erase.
        selectedObjects.addAll(newErases)
        // toList emits a snapshot, so later additions to selectedObjects do not change a list that
        // was already sent.
        eventFlow.emit(selectedObjects.toList())
        isProcessing = false
        uiStateFlow.update { current ->
            current.copy(
                isTextRemoved = historyManager.isTextRemoved(),
                isWireRemoved = historyManager.isWireRemoved()
            )
        }
        // Set last, so the success state is published only after the history, event and flags are
        // up to date.
        setUiState(DeleteObjectSuccess.INSTANCE)
    }

    /**
     * Only hides the suggestion message and leaves every other field as it was.
     */
    fun resetUiState() {
        uiStateFlow.update { current ->
            current.copy(shouldShowSuggestionMessage = false)
        }
    }

    /**
     * StateFlow skips values equal to the current one, so setting the same singleton state twice
     * notifies collectors only once.
     */
    fun setUiState(uiState: UiState) = editorStateFlow.update { uiState }

    /** Sends the action to the screen after the delay. */
    fun runAfterDelay(delayMillis: Long, action: Any) {
        // The job is cancelled with viewModelScope, so an action still waiting out its delay is
        // never sent if the view model is cleared.
        viewModelScope.launch {
            delay(delayMillis)
            // send suspends while actionChannel cannot take the action.
            actionChannel.send(action)
        }
    }
}
