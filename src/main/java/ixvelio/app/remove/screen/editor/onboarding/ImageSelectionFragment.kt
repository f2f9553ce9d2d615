package ixvelio.app.remove.screen.editor.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.EffectItemBinding
import coil.load
import com.bumptech.glide.e_2
import com.google.android.material.imageview.ShapeableImageView
import ixvelio.app.remove.R
import velvavel.NavigateToEditorAction
import views.ViewLookup

class ImageSelectionFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_image_selection, container, false)
        val image1 = ViewLookup.findChildViewById<ShapeableImageView>(R.id.image1, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image1))
        val image2 = ViewLookup.findChildViewById<ShapeableImageView>(R.id.image2, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image2))
        val image3 = ViewLookup.findChildViewById<ShapeableImageView>(R.id.image3, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image3))
        val image4 = ViewLookup.findChildViewById<ShapeableImageView>(R.id.image4, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image4))
        val image5 = ViewLookup.findChildViewById<ShapeableImageView>(R.id.image5, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image5))
        val image6 = ViewLookup.findChildViewById<ShapeableImageView>(R.id.image6, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image6))
        val title = ViewLookup.findChildViewById<TextView>(R.id.title, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        val toolbar = ViewLookup.findChildViewById<Toolbar>(R.id.toolbar, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        // The binding lives only between onCreateView and onDestroyView; the binding getter throws
        // outside that window.
        _binding = EffectItemBinding(
            view as ConstraintLayout,
            image1,
            image2,
            image3,
            image4,
            image5,
            image6,
            title,
            toolbar,
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding here lets the views be collected while the fragment itself stays on
        // the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.image1.load("file:///android_asset/velvavel/images/super_earse_demo_1.webp")
        binding.image2.load("file:///android_asset/velvavel/images/super_earse_demo_2.webp")
        binding.image3.load("file:///android_asset/velvavel/images/super_earse_demo_3.webp")
        binding.image4.load("file:///android_asset/velvavel/images/super_earse_demo_4.webp")
        binding.image5.load("file:///android_asset/velvavel/images/super_earse_demo_5.webp")
        binding.image6.load("file:///android_asset/velvavel/images/super_earse_demo_6.webp")


        // Each thumbnail passes its position offset from initialIndex, e.g. image4 sends 0 + 3 =
        // 3, which must match the demo the editor loads for that index.
        binding.image1.setOnClickListener {
            navigateToEditor(initialIndex)
        }

        binding.image2.setOnClickListener {
            navigateToEditor(initialIndex + 1)
        }

        binding.image3.setOnClickListener {
            navigateToEditor(initialIndex + 2)
        }

        binding.image4.setOnClickListener {
            navigateToEditor(initialIndex + 3)
        }

        binding.image5.setOnClickListener {
            navigateToEditor(initialIndex + 4)
        }

        binding.image6.setOnClickListener {
            navigateToEditor(initialIndex + 5)
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * Navigates through the generated action carrying the chosen index, which
     * VelvaVelEditorFragment reads from its navigation arguments.
     */
    private fun navigateToEditor(index: Int) {
        e_2.T(this).navigate(
            NavigateToEditorAction(index),
        )
    }

    /**
     * Null whenever no view exists; read it only through binding.
     */
    private var _binding: EffectItemBinding? = null

    private val binding: EffectItemBinding
        get() = requireNotNull(_binding)

    companion object {
        internal const val initialIndex = 0
    }


}
