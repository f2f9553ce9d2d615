/*
 * Binds the editor's views to RemoveObjectViewModel through small listener classes chosen by a
 * kind number, and reads back the view model's state, history and session. Undo and redo are
 * enabled from two sources: the view model's history and the drawing view's own stroke stacks. The
 * save counter follows only the daily limit and the history. A fresh start loads the image, may
 * open a scan tab from ARG_SERVICE, and may show the tutorial; a restored start skips all three
 * and only refreshes the buttons. The tutorial, the suggestion banner and the tooltip are built
 * from view stubs.
 */
package ixvelio.app.remove.screen.editor

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewStub
import androidx.activity.result.contract.ActivityResultContracts
import android.view.View
import androidx.lifecycle.lifecycleScope
import ads2.AdsManager
import app.base.BaseActivity
import app.binding.RemoveObjectBinding
import app.remove.coroutine.EditorButtonClickListener
import app.remove.coroutine.EditorCallback
import app.remove.coroutine.EditorCallbacks
import app.remove.coroutine.RemoveObjectCallback
import app.remove.coroutine.RemoveObjectClickAction
import app.remove.coroutine.RemoveObjectViewModel
import app.remove.coroutine.RevertLongClickListener
import app.remove.coroutine.collectOnCreatedCoroutine
import app.overlay.AutoAiTab
import app.overlay.Axis
import app.overlay.LazyViewStub
import app.overlay.ViewPositionState
import app.overlay.SelectionMode
import androidx.core.view.isVisible
import androidx.core.content.ContextCompat
import databinding.RemoveTutorialBinding
import ixvelio.app.remove.screen.anime.effects.TutorialInflateListener
import com.facebook.internal.y_2
import ixvelio.app.remove.customview.SnapDrawingView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.onboarding.VelvaVelOnboardingActivity
import app.overlay.RemoveBackgroundState
import kotlinx.coroutines.launch
import save.SaveResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The remove object, wire and text screen (missing from the tree; written from its callers): the picked photo on the
 * pad, brush or lasso strokes or scanned objects to mark, remove, undo and redo, and save through the daily limit and
 * the quality dialog to the saved-image popup. The tools are the first commit's: BottomToolsView picks the automatic
 * scan (AutoAiToolView, its tabs heard by RemoveObjectCallback kind 0) or the manual tools (ManualToolsView: brush or
 * lasso, plus or minus, kinds 2 and 3, and the brush size). Opened for remove_wire or remove_text (openService's
 * ARG_SERVICE), it opens that tab, which scans at once, and removes the found mask. Its Super Erase switch
 * (RemoveObjectCallback kind 6) turns the setting on or off for a premium user; any other user gets the Super Erase
 * onboarding the first time and the premium sheet after; when the sheet comes back premium (kind 5), the unlock
 * dialog turns the setting on. The first commit's collectors (EditorLaunchCoroutine) render the view model's states,
 * EditorButtonClickListener runs the buttons and EditorCallbacks the picks and the brush slider.
 */
class RemoveObjectActivity : BaseActivity() {

    val removeViewModel: RemoveObjectViewModel by viewModel()
    override fun getViewModel(): RemoveObjectViewModel = removeViewModel

    /**
     * Set in onCreate before any listener is wired; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RemoveObjectBinding

    /** The tutorial's views once it inflates (TutorialInflateListener); its clicks are TutorialClickListener's. */
    @JvmField var tutorialBinding: RemoveTutorialBinding? = null

    /**
     * Koin's lazy injection, resolved on first use.
     */
    val adsManager: Lazy<AdsManager> = inject()

    /** The premium plan screen, opened by RemoveObjectCallback's last kinds. */
    val premiumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /** Set when the screen is recreated from a saved state, so a save is not counted twice. */
    @JvmField var isRestored = false

    /** The banner over the pad when the scan suggests objects to remove (SuggestionUiUpdater). */
    @JvmField var suggestionBanner: LazyViewStub? = null

    /** The Super Erase tooltip over the switch, shown once after a scan, hidden by a tap or after two seconds. */
    @JvmField var velvaVelTooltip: LazyViewStub? = null

    /** The overlay that a tap hides (EditorButtonClickListener's last kind): the Super Erase tooltip. */
    @JvmField var overlayStub: LazyViewStub? = null

    /**
     * Delegates to the view model, which holds the session.
     */
    fun getSessionId(): String = viewModel.getSessionId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recorded first, so later code can tell a recreation from a first start.
        isRestored = savedInstanceState != null
        binding = RemoveObjectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.padView.setMiniMapView(binding.miniMap)
        binding.btnBack.setOnClickListener(EditorButtonClickListener(this, 0))
        binding.btnRemove.setClickListener(EditorButtonClickListener(this, 3))
        binding.btnUndo.setOnClickListener(EditorButtonClickListener(this, 1))
        // A long press on undo reverts every change, after a confirmation (ClearStateAction).
        binding.btnUndo.setOnLongClickListener(RevertLongClickListener(this))
        binding.btnRedo.setOnClickListener(EditorButtonClickListener(this, 2))
        binding.counterView.onClick = RemoveObjectClickAction(this, 3)
        // Each listener class takes a kind number that picks its action, so these numbers must
        // match the cases in those classes.
        binding.autoAiTool.onTabChanged = RemoveObjectCallback(this, 0)
        binding.vEditor.onBrushTypeChanged = RemoveObjectCallback(this, 2)
        binding.vEditor.onTabChanged = RemoveObjectCallback(this, 3)
        binding.vEditor.onBrushSizeChanged = EditorCallbacks(this, 3)
        binding.toolsView.onToolSelectedListener = EditorCallback(this)
        // An object picked in the automatic tool's list or on the pad is picked in the other too; the list's
        // select-all picks the objects it shows.
        binding.autoAiTool.onObjectSelect = EditorCallbacks(this, 0)
        binding.padView.toggleMaskSelect = EditorCallbacks(this, 2)
        // The callback's own first argument is ignored. The mask ids are read from the adapter at
        // tap time, so objects the list does not show stay as they were.
        binding.autoAiTool.onSelectAll = { _, selected ->
            EditorCallbacks(this, 1).invoke(binding.autoAiTool.adapter.getVisibleObjects().map { it.requiredMaskId }, selected)
        }
        binding.velvaVelSwitch.setOnSwitchClickListener { toggleSuperErase() }
        // Every brush change refreshes undo, redo and the counter, because strokes on the pad
        // count toward undo.
        binding.padView.onBrushChange = { updateTabUi() }
        // A tap on the banner drops the suggestion; one on the tooltip hides it.
        suggestionBanner = overlay(binding.suggestionStub, RemoveObjectClickAction(this, 9)) { RemoveObjectClickAction(this, 9)() }
        velvaVelTooltip = overlay(binding.velvaVelTooltipStub, RemoveObjectClickAction(this, 6), EditorButtonClickListener(this, 4))
        // Both fields hold the same object, so hiding through overlayStub hides velvaVelTooltip.
        overlayStub = velvaVelTooltip
        // The editor's states, images, removed objects, the scan's found objects and the saves left
        // (EditorLaunchCoroutine's collectors).
        lifecycleScope.launch { collectOnCreatedCoroutine(this@RemoveObjectActivity) }
        // Only on a first start; after recreation, the image is not loaded again, no tab is
        // forced, and no tutorial is shown.
        if (savedInstanceState == null) {
            viewModel.loadImage()
            // Any other or missing service leaves the tools as they are.
            when (intent.getStringExtra("ARG_SERVICE")) {
                "remove_wire" -> openAutoAiTab(AutoAiTab.WIRE)
                "remove_text" -> openAutoAiTab(AutoAiTab.TEXT)
            }
            // Both step keys are consulted here, and they are the same keys the dismiss methods
            // below pass to y_2.V.
            if (!y_2.u(y_2.t(), "SHOWN_AI_TUTORIAL", false) || !y_2.u(y_2.t(), "show_brush", false)) showTutorial()
        }
        // Runs on every start, restored or not, so the buttons match the history from the first
        // frame.
        updateTabUi()
    }

    /**
     * The Super Erase switch: premium users turn it over; others are shown its onboarding demo the first time
     * (IS_SUPER_ERASE_ONBOARDING_SHOWN, the flag the home's onboarding popup keeps) and the premium sheet after (its
     * result, kind 5).
     */
    fun toggleSuperErase() {
        // The onboarding branch starts VelvaVelOnboardingActivity and does not run kind 6, so that
        // tap leaves the setting as it was.
        if (!y_2.K() && !y_2.u(y_2.t(), "IS_SUPER_ERASE_ONBOARDING_SHOWN", false)) {
            y_2.V(y_2.t(), "IS_SUPER_ERASE_ONBOARDING_SHOWN", true)
            startActivity(Intent(this, VelvaVelOnboardingActivity::class.java))
        } else {
            RemoveObjectCallback(this, 6).invoke(Unit)
        }
        // The switch shows the setting, not the tap, until the setting changes.
        binding.velvaVelSwitch.setVelvaVelChecked(viewModel.uiStateFlow.value.isVelvaVelEnabled)
    }

    /**
     * The tutorial over the whole screen, one step a visit (the automatic scan, then the brush): its stub, put over
     * the content, is bound by TutorialInflateListener as it inflates; done, it goes away.
     */
    private fun showTutorial() {
        // The stub is created in code and added to the window's content at full size (-1 is
        // MATCH_PARENT) so that the tutorial covers the whole screen.
        val stub = ViewStub(this, R.layout.remove_tutorial)
        requireViewById<ViewGroup>(android.R.id.content).addView(stub, ViewGroup.LayoutParams(-1, -1))
        val onDone: () -> Unit = { hideTutorial() }
        // The listener is set before inflate, the only point where it can hear the inflation. Each
        // call adds a new stub.
        stub.setOnInflateListener(TutorialInflateListener(this, onDone, 1))
        stub.inflate()
    }

    private fun hideTutorial() {
        tutorialBinding?.root?.isVisible = false
        // Sets the status bar to white after the tutorial, whatever colour it had before.
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.white)
    }

    fun showAutoAiTutorial() = showTutorialStep(auto = true)

    fun showBrushTutorial() = showTutorialStep(auto = false)

    private fun showTutorialStep(auto: Boolean) {
        // Does nothing until the tutorial has inflated and tutorialBinding is set.
        val tutorial = tutorialBinding ?: return
        tutorial.autoAiTutorial.isVisible = auto
        tutorial.brushTutorial.isVisible = !auto
        tutorial.tvGuideline.setText(if (auto) R.string.remove_tutorial_auto_ai else R.string.remove_tutorial_brush)
    }

    /** A step put away is not shown again. */
    fun dismissAutoAiTutorial() {
        // Writes the key that onCreate consults, then hides only this step's view, so the tutorial
        // frame stays.
        y_2.V(y_2.t(), "SHOWN_AI_TUTORIAL", true)
        tutorialBinding?.autoAiTutorial?.isVisible = false
    }

    fun dismissBrushTutorial() {
        // The same pattern for the brush step, with its own key.
        y_2.V(y_2.t(), "show_brush", true)
        tutorialBinding?.brushTutorial?.isVisible = false
    }

    /** The first step's button: the automatic tools, whose objects tab scans the photo. */
    fun startAutoAi() {
        // Hides the whole tutorial, not only the first step, before switching to the automatic
        // tools.
        hideTutorial()
        binding.toolsView.selectTool(SelectionMode.AUTO)
    }

    fun showBrushMode() = binding.toolsView.selectTool(SelectionMode.MANUAL)

    /** An overlay at the pad's bottom that slides in from below and goes after two seconds. */
    private fun overlay(stub: ViewStub, dismiss: RemoveObjectClickAction, tap: View.OnClickListener) = LazyViewStub(
        stub, { view: View -> view.apply { setOnClickListener(tap) } }, ViewPositionState(Axis.Y, 1), true, dismiss,
        lifecycleScope, true, 128
    )

    /** A tab of the automatic scan opened from the start: the tab (its scan) and then the automatic tools. */
    private fun openAutoAiTab(tab: AutoAiTab) {
        // The tab is set before the tool switch, so the automatic panel opens on that tab.
        binding.autoAiTool.setCurrentTab(tab)
        binding.toolsView.selectTool(SelectionMode.AUTO)
    }

    /** The tool row's choice (EditorCallback): the row's tab, whose TabSelectedListener (kind 2) switches the panel. */
    fun selectTool(tool: SelectionMode) = binding.toolsView.selectTool(tool)

    /** After the tool row's switch (TabSelectedListener kind 2, which shows the tool's panel): the pad takes the tool. */
    fun updateToolViews() {
        // Reads the tool back from the row, so the pad follows the row even when the switch came
        // from code.
        val tool = binding.toolsView.selectedTool
        binding.padView.setCurrentTool(tool)
        // Only the manual tool re-announces its brush type.
        if (tool == SelectionMode.MANUAL) binding.vEditor.notifyBrushType()
    }

    fun updateActionViews() = updateTabUi()

    /** The states' common end (ScreenStateCollector): the loading popup goes. */
    fun resetUi() = dismissLoadingDialog()

    fun hideLoading() = dismissLoadingDialog()

    fun updateTabs() = updateTabUi()

    fun showMessages(messages: List<String>) = showLoadingDialog(messages)

    /** A loading state without loading (ScreenStateCollector): no popup. */
    fun showEmptyState() = dismissLoadingDialog()

    fun showErrorDialog() = showApiErrorDialog()

    fun openResult(result: SaveResult?, sessionId: String, imageId: String) = showSavedImagePopup(result, sessionId, imageId)

    /** After a pick in the list or on the pad (EditorCallbacks): the list's select-all follows. */
    fun updateSelectionUi() = binding.autoAiTool.updateSelectAllState()

    /** After the list's select-all (EditorCallbacks): the pad shows the picked masks. */
    fun updateMaskUi() = binding.padView.invalidate()

    /** Undo and redo follow the strokes on the pad and the history (EditorButtonClickListener); saving needs a removal. */
    fun updateTabUi() {
        val history = viewModel.historyManager
        // The drawing view is reached through the pad's binding; the cast throws if videoView is
        // not a SnapDrawingView.
        val strokes = binding.padView.binding.videoView as SnapDrawingView
        // Either source enables undo. For example, an empty history with one stroke on the pad's
        // undo stack still enables it.
        binding.btnUndo.isEnabled = history.canUndo() || strokes.undoStack.isNotEmpty()
        binding.btnRedo.isEnabled = history.canRedo() || strokes.redoStack.isNotEmpty()
        updateCounterLabel()
    }

    /** The save button's looks: the daily limit reached first, else saving needs a removal. */
    fun updateCounterLabel() {
        binding.counterView.state = when {
            // The limit wins: once it is reached, the counter shows LIMIT even when there are
            // removals to save.
            viewModel.isLimitReached("remove_object") -> RemoveBackgroundState.LIMIT
            // Only the history counts here, so strokes alone, with no history, leave the counter
            // disabled.
            viewModel.historyManager.canUndo() -> RemoveBackgroundState.ENABLE
            else -> RemoveBackgroundState.DISABLE
        }
    }

    companion object {
        /** Read by RevertLongClickListener (the screen's class, before its work). */
        const val requestCode = 0
        const val companionInit = 0
    }
}
