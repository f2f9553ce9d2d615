/*
 * Opens as a bottom sheet over the image picker, showing the photo whose Uri newInstance stored in
 * the arguments. Each tap goes to a click listener built here. Close gets
 * PickerQualityClickListener with 1, standard quality gets ImagePickClickListener with false, and
 * high quality gets either ImagePickClickListener with true or PickerQualityClickListener with 0,
 * depending on y_2.K().
 */
package app.dailylimit

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import coil.load
import com.facebook.internal.y_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.R

/**
 * The image picker's preview of a photo for a service with a quality choice: the standard quality, or the high one,
 * which opens the premium screen for a user who is not premium. The choice goes back to the picker.
 */
class ImagePreviewSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_image_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the Uri argument requireNotNull throws, so the sheet must be created through
        // newInstance.
        val uri = requireNotNull(BundleCompat.getParcelable(requireArguments(), ARG_URI, Uri::class.java))
        ViewCompat.requireViewById<ImageView>(view, R.id.ivPreview).load(uri)
        ViewCompat.requireViewById<View>(view, R.id.ivClose).setOnClickListener(PickerQualityClickListener(this, 1))
        ViewCompat.requireViewById<View>(view, R.id.tvStandardQuality).setOnClickListener(ImagePickClickListener(this, uri, false))
        // y_2.K() is read once, when the view is created; a later change in its result doesn't
        // swap the listener.
        ViewCompat.requireViewById<View>(view, R.id.tvHighQuality).setOnClickListener(
            if (y_2.K()) ImagePickClickListener(this, uri, true) else PickerQualityClickListener(this, 0)
        )
    }

    companion object {
        const val NO_FLAGS = 0
        private const val ARG_URI = "ARG_URI"

        fun newInstance(uri: Uri) = ImagePreviewSheet().apply { arguments = bundleOf(ARG_URI to uri) }
    }
}
