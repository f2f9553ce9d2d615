/*
 * Builds the result screen of the flow, with before and after images, a subtitle and save and
 * photo-selection actions. onCreateView builds EffectItemBinding by hand from the result layout;
 * onViewCreated wires three ResultClickListener targets numbered 0 to 2, a press-and-hold toggle
 * on the frame and a VelvaVelStateCollector tied to the view's lifecycle. onCreate, which runs
 * before any view exists, starts ResultBitmapUpdater on the view model's scope with the navigation
 * index and creates the ImagePicker. photoPicker lives from onCreate to onDestroy, but binding
 * lives only from onCreateView to onDestroyView.
 */
package ixvelio.app.remove.screen.editor.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.binding.EffectItemBinding
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import app.base.BaseActivity
import ixvelio.app.remove.screen.picker.ImagePicker
import androidx.lifecycle.viewModelScope
import velvavel.result.ResultBitmapUpdater
import velvavel.result.ResultViewModel
import velvavel.result.VelvaVelResultArgs
import velvavel.result.VelvaVelStateCollector
import velvavel.result.ResultClickListener

class VelvaVelResultFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_super_erase_result, container, false)
        val backToHome = ViewBindings.findChildViewById<TextView>(view, R.id.back_to_home)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.back_to_home))
        val imageContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.image_container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image_container))
        val imgAfter = ViewBindings.findChildViewById<ImageView>(view, R.id.img_after)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img_after))
        val imgBefore = ViewBindings.findChildViewById<ImageView>(view, R.id.img_before)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img_before))
        val resultSubtitle = ViewBindings.findChildViewById<TextView>(view, R.id.result_subtitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.result_subtitle))
        val save = ViewBindings.findChildViewById<TextView>(view, R.id.save)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.save))
        val selectPhoto = ViewBindings.findChildViewById<MaterialButton>(view, R.id.select_photo)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.select_photo))
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        // The cast throws ClassCastException unless the layout's root is a ConstraintLayout; a
        // missing ID has already thrown a NullPointerException naming it.
        _binding = EffectItemBinding(
            view as ConstraintLayout,
            backToHome,
            imageContainer,
            imgAfter,
            imgBefore,
            resultSubtitle,
            save,
            selectPhoto,
            title,
        )

        return binding.root
    }

    @JvmField
    var photoPicker: ImagePicker? = null

    override fun onDestroy() {
        super.onDestroy()

        // Cleared in onDestroy to match its creation in onCreate, so it does not outlive the
        // fragment.
        this.photoPicker = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.setOnClickListener(ResultClickListener(this, 0))

        binding.tabLayout.setOnClickListener(ResultClickListener(this, 1))

        // Holding the image shows the original, releasing shows the result
        binding.frame.setOnTouchListener { _, event ->
            return@setOnTouchListener when (event.actionMasked) {
                // Returning true on ACTION_DOWN is what makes the frame receive the following
                // ACTION_UP or ACTION_CANCEL; returning false here would end the gesture.
                MotionEvent.ACTION_DOWN -> {

                    // INVISIBLE rather than GONE keeps the layout from shifting while the image is
                    // held.
                    binding.infoGroup.visibility = View.INVISIBLE
                    binding.button.visibility = View.VISIBLE

                    true
                }

                // ACTION_CANCEL also restores the views, so a parent that takes over the gesture
                // does not leave them swapped.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.infoGroup.visibility = View.VISIBLE
                    binding.button.visibility = View.INVISIBLE

                    true
                }

                else -> {
                    // Moves are left unconsumed; they still reach this listener because
                    // ACTION_DOWN was taken.
                    false
                }
            }
        }

        binding.iconView.setOnClickListener(ResultClickListener(this, 2))

        // VelvaVelStateCollector serves as the coroutine block itself; the job is cancelled with
        // the view and started again with each new one.
        viewLifecycleOwner.lifecycleScope.launch(block = VelvaVelStateCollector(this@VelvaVelResultFragment))
    }

    private var _binding: EffectItemBinding? = null

    /**
     * Throws IllegalArgumentException when read outside the span from onCreateView to
     * onDestroyView.
     */
    val binding: EffectItemBinding
        get() = requireNotNull(_binding)

    val resultViewModel by viewModel<ResultViewModel>()

    private val navArgs by navArgs<VelvaVelResultArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on viewModelScope, so a configuration change does not cancel it; a recreated
        // fragment's onCreate launches it again on the same view model.
        resultViewModel.viewModelScope.launch(block = ResultBitmapUpdater(resultViewModel, navArgs.index))

        // The cast fails unless the hosting activity extends BaseActivity, as
        // VelvaVelOnboardingActivity does.
        this.photoPicker = ImagePicker(requireActivity() as BaseActivity)
    }

    companion object {
        internal const val defaultValue = 0
    }
}
