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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.EffectItemBinding
import com.facebook.appevents.j_2
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.base.BaseActivity
import ixvelio.app.remove.screen.picker.FaceItem
import velvavel.result.ResultViewModel
import velvavel.VelvaVelResultFragmentArgs
import views.ViewLookup

class VelvaVelResultFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_super_erase_result, container, false)
        val backToHome = ViewLookup.findChildViewById<TextView>(R.id.back_to_home, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.back_to_home))
        val imageContainer = ViewLookup.findChildViewById<FrameLayout>(R.id.image_container, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image_container))
        val imgAfter = ViewLookup.findChildViewById<ImageView>(R.id.img_after, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img_after))
        val imgBefore = ViewLookup.findChildViewById<ImageView>(R.id.img_before, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img_before))
        val resultSubtitle = ViewLookup.findChildViewById<TextView>(R.id.result_subtitle, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.result_subtitle))
        val save = ViewLookup.findChildViewById<TextView>(R.id.save, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.save))
        val selectPhoto = ViewLookup.findChildViewById<MaterialButton>(R.id.select_photo, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.select_photo))
        val title = ViewLookup.findChildViewById<TextView>(R.id.title, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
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

    /**
     * Created in onCreate and kept until onDestroy, so it survives view recreation; clicks before
     * it exists do nothing.
     */
    private var photoPicker: FaceItem? = null

    /**
     * Cleared in onDestroy, not onDestroyView, to match the lifetime it was created with in
     * onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()

        this.photoPicker = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backToHome.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.selectPhoto.setOnClickListener {
            this.photoPicker?.launchSelectPhotoFrom(
                FaceItem.Source.MEDIA_LIBRARY,
            )
        }

        // Holding the image shows the original, releasing shows the result
        binding.imageContainer.setOnTouchListener { _, event ->
            return@setOnTouchListener when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {

                    binding.imgAfter.visibility = View.INVISIBLE
                    binding.imgBefore.visibility = View.VISIBLE

                    true
                }

                // CANCEL is handled like UP so a gesture taken over by a parent still restores the
                // result image.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.imgAfter.visibility = View.VISIBLE
                    binding.imgBefore.visibility = View.INVISIBLE

                    true
                }

                else -> {
                    false
                }
            }
        }

        binding.save.setOnClickListener {
            findNavController().navigate(
                VelvaVelResultFragmentDirections.navigateToRevenueCat(),
            )
        }

        j_2.C(this) {
            resultViewModel.resultState.collect { state ->
                val source = state.source
                val target = state.target

                // Images are set only once both bitmaps are present, so the before and after views
                // never show a mismatched pair.
                if (source != null && target != null) {
                    binding.imgBefore.setImageBitmap(source)
                    binding.imgAfter.setImageBitmap(target)
                }
            }
        }
    }

    private var _binding: EffectItemBinding? = null

    private val binding: EffectItemBinding
        get() = requireNotNull(_binding)

    private val resultViewModel by viewModel<ResultViewModel>()

    private val navArgs by navArgs<VelvaVelResultFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resultViewModel.loadFromUri(navArgs.index)

        // The cast fails unless the hosting activity extends BaseActivity, as
        // VelvaVelOnboardingActivity does.
        this.photoPicker = FaceItem(requireActivity() as BaseActivity)
    }

    companion object {
        internal const val defaultValue = 0
    }
}
