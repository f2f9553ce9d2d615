/*
 * Hosts the main editor. It wires buttons and the brush slider to helper classes, each given the
 * fragment and an action number, and runs collectors that render state while the view is at least
 * started. Two coroutines started in onCreate outlive the view: one applies updates other steps
 * send through the shared ResultViewModel, and the other records the first photo and mask. Brush
 * history lives both in the view's stacks and in copies cached in the view model, which are pushed
 * into each new view. binding is null whenever there is no view, so methods called from outside
 * check it first.
 */
package ixvelio.app.remove.screen.removebg.editor

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ads2.AdsManager
import app.base.BaseActivity
import app.binding.FragmentBinding
import app.overlay.SliderEventDispatcher
import app.overlay.SliderEventHandler
import app.removebg.editor.ApplyEditorResult
import app.removebg.editor.BrushMode
import app.removebg.editor.CounterStateCollector
import app.removebg.editor.EditorClickListener
import app.removebg.editor.EditorParams
import app.removebg.editor.LimitStateCollector
import app.removebg.editor.MainEditorErrorCollector
import app.removebg.editor.MainEditorUiCollector
import app.removebg.editor.MainEditorUiModel
import app.removebg.editor.PurchaseStateCollector
import app.removebg.editor.RemoveBackgroundViewModel
import app.removebg.editor.SaveClickHandler
import app.removebg.editor.SubscriptionStateCollector
import app.removebg.editor.ToolbarStateCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import result.ResultUiState
import result.ResultViewModel
import shared.EditorUpdate
import ui.state.ErrorState
import java.util.Stack

/**
 * The remove-background screen's first step: the picked photo cut out, brushes that erase or restore the cut-out with
 * undo, redo and reset (EditorClickListener), then crop, edit background, or save the cut-out (SaveClickHandler's
 * gates); the crop's result comes back through the shared view model (ApplyEditorResult), a job's progress shows the
 * block view (CounterStateCollector). (Missing from the tree; written from its callers.)
 */
class RemoveBackgroundMainEditorFragment : Fragment() {
    companion object {
        // The callers read these (as the decompiler left them) without using them.
        @JvmField val classMarker = 0
        @JvmField val FRAGMENT_ID = 0
    }

    /**
     * Koin scopes it to the activity, so the editor state survives this fragment's view and other
     * steps can share it.
     */
    val viewModel: RemoveBackgroundViewModel by activityViewModel()
    fun getEditorViewModel(): RemoveBackgroundViewModel = viewModel

    /** The steps' shared view model: the photo the editor opened with (the reset's) and the crop's result for the editor. */
    val sharedViewModel: ResultViewModel by activityViewModels()
    fun getResultViewModel(): ResultViewModel = sharedViewModel

    /** The rewarded ad of the download choice's standard option (PopupActionHandler). */
    @JvmField
    val adsState = inject<AdsManager>()

    /** The views; null while the fragment has none. */
    @JvmField
    var binding: FragmentBinding? = null

    /** The premium plans, opened from the download choice's pro option (PopupActionHandler). */
    @JvmField
    val premiumPlanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The changes the other steps send (the crop's) apply while this step's view is away too.
        lifecycleScope.launch {
            // Runs in the fragment's scope from onCreate until the fragment is destroyed.
            // collectLatest cancels an ApplyEditorResult still running when a newer update
            // arrives.
            sharedViewModel.updateState.collectLatest(ApplyEditorResult(this@RemoveBackgroundMainEditorFragment, null) as suspend (EditorUpdate) -> Unit)
        }
        // The photo and its first cut-out, which the reset goes back to.
        lifecycleScope.launch {
            // Suspends until the editor's state first has a mask path.
            val opened = viewModel.uiState.first { it.maskBitmapPath != null }
            // Succeeds only while the shared state is still the empty one. The first photo and
            // mask are kept, and a later run, such as after re-creation, does not overwrite them.
            sharedViewModel.uiState.compareAndSet(ResultUiState(null, null), ResultUiState(opened.editingBitmapPath, opened.maskBitmapPath))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.back.setOnClickListener { SaveClickHandler(this, 0)() }
        binding.bottomBar.onClick = SaveClickHandler(this, 1)
        binding.editBackground.setOnClickListener(EditorClickListener(this, 0))
        binding.undo.setOnClickListener(EditorClickListener(this, 1))
        binding.redo.setOnClickListener(EditorClickListener(this, 2))
        binding.reset.setOnClickListener(EditorClickListener(this, 4))
        binding.crop.setOnClickListener(EditorClickListener(this, 5))
        binding.erase.setOnClickListener { setBrushMode(BrushMode.ERASE) }
        binding.restore.setOnClickListener { setBrushMode(BrushMode.RESTORE) }
        binding.brushSizeSlider.addOnChangeListener(SliderEventDispatcher(this, 5))
        binding.brushSizeSlider.addOnSliderTouchListener(SliderEventHandler(this, 5))
        binding.editorView.setOnBrushChangeListener { undo, redo ->
            // Copies, so that a snapshot of them (createParams) stays as it was.
            @Suppress("UNCHECKED_CAST")
            viewModel.cachedUndoStack = Stack<Any?>().apply { addAll(undo as Stack<Any?>) }
            @Suppress("UNCHECKED_CAST")
            viewModel.cachedRedoStack = Stack<Any?>().apply { addAll(redo as Stack<Any?>) }
            // Enables the buttons from the stacks just cached.
            refreshUndoRedo()
        }
        // The strokes drawn before the view was last destroyed (while the other steps were shown).
        viewModel.cachedUndoStack?.let { undo ->
            @Suppress("UNCHECKED_CAST")
            binding.editorView.setUndoRedoStacks(Stack<Any?>().apply { addAll(undo as Stack<Any?>) },
                Stack<Any?>().apply { viewModel.cachedRedoStack?.let { addAll(it as Stack<Any?>) } })
        }
        // Runs after the restore, so the buttons match the restored stacks.
        refreshUndoRedo()
        // Returning from another step re-creates the view but keeps the view model. Loading only
        // when there is no editing bitmap keeps the edited photo instead of reopening the picked
        // one.
        if (viewModel.uiState.value.editingBitmap == null) loadPickedPhoto()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors stop when the view drops below STARTED and start again, fresh, when it
            // returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { CounterStateCollector(this@RemoveBackgroundMainEditorFragment)(this) }
                launch { LimitStateCollector(this@RemoveBackgroundMainEditorFragment)(this) }
                launch { PurchaseStateCollector(this@RemoveBackgroundMainEditorFragment)(this) }
                launch { SubscriptionStateCollector(this@RemoveBackgroundMainEditorFragment)(this) }
                launch { MainEditorErrorCollector(this@RemoveBackgroundMainEditorFragment)(this) }
                launch { MainEditorUiCollector(this@RemoveBackgroundMainEditorFragment)(this) }
                launch { ToolbarStateCollector(this@RemoveBackgroundMainEditorFragment)(this) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The photo the picker prepared (PickForRemoveBackground) becomes the editing bitmap. */
    private fun loadPickedPhoto() {
        val path = viewModel.imageProcessor().inputImageFile().path
        lifecycleScope.launch {
            // Decoded on IO. A failed decode leaves the state unchanged.
            val photo = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(path) } ?: return@launch
            // Uses the fragment's scope, so the state is still updated if the view goes away
            // meanwhile.
            viewModel.uiState.update { MainEditorUiModel.copy(it, photo, null, null, path, null, null, null, false, null, 511 - 1 - 8) }
        }
    }

    /** The brush's width on screen (its slider, the merged SliderEventDispatcher/Handler), shown by the preview. */
    fun updateBrushSize(size: Int) {
        // Without a view the change is dropped.
        val binding = binding ?: return
        // In screen pixels. BrushImageView converts it when a stroke starts, so a change during a
        // stroke applies from the next one.
        binding.editorView.binding.brushImageView.brushSize = size.toFloat()
        // The preview is set to size × size pixels, for example 40 × 40. Reassigning layoutParams
        // makes the view lay out again.
        binding.brushSize.layoutParams = binding.brushSize.layoutParams.apply { width = size; height = size }
    }

    private fun setBrushMode(mode: BrushMode) =
        viewModel.uiState.update { MainEditorUiModel.copy(it, null, null, null, null, null, mode, null, false, null, 511 - 32) }

    private fun refreshUndoRedo() {
        val binding = binding ?: return
        val brush = binding.editorView.binding.brushImageView
        // Either history is enough. For example, empty view stacks with one entry in
        // brushHistory's undo stack still enable undo.
        binding.undo.isEnabled = brush.undoStack.isNotEmpty() || viewModel.brushHistory.undoStack.isNotEmpty()
        binding.redo.isEnabled = brush.redoStack.isNotEmpty() || viewModel.brushHistory.redoStack.isNotEmpty()
    }

    /** Goes back to a snapshot: its photo, mask and crop, and its brush strokes. */
    fun applyParams(params: EditorParams) {
        // If either file fails to decode, nothing of the snapshot is applied.
        val photo = BitmapFactory.decodeFile(params.editingBitmapPath) ?: return
        val mask = BitmapFactory.decodeFile(params.maskBitmapPath) ?: return
        viewModel.uiState.update {
            MainEditorUiModel.copy(it, photo, mask, params.cropRect, params.editingBitmapPath, params.maskBitmapPath, null, null, false, null, 480)
        }
        // Without a view the state still changes, but the snapshot's strokes are not put back
        // here.
        binding?.editorView?.setUndoRedoStacks(params.undoBrushActionStack, params.redoBrushActionStack)
    }

    /** EditorClickListener's "reset editor": the editor back to the photo it opened with, as the reset button does. */
    fun resetEditor() = EditorClickListener(this, 4).onClick(binding?.reset)

    /**
     * Shows nothing unless the activity is a BaseActivity.
     */
    fun handleError(error: ErrorState) {
        (activity as? BaseActivity)?.showErrorDialog(error.errorType, error.message, null)
    }
}
