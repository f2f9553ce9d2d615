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
import com.facebook.appevents.j_2
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BottomToolsView
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.customview.IxveLioPadView
import ixvelio.app.remove.customview.VelvaVelSwitchView
import ixvelio.app.remove.screen.editor.RemoveObjectButton
import state.FaceSelectionState
import velvavel.EditorViewModel
import velvavel.VelvaVelEditorFragmentArgs
import tool.ToolMode
import views.ViewLookup

class VelvaVelEditorFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_super_erase_editor, container, false)
        val bottomToolsView = ViewLookup.findChildViewById<BottomToolsView>(R.id.bottom_tools_view, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottom_tools_view))
        val btnRedo = ViewLookup.findChildViewById<ImageButton>(R.id.btnRedo, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnRedo))
        val btnUndo = ViewLookup.findChildViewById<ImageButton>(R.id.btnUndo, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnUndo))
        val rootLayout = view as ConstraintLayout
        val imgBack = ViewLookup.findChildViewById<ImageView>(R.id.imgBack, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imgBack))
        val velvaVelSwitchView = ViewLookup.findChildViewById<VelvaVelSwitchView>(R.id.super_erase_switch_view, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.super_erase_switch_view))
        val tvSave = ViewLookup.findChildViewById<SaveButton>(R.id.tvSave, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvSave))
        val vHeader = ViewLookup.findChildViewById<ConstraintLayout>(R.id.vHeader, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.vHeader))
        val vRemove = ViewLookup.findChildViewById<RemoveObjectButton>(R.id.vRemove, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.vRemove))
        val vSnapPad = ViewLookup.findChildViewById<IxveLioPadView>(R.id.vSnapPad, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.vSnapPad))
        // rootLayout is passed twice because the same root view fills two slots of the binding.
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
        // The popup is dismissed together with the view so it never outlives the window it is
        // anchored to.
        popupWindow?.dismiss()
        popupWindow = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This screen is a non-interactive preview: undo, redo and every tool are disabled and
        // AUTO is forced.
        binding.btnRedo.isEnabled = false
        binding.btnUndo.isEnabled = false
        binding.tvSave.setCounter(3)

        binding.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }
        with(binding.bottomToolsView) {

            selectTool(ToolMode.AUTO)
            isEnabled = false
            isClickable = false
            // Disabling the container alone does not disable its children, so each touchable tool
            // is turned off separately.
            for (tool in touchables) {
                tool.isEnabled = false
            }
        }
        with(binding.velvaVelSwitchView) {
            setVelvaVelChecked(true)
            // The switch stays on but cannot be toggled by the user; only editorState updates it.
            this.binding.switchCompat.isClickable = false
        }
        with(binding.vRemove) {
            // PRO gives the button its inset, spinning-gradient look, and tapping it opens the
            // purchase screen instead of running a removal.
            type = FaceSelectionState.PRO
            setOnClickListener {
                findNavController().navigate(
                    VelvaVelEditorFragmentDirections.navigateToRevenueCat(),
                )
            }
        }
        with(binding.vSnapPad) {
            setCurrentTool(ToolMode.AUTO)
            setMaskClickable(false)
        }

        // Collect state
        j_2.C(this) {
            editorViewModel.editorState.collect { state ->
                binding.velvaVelSwitchView.setVelvaVelChecked(state.velvaVelEnable)
                binding.vSnapPad.setCurrentTool(state.toolMode)
            }
        }
    }

    private var _binding: RemoveToolsBinding? = null

    private val binding: RemoveToolsBinding
        get() = requireNotNull(_binding)


    private var popupWindow: PopupWindow? = null


    private val editorViewModel by viewModel<EditorViewModel>()

    private val navArgs by navArgs<VelvaVelEditorFragmentArgs>()

    /**
     * Loading in onCreate runs once per fragment instance, not again each time the view is
     * recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editorViewModel.loadFromUri(navArgs.index)
    }

    companion object {
        internal const val defaultValue = 0
    }
}
