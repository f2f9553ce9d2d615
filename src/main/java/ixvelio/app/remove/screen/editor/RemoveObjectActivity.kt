package ixvelio.app.remove.screen.editor

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ads2.AdsManager
import app.base.BaseActivity
import app.binding.RemoveObjectBinding
import app.remove.coroutine.RemoveObjectClickAction
import app.remove.coroutine.RemoveObjectViewModel
import app.remove.coroutine.StackPopAction
import app.remove.coroutine.removeHistoryCoroutine
import ixvelio.app.remove.R
import app.overlay.RemoveBackgroundState
import ixvelio.app.remove.network.model.DetectObjectModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.state2.ApiError
import ui.state2.DeleteObjectSuccess
import ui.state2.InternetError
import ui.state2.Loading
import ui.state2.NoneState
import ui.state2.RedoDone
import ui.state2.ResetDone
import ui.state2.SaveDone
import ui.state2.UiState
import ui.state2.UndoDone

/**
 * The remove object, wire and text screen (missing from the tree; written from its callers): the picked photo on the
 * pad, brush or lasso strokes or scanned objects to mark, remove, undo and redo, and save through the daily limit and
 * the quality dialog to the saved-image popup.
 */
class RemoveObjectActivity : BaseActivity() {

    val removeViewModel: RemoveObjectViewModel by viewModel()
    override fun getViewModel(): RemoveObjectViewModel = removeViewModel

    lateinit var binding: RemoveObjectBinding

    val adsManager: Lazy<AdsManager> = inject()

    /** Set when the screen is recreated from a saved state, so a save is not counted twice. */
    var isRestored = false

    fun getSessionId(): String = viewModel.getSessionId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRestored = savedInstanceState != null
        binding = RemoveObjectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.padView.setMiniMapView(binding.miniMap)
        binding.btnBack.setOnClickListener { finish() }
        binding.btnRemove.setOnClickListener { removeMarked() }
        binding.btnUndo.setOnClickListener { undo() }
        binding.btnRedo.setOnClickListener { redo() }
        binding.counterView.onClick = RemoveObjectClickAction(this, 3)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.imageFlowReadOnly.collect { if (it != null) binding.padView.setImageBitmap(it) } }
                launch { viewModel.editorStateFlow.collect { onEditorState(it) } }
            }
        }
        if (savedInstanceState == null) viewModel.loadImage()
        updateTabUi()
    }

    /** Sends the strokes drawn on the pad (as a mask) and the picked scanned objects to be erased. */
    fun removeMarked() {
        showLoadingIfStarted(getString(R.string.popup_loading_remove_objects))
        binding.padView.commitStrokes { mask ->
            val pad = binding.padView
            viewModel.removeSelectedObjects(pad.getSelectedIds(), pad.getSelectedObjectTypes(), mask, false, false)
        }
    }

    /** Undoes the last stroke while strokes are drawn, else the last removal. */
    fun undo() {
        if (!viewModel.historyManager.canUndo()) return
        viewModel.pendingRequest?.cancel()
        viewModel.pendingRequest = lifecycleScope.launch { viewModel.removeHistoryCoroutine() }
    }

    fun redo() {
        if (viewModel.historyManager.canRedo()) lifecycleScope.launch { StackPopAction(viewModel).invoke() }
    }

    /** Undo and redo follow the history; saving needs a removal. */
    fun updateTabUi() {
        val history = viewModel.historyManager
        binding.btnUndo.isEnabled = history.canUndo()
        binding.btnRedo.isEnabled = history.canRedo()
        binding.counterView.state = if (history.canUndo()) RemoveBackgroundState.ENABLE else RemoveBackgroundState.DISABLE
    }

    private fun onEditorState(state: UiState) {
        when (state) {
            is Loading -> showLoadingIfStarted("")
            DeleteObjectSuccess.INSTANCE, UndoDone.INSTANCE, RedoDone.INSTANCE, ResetDone.INSTANCE -> {
                dismissLoadingDialog()
                binding.padView.clearStrokes()
            }
            SaveDone.INSTANCE -> {
                dismissLoadingDialog()
                showSavedImagePopup(viewModel.cachedState, getSessionId(), viewModel.getImageId())
            }
            ApiError.INSTANCE -> {
                dismissLoadingDialog()
                showApiErrorDialog()
            }
            InternetError.INSTANCE -> {
                dismissLoadingDialog()
                showInternetErrorDialog()
            }
            NoneState.INSTANCE -> return
            else -> {
                // The scan's result: its objects go on the pad, where a tap picks them.
                dismissLoadingDialog()
                @Suppress("UNCHECKED_CAST")
                val objects = viewModel.uiStateFlow.value.detectedObjects as List<DetectObjectModel>?
                if (objects != null) binding.padView.setDetectObjects(objects)
            }
        }
        updateTabUi()
        // Each state is handled once.
        viewModel.setUiState(NoneState.INSTANCE)
    }
}
