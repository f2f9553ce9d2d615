package ixvelio.app.remove.screen.removebg.editor

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ads2.AdsManager
import app.base.BaseActivity
import app.dailylimit.TierSelectListener
import app.removebg.editor.BrushMode
import app.removebg.editor.EditorBitmapCallback
import app.removebg.editor.EditorParams
import app.removebg.editor.LimitStateCollector
import app.removebg.editor.MainEditorUiModel
import app.removebg.editor.PurchaseStateCollector
import app.removebg.editor.RemoveBackgroundViewModel
import app.removebg.editor.SaveClickHandler
import app.removebg.editor.SubscriptionStateCollector
import ixvelio.app.remove.databinding.FragmentRemoveBackgroundMainEditorBinding
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.state.ErrorState
import java.util.Stack

/**
 * The remove-background screen's first step: the picked photo cut out, brushes that erase or restore the cut-out with
 * undo and redo, then crop, edit background, or save the cut-out (SaveClickHandler's gates). (Missing from the tree;
 * written from its callers.)
 */
class RemoveBackgroundMainEditorFragment : Fragment(), TierSelectListener {
    companion object {
        // The callers read these (as the decompiler left them) without using them.
        @JvmField val classMarker = 0
        @JvmField val FRAGMENT_ID = 0
    }

    val viewModel: RemoveBackgroundViewModel by activityViewModel()
    fun getEditorViewModel(): RemoveBackgroundViewModel = viewModel

    private val adsManager: AdsManager by inject()

    private var _binding: FragmentRemoveBackgroundMainEditorBinding? = null
    val binding: FragmentRemoveBackgroundMainEditorBinding get() = _binding!!

    /** The premium plans, opened from the download choice's pro option. */
    @JvmField
    val premiumPlanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentRemoveBackgroundMainEditorBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.setOnClickListener { SaveClickHandler(this, 0)() }
        binding.bottomBar.onClick = SaveClickHandler(this, 1)
        binding.undo.setOnClickListener { undo() }
        binding.redo.setOnClickListener { redo() }
        binding.erase.setOnClickListener { setBrushMode(BrushMode.ERASE) }
        binding.restore.setOnClickListener { setBrushMode(BrushMode.RESTORE) }
        binding.crop.setOnClickListener { binding.editorView.checkUndoRedo(EditorBitmapCallback(this, 4)) }
        binding.editBackground.setOnClickListener { binding.editorView.checkUndoRedo(EditorBitmapCallback(this, 1)) }
        binding.editorView.setOnBrushChangeListener { undo, redo ->
            // Copies, so that a snapshot of them (createParams) stays as it was.
            @Suppress("UNCHECKED_CAST")
            viewModel.cachedUndoStack = Stack<Any?>().apply { addAll(undo as Stack<Any?>) }
            @Suppress("UNCHECKED_CAST")
            viewModel.cachedRedoStack = Stack<Any?>().apply { addAll(redo as Stack<Any?>) }
            refreshUndoRedo()
        }
        // The strokes drawn before the view was last destroyed (while the other steps were shown).
        viewModel.cachedUndoStack?.let { undo ->
            @Suppress("UNCHECKED_CAST")
            binding.editorView.setUndoRedoStacks(Stack<Any?>().apply { addAll(undo as Stack<Any?>) },
                Stack<Any?>().apply { viewModel.cachedRedoStack?.let { addAll(it as Stack<Any?>) } })
        }
        if (viewModel.uiState.value.editingBitmap == null) loadPickedPhoto()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { LimitStateCollector(this@RemoveBackgroundMainEditorFragment)(this) }
                launch { PurchaseStateCollector(this@RemoveBackgroundMainEditorFragment)(this) }
                launch { SubscriptionStateCollector(this@RemoveBackgroundMainEditorFragment)(this) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** The photo the picker prepared (PickForRemoveBackground) becomes the editing bitmap. */
    private fun loadPickedPhoto() {
        val path = viewModel.imageProcessor().inputImageFile().path
        lifecycleScope.launch {
            val photo = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(path) } ?: return@launch
            viewModel.uiState.update { MainEditorUiModel.copy(it, photo, null, null, path, null, null, null, false, null, 511 - 1 - 8) }
        }
    }

    private fun setBrushMode(mode: BrushMode) =
        viewModel.uiState.update { MainEditorUiModel.copy(it, null, null, null, null, null, mode, null, false, null, 511 - 32) }

    private fun brushStacks() = binding.editorView.binding.brushImageView.let {
        @Suppress("UNCHECKED_CAST")
        (it.undoStack as Stack<Any?>) to (it.redoStack as Stack<Any?>)
    }

    private fun refreshUndoRedo() {
        val (undo, redo) = brushStacks()
        binding.undo.isEnabled = undo.isNotEmpty() || viewModel.brushHistory.undoStack.isNotEmpty()
        binding.redo.isEnabled = redo.isNotEmpty() || viewModel.brushHistory.redoStack.isNotEmpty()
    }

    /** Takes back the last brush stroke; with none, the last crop (the editor's snapshot before it). */
    fun undo() {
        val (undo, redo) = brushStacks()
        if (undo.isNotEmpty()) {
            redo.add(undo.pop())
            binding.editorView.binding.brushImageView.notifyUndoRedoChange()
        } else if (viewModel.brushHistory.undoStack.isNotEmpty()) {
            val current = viewModel.createParams(false)
            @Suppress("UNCHECKED_CAST")
            applyParams(viewModel.brushHistory.undoStack.pop() as EditorParams)
            @Suppress("UNCHECKED_CAST")
            (viewModel.brushHistory.redoStack as Stack<Any?>).add(current)
        }
        refreshUndoRedo()
    }

    fun redo() {
        val (undo, redo) = brushStacks()
        if (redo.isNotEmpty()) {
            undo.add(redo.pop())
            binding.editorView.binding.brushImageView.notifyUndoRedoChange()
        } else if (viewModel.brushHistory.redoStack.isNotEmpty()) {
            val current = viewModel.createParams(false)
            applyParams(viewModel.brushHistory.redoStack.pop() as EditorParams)
            @Suppress("UNCHECKED_CAST")
            (viewModel.brushHistory.undoStack as Stack<Any?>).add(current)
        }
        refreshUndoRedo()
    }

    /** Goes back to a snapshot: its photo, mask and crop, and its brush strokes. */
    fun applyParams(params: EditorParams) {
        val photo = BitmapFactory.decodeFile(params.editingBitmapPath) ?: return
        val mask = BitmapFactory.decodeFile(params.maskBitmapPath) ?: return
        viewModel.uiState.update {
            MainEditorUiModel.copy(it, photo, mask, params.cropRect, params.editingBitmapPath, params.maskBitmapPath, null, null, false, null, 480)
        }
        binding.editorView.setUndoRedoStacks(params.undoBrushActionStack, params.redoBrushActionStack)
    }

    fun handleError(error: ErrorState) {
        (activity as? BaseActivity)?.showErrorDialog(error.errorType, error.message, null)
    }

    /** The download choice's pro option: the premium plans. */
    override fun onProSelected() {
        premiumPlanLauncher.launch(PremiumPlanActivity.newIntent(requireContext(), "select_remove_bg_download_popup", false))
    }

    /** The download choice's standard option: a rewarded ad, then the save (EditorBitmapCallback's ad answer). */
    override fun onStandardSelected() {
        adsManager.showRewardedAdFromFragment(requireActivity(), EditorBitmapCallback(this, 6))
    }
}
