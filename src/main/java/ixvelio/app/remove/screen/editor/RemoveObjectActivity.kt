package ixvelio.app.remove.screen.editor

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewStub
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ads2.AdsManager
import app.base.BaseActivity
import app.binding.RemoveObjectBinding
import app.remove.coroutine.EditorCallback
import app.remove.coroutine.RemoveObjectCallback
import app.remove.coroutine.RemoveObjectClickAction
import app.remove.coroutine.RemoveObjectViewModel
import app.remove.coroutine.RevertLongClickListener
import app.remove.coroutine.StackPopAction
import app.remove.coroutine.collectObjectsFlow
import app.remove.coroutine.removeHistoryCoroutine
import app.overlay.AutoAiTab
import app.overlay.SelectionMode
import androidx.core.view.isVisible
import androidx.core.content.ContextCompat
import databinding.RemoveTutorialBinding
import ixvelio.app.remove.screen.anime.effects.TutorialInflateListener
import com.facebook.internal.y_2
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
 * the quality dialog to the saved-image popup. The tools are the first commit's: BottomToolsView picks the automatic
 * scan (AutoAiToolView, its tabs heard by RemoveObjectCallback kind 0) or the manual tools (ManualToolsView: brush or
 * lasso, plus or minus, kinds 2 and 3, and the brush size). Opened for remove_wire or remove_text (openService's
 * ARG_SERVICE), it opens that tab, which scans at once, and removes the found mask. Its Super Erase switch
 * (RemoveObjectCallback kind 6) turns the setting on or off for a premium user; any other user gets the Super Erase
 * onboarding the first time and the premium sheet after; when the sheet comes back premium (kind 5), the unlock
 * dialog turns the setting on.
 */
class RemoveObjectActivity : BaseActivity() {

    val removeViewModel: RemoveObjectViewModel by viewModel()
    override fun getViewModel(): RemoveObjectViewModel = removeViewModel

    lateinit var binding: RemoveObjectBinding

    /** The tutorial's views once it inflates (TutorialInflateListener); its clicks are TutorialClickListener's. */
    @JvmField var tutorialBinding: RemoveTutorialBinding? = null

    val adsManager: Lazy<AdsManager> = inject()

    /** The premium plan screen, opened by RemoveObjectCallback's last kinds. */
    val premiumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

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
        binding.btnRemove.setOnClickListener { binding.padView.commitStrokes { RemoveObjectCallback(this, 4).invoke(it) } }
        binding.btnUndo.setOnClickListener { undo() }
        // A long press on undo reverts every change, after a confirmation (ClearStateAction).
        binding.btnUndo.setOnLongClickListener(RevertLongClickListener(this))
        binding.btnRedo.setOnClickListener { redo() }
        binding.counterView.onClick = RemoveObjectClickAction(this, 3)
        binding.autoAiTool.onTabChanged = RemoveObjectCallback(this, 0)
        binding.vEditor.onBrushTypeChanged = RemoveObjectCallback(this, 2)
        binding.vEditor.onTabChanged = RemoveObjectCallback(this, 3)
        binding.vEditor.onBrushSizeChanged = { dragging, size -> showBrushSize(dragging, size) }
        binding.toolsView.onToolSelectedListener = EditorCallback(this)
        // An object picked in the automatic tool's list or on the pad is picked in the other too (EditorCallbacks'
        // kinds 0 and 2, which stay out).
        binding.autoAiTool.onObjectSelect = { maskId, selected -> binding.padView.setMasksSelected(listOf(maskId), selected) }
        binding.padView.toggleMaskSelect = { maskId, selected -> binding.autoAiTool.setSelectedByMaskIds(setOf(maskId), selected) }
        binding.velvaVelSwitch.setOnSwitchClickListener { toggleSuperErase() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.imageFlowReadOnly.collect { if (it != null) binding.padView.setImageBitmap(it) } }
                launch { viewModel.editorStateFlow.collect { onEditorState(it) } }
                // The saves left on the save button (CounterUpdater).
                launch { collectObjectsFlow() }
                launch {
                    viewModel.uiStateFlow.collect { binding.velvaVelSwitch.setVelvaVelChecked(it.isProUser && it.isVelvaVelEnabled) }
                }
            }
        }
        if (savedInstanceState == null) {
            viewModel.loadImage()
            when (intent.getStringExtra("ARG_SERVICE")) {
                "remove_wire" -> openAutoAiTab(AutoAiTab.WIRE)
                "remove_text" -> openAutoAiTab(AutoAiTab.TEXT)
            }
            if (!y_2.u(y_2.t(), "SHOWN_AI_TUTORIAL", false) || !y_2.u(y_2.t(), "show_brush", false)) showTutorial()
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
        if (!y_2.K() && !y_2.u(y_2.t(), "IS_SUPER_ERASE_ONBOARDING_SHOWN", false)) {
            y_2.V(y_2.t(), "IS_SUPER_ERASE_ONBOARDING_SHOWN", true)
            startActivity(Intent(this, VelvaVelOnboardingActivity::class.java))
        } else {
            RemoveObjectCallback(this, 6).invoke(Unit)
        }
        // The switch shows the setting, not the tap, until the setting changes.
        binding.velvaVelSwitch.setVelvaVelChecked(state.isProUser && state.isVelvaVelEnabled)
    }

    /**
     * The tutorial over the whole screen, one step a visit (the automatic scan, then the brush): its stub, put over
     * the content, is bound by TutorialInflateListener as it inflates; done, it goes away.
     */
    private fun showTutorial() {
        val stub = ViewStub(this, R.layout.remove_tutorial)
        requireViewById<ViewGroup>(android.R.id.content).addView(stub, ViewGroup.LayoutParams(-1, -1))
        val onDone: () -> Unit = { hideTutorial() }
        stub.setOnInflateListener(TutorialInflateListener(this, onDone, 1))
        stub.inflate()
    }

    private fun hideTutorial() {
        tutorialBinding?.root?.isVisible = false
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.white)
    }

    fun showAutoAiTutorial() = showTutorialStep(auto = true)

    fun showBrushTutorial() = showTutorialStep(auto = false)

    private fun showTutorialStep(auto: Boolean) {
        val tutorial = tutorialBinding ?: return
        tutorial.autoAiTutorial.isVisible = auto
        tutorial.brushTutorial.isVisible = !auto
        tutorial.tvGuideline.setText(if (auto) R.string.remove_tutorial_auto_ai else R.string.remove_tutorial_brush)
    }

    /** A step put away is not shown again. */
    fun dismissAutoAiTutorial() {
        y_2.V(y_2.t(), "SHOWN_AI_TUTORIAL", true)
        tutorialBinding?.autoAiTutorial?.isVisible = false
    }

    fun dismissBrushTutorial() {
        y_2.V(y_2.t(), "show_brush", true)
        tutorialBinding?.brushTutorial?.isVisible = false
    }

    /** The first step's button: the automatic tools, whose objects tab scans the photo. */
    fun startAutoAi() {
        hideTutorial()
        binding.toolsView.selectTool(SelectionMode.AUTO)
    }

    fun showBrushMode() = binding.toolsView.selectTool(SelectionMode.MANUAL)

    /** A tab of the automatic scan opened from the start: the tab (its scan) and then the automatic tools. */
    private fun openAutoAiTab(tab: AutoAiTab) {
        binding.autoAiTool.setCurrentTab(tab)
        binding.toolsView.selectTool(SelectionMode.AUTO)
    }

    /**
     * The tool row's choice (EditorCallback): the pad's mode and the panel shown; back on the automatic objects tab,
     * the tab is heard again (its scan, as TabSelectedListener does for the row), and the manual tools hand their
     * brush on.
     */
    fun selectTool(tool: SelectionMode) {
        binding.padView.setCurrentTool(tool)
        binding.autoAiTool.isVisible = tool == SelectionMode.AUTO
        binding.vEditor.isVisible = tool == SelectionMode.MANUAL
        if (tool == SelectionMode.MANUAL) binding.vEditor.notifyBrushType()
        else if (binding.autoAiTool.getCurrentTab() == AutoAiTab.OBJECTS) binding.autoAiTool.onTabChanged?.invoke(AutoAiTab.OBJECTS)
        updateTabUi()
    }

    /** The brush size slider (EditorCallbacks' last kind): the preview shows the size while it moves; the pad takes it. */
    private fun showBrushSize(dragging: Boolean, size: Int) {
        binding.brushPreview.isVisible = dragging
        if (!dragging) return
        binding.brushPreview.updateLayoutParams { width = size; height = size }
        binding.padView.setBrushSize(size.toFloat())
    }

    /** What the scan of the current tab found goes on the pad: the objects to tap, or the text or wire mask. */
    private fun showFound() {
        val state = viewModel.uiStateFlow.value
        val pad = binding.padView
        when (binding.autoAiTool.getCurrentTab()) {
            AutoAiTab.OBJECTS -> {
                @Suppress("UNCHECKED_CAST")
                (state.detectedObjects as List<DetectObjectModel>?)?.let {
                    pad.setDetectObjects(it)
                    // The automatic tool's list of them, as SuggestionUiUpdater (out) fills it.
                    val tool = binding.autoAiTool
                    tool.objects.apply { clear(); addAll(it) }
                    tool.adapter.objects.apply { clear(); addAll(it) }
                    tool.adapter.notifyDataSetChanged()
                    tool.updateSelectAllState()
                }
            }
            AutoAiTab.TEXT -> state.textMask?.let { pad.setTextMask(it); pad.setTextMaskVisibility(true) }
            AutoAiTab.WIRE -> state.wireMask?.let { pad.setWireMask(it); pad.setWireMaskVisibility(true) }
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
        updateCounterLabel()
    }

    /** The save button's looks: the daily limit reached first, else saving needs a removal. */
    fun updateCounterLabel() {
        binding.counterView.state = when {
            viewModel.isLimitReached("remove_object") -> RemoveBackgroundState.LIMIT
            viewModel.historyManager.canUndo() -> RemoveBackgroundState.ENABLE
            else -> RemoveBackgroundState.DISABLE
        }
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
                showFound()
                binding.autoAiTool.setCurrentTabEmpty(false)
                binding.autoAiTool.setLoadingVisibility(false)
            }
            NoObjectDetected.INSTANCE -> {
                // The automatic tool's empty tab, with its message.
                dismissLoadingDialog()
                binding.autoAiTool.setCurrentTabEmpty(true)
                binding.autoAiTool.setLoadingVisibility(false)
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
        const val companionInit = 0
    }
}
