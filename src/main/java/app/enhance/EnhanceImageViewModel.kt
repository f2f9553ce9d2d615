/*
 * Holds the enhance screen's state (detected faces, the chosen version index, zoom, image paths)
 * and exposes it as flows that the activity's collectors observe. The work runs in coroutine and
 * task classes that get this view model and write their results back into its states. Construction
 * calls trackImageLoad through init, which starts the setup coroutine. Selection changes go
 * through onStateChanged or updateFaceSelection. Both cancel taskJob before launching new work.
 * Loading messages go through updateLoadingMessage, which replaces the previous loadJob.
 */
package app.enhance

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import auth.AuthState
import app.auth.ImageRepository
import app.base.BaseViewModel
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.remove.erase.ImageProcessor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.AdditionFaceResponse
import ixvelio.app.remove.repository.SubscriptionRepository
import ui.state.ErrorAction
import ui.state.ErrorState
import ui.state.ErrorType
import ui.state.PlainState
import ui.state.ScreenState

class EnhanceImageViewModel(
    val imageStorage: ImageProcessor,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    val appSettings: ImageRepository,
    private val imageLoader: ImageLoader,
    ) : BaseViewModel(
        imageStorage,
        subscriptionRepository,
        context,
        appSettings,
    ) {

    /**
     * Detected faces. FaceEnhanceTask looks a face up by id with first, so the selected id must be
     * in this list or the task throws.
     */
    var faces = emptyList<AdditionFaceResponse>()

    /** The loading dialog's state: none, or loading with a message. */
    val loadState = MutableStateFlow<ScreenState>(PlainState.DEFAULT)

    /** Each enhance mode's last result, by the mode's number as text. */
    val resultMap = mutableMapOf<String, EnhanceResponse>()

    /** The result as saved to the gallery, and whether a newer result is still unsaved. */
    var savedImage: Uri? = null
    var needsSave = false

    /** Shows a failed request's error: no connection when the request got no answer (code 0), else a failed call. */
    suspend fun handleError(errorCode: Int, action: ErrorAction) {
        errorChannel.send(ErrorState(if (errorCode == 0) ErrorType.NETWORK else ErrorType.API, null, action))
    }

    /** Pastes every face in its version for model onto the enhanced image. */
    suspend fun enhance(model: Int) {
        // Every face id maps to the same model, e.g. ids 3 and 7 with model 2 give {3=2, 7=2}.
        // Faces sharing a key, including a null id, collapse into one entry. The coroutine runs in
        // the caller, not in a new launch.
        EnhanceProcessCoroutine(this, faces.associate<AdditionFaceResponse, Int?, Int> { it.faceId to model }).invoke(viewModelScope)
    }

    /**
     * Null until a face list is published; the UI reads it only through faceListFlow.
     */
    private val faceListState =
        MutableStateFlow<List<AdditionFaceResponse>?>(null)

    val faceListFlow = faceListState.asStateFlow()

    /**
     * Path of the cropped face preview saved by FaceEnhanceTask, observed by
     * ObserveSelectionCollector.
     */
    val resultState = MutableStateFlow<String?>(null)
    val resultFlow = resultState.asStateFlow()

    /**
     * Built from faces as it stands at construction, so later reassignments of faces do not change
     * this initial value.
     */
    val sizeState = MutableStateFlow(AdditionalFaceState(3, faces))
    val sizeFlow: StateFlow<AdditionalFaceState> = sizeState.asStateFlow()

    /**
     * Index into each face's list of versions. FaceEnhanceTask falls back to an empty path when
     * the index is out of range.
     */
    var selectedIndex = 0

    /**
     * Divides the size ratio in FaceEnhanceTask. For example, an original width of 4000, a current
     * width of 1000 and zoom 2 give ratio 2, so a box value of 400 becomes 200.
     */
    var zoom = 1

    /**
     * Path returned by cropFace after a face is pasted onto the original, observed by
     * ObserveCounterCollector.
     */
    val pathState = MutableStateFlow<String?>(null)

    val pathFlow: StateFlow<String?> = pathState.asStateFlow()

    /**
     * True while FaceEnhanceTask runs. The task sets it back to false when it finishes or when an
     * image size cannot be read.
     */
    val doneState = MutableStateFlow(false)

    val doneFlow: StateFlow<Boolean> = doneState.asStateFlow()

    /**
     * Buffered, so senders do not suspend until the buffer fills. receiveAsFlow hands each event
     * to only one collector.
     */
    val eventChannel = Channel<Any>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    var editState: EditState = NoFaceSelected.InstanceNoFaceSelected
    /**
     * Starts empty. FaceEnhanceTask turns null into an empty path.
     */
    var currentPath: String? = ""

    /**
     * Logs the load event with an empty bundle, then runs the setup coroutine off the main thread
     * in its own launched scope.
     */
    fun trackImageLoad() {
        val bundle = Bundle()
        Firebase.analytics.logEvent("EDITOR_LOAD_IMAGE", bundle)
        viewModelScope.launch(Dispatchers.Default) {
            EnhanceSetupCoroutine(this@EnhanceImageViewModel).invoke(this)
        }
    }

    var originalPath: String? = ""

    fun startObserving() {
        viewModelScope.launch(Dispatchers.Default) {
            EnhanceBitmapCoroutine(
                this@EnhanceImageViewModel
            ).invoke(this)
        }
    }

     /**
      * The previous face task is cancelled before the state changes, so it stops before the new
      * state applies. The NoFaceSelected job is not stored in taskJob, so a later call cannot
      * cancel it.
      */
     fun onStateChanged(state: EditState ) {
        taskJob?.cancel()

        editState = state

        when(state) {
            is NoFaceSelected -> {
                viewModelScope.launch {
                    EnhanceStateCoroutine(this@EnhanceImageViewModel).invoke(this)
                }
            }

             is FaceId  -> {
                taskJob = viewModelScope.launch {
                    FaceEnhanceTask(this@EnhanceImageViewModel, state).run()
                }
            }
        }
    }

    val faceIds = mutableMapOf<Int, Int>()
    var faceSizes = mapOf(2 to 2, 4 to 4)

    var isBusy: Boolean = false

    /**
     * The running face job. It is cancelled at the start of onStateChanged and
     * updateFaceSelection.
     */
    var taskJob: Job? = null

    /**
     * selectedIndex is set before any launch because both branches' tasks read it.
     */
    fun updateFaceSelection(index: Int) {
        taskJob?.cancel()

        selectedIndex = index
        // Copied into a val so the when branches can smart-cast it; editState is a var.
        val state = editState

        when (state) {
            is NoFaceSelected -> {

                // Every face gets the chosen index, e.g. ids 1 and 5 with index 2 give {1=2, 5=2}.
                // A face without an id throws here.
                val facesMap = faces.associate<AdditionFaceResponse, Int?, Int> {
                    it.faceId!! to index
                }


                taskJob = viewModelScope.launch(Dispatchers.Default) {
                    EnhanceProcessCoroutine(
                        this@EnhanceImageViewModel,
                        facesMap
                    ).invoke(this)
                }
            }

            is FaceId -> {
                taskJob = viewModelScope.launch {
                    FaceEnhanceTask(this@EnhanceImageViewModel, state).run()
                }
            }
        }
    }

    var hasLoaded = false

    /**
     * Keeps at most one pending loading-message sender.
     */
    private var loadJob: Job? = null

    // Runs once every property above has been initialized.
    init {
        trackImageLoad()
    }

    companion object {
        /**
         * Returns null when the request fails or the drawable is not a BitmapDrawable.
         */
        suspend fun loadBitmap(viewModel: EnhanceImageViewModel, path: String): Bitmap? {
            // Software bitmap, so its pixels can be read and cropped.
            val request = ImageRequest.Builder(
                viewModel.context
            )
                .data(
                    path
                )
                .allowHardware(false)
                .scale(Scale.FILL)
                .build()

            return (viewModel.imageLoader.execute(request) as? SuccessResult)
                ?.drawable
                ?.let {
                    (it as? BitmapDrawable)?.bitmap
                }
        }

        /**
         * AuthState.Enhancing selects the enhancing message, and any other state selects the
         * finishing one.
         */
        fun updateLoadingMessage(viewModel: EnhanceImageViewModel, result: AuthState) {
            val titleRef = Ref.IntRef()
            titleRef.element = if (result == AuthState.Enhancing) {
                R.string.popup_loading_enhancing
            } else {
                R.string.popup_loading_finishing
            }

            // Cancelling first ensures that an older sender still waiting to run cannot emit after
            // the newer one.
            viewModel.loadJob?.cancel()
            viewModel.loadJob = viewModel.viewModelScope.launch(Dispatchers.Default) {
                EnhanceEventSender(viewModel, titleRef).run()
            }
        }
    }


}
