/*
 * Shows the erase editor as a locked demo: undo and redo start disabled, the bottom tools and the
 * pad are fixed to AUTO, the erase switch is held on, and only the remove button and the back
 * image respond to taps, both through EditorClickListener. Work is split by lifetime: onCreate
 * starts ScanObjectContinuation on the view model's scope with the index from the navigation
 * arguments, while onViewCreated starts EditorObserver on the view's lifecycle scope. binding,
 * popupWindow, editorViewModel and navArgs are public, so anything holding this fragment can reach
 * them.
 */
package ixvelio.app.remove.screen.editor.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.RemoveToolsBinding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BottomToolsView
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.customview.IxveLioPadView
import ixvelio.app.remove.customview.VelvaVelSwitchView
import ixvelio.app.remove.screen.editor.RemoveObjectButton
import state.FaceSelectionState
import velvavel.result.EditorClickListener
import velvavel.result.EditorObserver
import velvavel.result.EditorViewModel
import velvavel.result.ScanObjectContinuation
import velvavel.result.EditorFragmentArgs as VelvaVelEditorFragmentArgs
import app.overlay.SelectionMode as ToolMode
import androidx.viewbinding.ViewBindings

class VelvaVelEditorFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_super_erase_editor, container, false)
        val bottomToolsView = ViewBindings.findChildViewById<BottomToolsView>(view, R.id.bottom_tools_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottom_tools_view))
        val btnRedo = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnRedo)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnRedo))
        val btnUndo = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnUndo)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnUndo))
        val rootLayout = view as ConstraintLayout
        val imgBack = ViewBindings.findChildViewById<ImageView>(view, R.id.imgBack)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imgBack))
        val velvaVelSwitchView = ViewBindings.findChildViewById<VelvaVelSwitchView>(view, R.id.super_erase_switch_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.super_erase_switch_view))
        val tvSave = ViewBindings.findChildViewById<SaveButton>(view, R.id.tvSave)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvSave))
        val vHeader = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.vHeader)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.vHeader))
        val vRemove = ViewBindings.findChildViewById<RemoveObjectButton>(view, R.id.vRemove)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.vRemove))
        val vSnapPad = ViewBindings.findChildViewById<IxveLioPadView>(view, R.id.vSnapPad)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.vSnapPad))
        // rootLayout is passed twice, as the binding's root and as a named field, so both refer to
        // the same view.
        _binding = RemoveToolsBinding(
            rootLayout,
            bottomToolsView,
            btnRedo,
            btnUndo,
            rootLayout,
            imgBack,
            velvaVelSwitchView,
            tvSave,
            vHeader,
            vRemove,
            vSnapPad,
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
        // Dismissing here keeps a popup from staying on screen after the view it was shown over is
        // gone.
        popupWindow?.dismiss()
        popupWindow = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnRedo.isEnabled = false
        binding.btnUndo.isEnabled = false
        binding.tvSave.setCounter(3)

        binding.imgBack.setOnClickListener(EditorClickListener(this, 0))
        with(binding.bottomToolsView) {

            // The tool is chosen before disabling; setting isEnabled on a ViewGroup leaves its
            // children enabled, so each touchable descendant is disabled one by one.
            selectTool(ToolMode.AUTO)
            isEnabled = false
            isClickable = false
            for (tool in touchables) {
                tool.isEnabled = false
            }
        }
        with(binding.velvaVelSwitchView) {
            setVelvaVelChecked(true)
            // The switch stays on and cannot be toggled by the user.
            findViewById<View>(R.id.switch_super_erase)!!.isClickable = false
        }
        with(binding.vRemove) {
            // PRO gives the button its inset, spinning-gradient look; tapping it runs the demo removal, which opens
            // the result.
            type = FaceSelectionState.PRO
            setClickListener(EditorClickListener(this@VelvaVelEditorFragment, 1))
        }
        with(binding.vSnapPad) {
            // Matches the AUTO tool selected on the bottom tools.
            setCurrentTool(ToolMode.AUTO)
            setMaskClickable(false)
        }

        // Collect state
        viewLifecycleOwner.lifecycleScope.launch {
            // The view lifecycle scope cancels this when the view is destroyed, and each new view
            // starts a fresh observer.
            EditorObserver(this@VelvaVelEditorFragment).observe()
        }
    }

    private var _binding: RemoveToolsBinding? = null

    /**
     * Throws IllegalArgumentException when read before onCreateView or after onDestroyView, for
     * example by a coroutine that outlives the view.
     */
    val binding: RemoveToolsBinding
        get() = requireNotNull(_binding)


    /**
     * This fragment only dismisses and clears it, in onDestroyView.
     */
    var popupWindow: PopupWindow? = null


    /**
     * Koin scopes this to the fragment, so it survives configuration changes while the fragment
     * instance is recreated.
     */
    val editorViewModel by viewModel<EditorViewModel>()

    /**
     * Read lazily from the fragment's arguments; reading it throws IllegalStateException when the
     * fragment has no arguments.
     */
    val navArgs by navArgs<VelvaVelEditorFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModelScope outlives the view and configuration changes; since onCreate runs again on
        // a recreated fragment, each run launches another ScanObjectContinuation on the same
        // retained view model.
        editorViewModel.viewModelScope.launch { ScanObjectContinuation(editorViewModel, navArgs.index).run() }
    }

    companion object {
        internal const val defaultValue = 0
    }
}
