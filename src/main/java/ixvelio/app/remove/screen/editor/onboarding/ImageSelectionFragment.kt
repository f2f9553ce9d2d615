/*
 * Shows six demo thumbnails under a title and toolbar as the picking step of the onboarding.
 * onCreateView finds each view by ID, builds EffectItemBinding by hand and returns its root;
 * onViewCreated then loads the bundled webp assets into the thumbnails with Coil and gives every
 * thumbnail and the toolbar's navigation icon an ImageSelectionClickListener holding this fragment
 * and its own number. navigateToEditor moves to the editor with an index. The binding exists only
 * between onCreateView and onDestroyView.
 */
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
import com.google.android.material.imageview.ShapeableImageView
import ixvelio.app.remove.R
import velvavel.result.ImageSelectionClickListener
import velvavel.result.ToEditorAction as NavigateToEditorAction
import androidx.viewbinding.ViewBindings

class ImageSelectionFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view = inflater.inflate(R.layout.fragment_image_selection, container, false)
        // Each lookup throws a NullPointerException naming the resource when the inflated layout
        // lacks that ID, so a renamed ID fails at inflation rather than at first use.
        val image1 = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.image1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image1))
        val image2 = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.image2)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image2))
        val image3 = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.image3)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image3))
        val image4 = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.image4)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image4))
        val image5 = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.image5)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image5))
        val image6 = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.image6)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image6))
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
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

        // Clearing releases the views while the fragment outlives its view, as on the back stack;
        // reading binding afterwards throws.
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


        // Each thumbnail opens the editor on its own demo: image1 sends index 1, which loads super_earse_demo_1. Back
        // on this first step leaves the onboarding.
        binding.image1.setOnClickListener(ImageSelectionClickListener(this, 0))
        binding.image2.setOnClickListener(ImageSelectionClickListener(this, 1))
        binding.image3.setOnClickListener(ImageSelectionClickListener(this, 2))
        binding.image4.setOnClickListener(ImageSelectionClickListener(this, 3))
        binding.image5.setOnClickListener(ImageSelectionClickListener(this, 4))
        binding.image6.setOnClickListener(ImageSelectionClickListener(this, 5))
        // The toolbar's navigation icon uses 6, one past the thumbnails' 0 to 5, so all seven
        // listeners carry distinct numbers.
        binding.toolbar.setNavigationOnClickListener(ImageSelectionClickListener(this, 6))
    }

    /**
     * Navigates through the generated action carrying the chosen index, which
     * VelvaVelEditorFragment reads from its navigation arguments.
     */
    fun navigateToEditor(index: Int) {
        // findNavController throws IllegalStateException outside a NavHostFragment, and navigate
        // throws IllegalArgumentException when the current destination has no such action.
        findNavController().navigate(
            NavigateToEditorAction(index),
        )
    }

    private var _binding: EffectItemBinding? = null

    /**
     * requireNotNull throws IllegalArgumentException if this is read before onCreateView or after
     * onDestroyView.
     */
    private val binding: EffectItemBinding
        get() = requireNotNull(_binding)

    companion object {
        internal const val initialIndex = 0
    }


}
