package ixvelio.app.remove.screen.editor

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ads2.AdsManager
import app.base.BaseActivity
import app.premium.VelvaVelPremiumSheet
import app.remove.coroutine.VelvaVelUnlockDialog
import app.binding.RemoveObjectBinding
import app.remove.coroutine.RemoveObjectClickAction
import app.remove.coroutine.RemoveObjectViewModel
import app.remove.coroutine.RevertLongClickListener
import app.remove.coroutine.updateLoadingStateCoroutine
import app.remove.coroutine.StackPopAction
import app.remove.coroutine.removeHistoryCoroutine
import app.remove.coroutine.removeTextScanCoroutine
import app.remove.coroutine.removeWireScanCoroutine
import app.overlay.AutoAiTab
import app.overlay.ManualToolType
import app.overlay.SelectionMode
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.facebook.internal.y_2
import extensions.isNetworkAvailable
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.onboarding.VelvaVelOnboardingActivity
import app.overlay.RemoveBackgroundState
import ixvelio.app.remove.network.model.DetectObjectModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.state2.ApiError
import ui.state2.DeleteObjectSuccess
import ui.state2.DetectedObject
import ui.state2.InternetError
import ui.state2.Loading
import ui.state2.NoObjectDetected
import ui.state2.NoneState
import ui.state2.RedoDone
import ui.state2.ResetDone
import ui.state2.SaveDone
import ui.state2.UiState
import ui.state2.UndoDone

/**
 * The remove object, wire and text screen (missing from the tree; written from its callers): the picked photo on the
 * pad, brush or lasso strokes or scanned objects to mark, remove, undo and redo, and save through the daily limit and
 * the quality dialog to the saved-image popup. Opened for remove_wire or remove_text (openService's ARG_SERVICE), it
 * scans for them at once and removes the found mask; the automatic tool's tabs are those of RemoveObjectCallback.
 * Its Super Erase switch (RemoveObjectCallback kind 6) turns the setting on or off for a premium user; any other
 * user gets the Super Erase onboarding the first time and the premium sheet after; when the sheet comes back
 * premium, the unlock dialog turns the setting on.
 */
class RemoveObjectActivity : BaseActivity() {

    val removeViewModel: RemoveObjectViewModel by viewModel()
    override fun getViewModel(): RemoveObjectViewModel = removeViewModel

    lateinit var binding: RemoveObjectBinding

    val adsManager: Lazy<AdsManager> = inject()

    /** The automatic tool's tab: the service's own scan (wires, text) or the detected objects. */
    var autoAiTab = AutoAiTab.OBJECTS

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
        // A long press on undo reverts every change, after a confirmation (ClearStateAction).
        binding.btnUndo.setOnLongClickListener(RevertLongClickListener(this))
        binding.btnRedo.setOnClickListener { redo() }
        binding.counterView.onClick = RemoveObjectClickAction(this, 3)
        autoAiTab = when (intent.getStringExtra("ARG_SERVICE")) {
            "remove_wire" -> AutoAiTab.WIRE
            "remove_text" -> AutoAiTab.TEXT
            else -> AutoAiTab.OBJECTS
        }
        binding.btnBrush.setOnClickListener { selectManualTool(ManualToolType.BRUSH_PLUS) }
        binding.btnLasso.setOnClickListener { selectManualTool(ManualToolType.LASSO_PLUS) }
        binding.btnAuto.setOnClickListener { selectAutoAiTab(autoAiTab) }
        binding.superEraseSwitch.setOnSwitchClickListener { toggleSuperErase() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.imageFlowReadOnly.collect { if (it != null) binding.padView.setImageBitmap(it) } }
                launch { viewModel.editorStateFlow.collect { onEditorState(it) } }
                launch {
                    viewModel.uiStateFlow.collect { binding.superEraseSwitch.setVelvaVelChecked(it.isProUser && it.isVelvaVelEnabled) }
                }
            }
        }
        if (savedInstanceState == null) {
            viewModel.loadImage()
            if (autoAiTab != AutoAiTab.OBJECTS) selectAutoAiTab(autoAiTab)
        }
        updateTabUi()
    }

    /**
     * The Super Erase switch: premium users turn it over; others are shown its onboarding demo the first time
     * (IS_SUPER_ERASE_ONBOARDING_SHOWN, the flag the home's onboarding popup keeps) and the premium sheet after (its
     * result, kind 5).
     */
    fun toggleSuperErase() {
        val state = viewModel.uiStateFlow.value
        if (y_2.K()) {
            viewModel.viewModelScope.launch { viewModel.updateLoadingStateCoroutine() }
        } else if (!y_2.u(y_2.t(), "IS_SUPER_ERASE_ONBOARDING_SHOWN", false)) {
            y_2.V(y_2.t(), "IS_SUPER_ERASE_ONBOARDING_SHOWN", true)
            startActivity(Intent(this, VelvaVelOnboardingActivity::class.java))
        } else {
            supportFragmentManager.setFragmentResultListener("premium_result", this) { _, result ->
                if (result.getBoolean("bundle_premium_result")) {
                    binding.superEraseSwitch.setVelvaVelChecked(true)
                    VelvaVelUnlockDialog().show(supportFragmentManager, null)
                }
            }
            VelvaVelPremiumSheet().show(supportFragmentManager, null)
        }
        // The switch shows the setting, not the tap, until the setting changes.
        binding.superEraseSwitch.setVelvaVelChecked(state.isProUser && state.isVelvaVelEnabled)
    }

    /** Strokes by hand: the brush or the lasso (RemoveObjectCallback's kind 2). */
    fun selectManualTool(type: ManualToolType) {
        binding.padView.setCurrentTool(SelectionMode.MANUAL)
        binding.padView.setBrushType(type)
        binding.tvNoObjects.isVisible = false
    }

    /**
     * The automatic tool on a tab (RemoveObjectCallback's kind 0): objects start the object scan; text and wires are
     * scanned once, their mask kept after; with no network the scan is not sent and the connection error shows.
     */
    fun selectAutoAiTab(tab: AutoAiTab) {
        autoAiTab = tab
        binding.padView.setCurrentTool(SelectionMode.AUTO)
        binding.padView.setSelectedAutoAiTab(tab)
        val state = viewModel.uiStateFlow.value
        when (tab) {
            AutoAiTab.OBJECTS -> viewModel.startProcessing()
            AutoAiTab.TEXT -> if (state.textMask == null) scan { viewModel.removeTextScanCoroutine() }
            AutoAiTab.WIRE -> if (state.wireMask == null) scan { viewModel.removeWireScanCoroutine() }
        }
        updateTabUi()
    }

    private fun scan(job: suspend () -> Unit) {
        if (!isNetworkAvailable()) viewModel.setUiState(InternetError.INSTANCE)
        else viewModel.viewModelScope.launch { job() }
    }

    /** What the scan of the current tab found goes on the pad: the objects to tap, or the text or wire mask. */
    private fun showFound() {
        val state = viewModel.uiStateFlow.value
        val pad = binding.padView
        when (autoAiTab) {
            AutoAiTab.OBJECTS -> {
                @Suppress("UNCHECKED_CAST")
                (state.detectedObjects as List<DetectObjectModel>?)?.let { pad.setDetectObjects(it) }
            }
            AutoAiTab.TEXT -> state.textMask?.let { pad.setTextMask(it); pad.setTextMaskVisibility(true) }
            AutoAiTab.WIRE -> state.wireMask?.let { pad.setWireMask(it); pad.setWireMaskVisibility(true) }
        }
    }

    /** Sends the strokes drawn on the pad (as a mask) and the picked scanned objects to be erased. */
    fun removeMarked() {
        showLoadingIfStarted(getString(R.string.popup_loading_remove_objects))
        binding.padView.commitStrokes { mask ->
            val pad = binding.padView
            // The text or wire mask goes with the strokes when the screen is on that tab (RemoveObjectCallback).
            viewModel.removeSelectedObjects(pad.getSelectedIds(), pad.getSelectedObjectTypes(), mask,
                autoAiTab == AutoAiTab.TEXT, autoAiTab == AutoAiTab.WIRE)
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
            DetectedObject.INSTANCE -> {
                dismissLoadingDialog()
                binding.tvNoObjects.isVisible = false
                showFound()
            }
            NoObjectDetected.INSTANCE -> {
                // The automatic tool's empty tab, with its message (AutoAiToolView.updateEmptyState).
                dismissLoadingDialog()
                binding.tvNoObjects.setText(when (autoAiTab) {
                    AutoAiTab.OBJECTS -> R.string.editor_objects_list_empty_message
                    AutoAiTab.TEXT -> R.string.remove_text_no_object_found
                    AutoAiTab.WIRE -> R.string.remove_wire_no_object_found
                })
                binding.tvNoObjects.isVisible = true
            }
            NoneState.INSTANCE -> return
            else -> dismissLoadingDialog()
        }
        updateTabUi()
        // Each state is handled once.
        viewModel.setUiState(NoneState.INSTANCE)
    }

    companion object {
        /** Read by RevertLongClickListener (the screen's class, before its work). */
        const val requestCode = 0
    }
}
