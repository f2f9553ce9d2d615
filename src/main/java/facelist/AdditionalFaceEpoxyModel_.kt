/*
 * Describes one face-list entry for Epoxy. The fluent setters fill its values, bind copies them
 * onto an AdditionalFaceHolder's views, and unbind drops the click listener when the view is
 * recycled. equals and hashCode decide when Epoxy binds the entry again.
 */
package facelist

import android.graphics.Bitmap
import android.view.View
import coil.load
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R

/**
 * One entry of the enhance screen's face list (FacesController): the whole photo (image, a file path) or one face
 * (bitmap), its caption, whether it is the selected entry, and whether it can be picked without premium (else it
 * shows a lock). Set with the fluent setters, as Epoxy's generated models are.
 */
class AdditionalFaceEpoxyModel_ : EpoxyModelWithHolder<AdditionalFaceHolder>() {
    var bitmap: Bitmap? = null
        private set
    var faceId: Int = 0
        private set
    var image: String? = null
        private set
    var subtitle: String? = null
        private set
    var selected: Boolean = false
        private set
    var selectable: Boolean = false
        private set
    private var clickListener: View.OnClickListener? = null

    /**
     * Overridden only so that it returns this type, which lets id start a chain of these setters.
     */
    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): AdditionalFaceEpoxyModel_ =
        apply { super.id(key, *otherKeys) }
    fun bitmap(value: Bitmap?) = apply { bitmap = value }
    fun faceId(value: Int) = apply { faceId = value }
    fun image(value: String?) = apply { image = value }
    fun subtitle(value: String?) = apply { subtitle = value }
    fun selected(value: Boolean) = apply { selected = value }
    fun selectable(value: Boolean) = apply { selectable = value }
    /**
     * Epoxy's wrapper passes the clicked model and its holder on to listener; each call makes a
     * new wrapper, which is why equals only checks whether a listener is set.
     */
    fun clickListener(listener: OnModelClickListener<AdditionalFaceEpoxyModel_, AdditionalFaceHolder>) =
        apply { clickListener = WrappedEpoxyModelClickListener(listener) }

    override fun getDefaultLayout(): Int = R.layout.item_additional_face

    override fun createNewHolder(parent: android.view.ViewParent): AdditionalFaceHolder = AdditionalFaceHolder()

    override fun bind(holder: AdditionalFaceHolder) {
        // An image path wins: the bitmap is shown only when image is null, and Coil loads the path
        // asynchronously.
        if (image != null) holder.image.load(image) else holder.image.setImageBitmap(bitmap)
        holder.subtitle.text = subtitle
        holder.frame.isSelected = selected
        // An entry that is not selectable shows the lock; for example, selectable false makes the
        // lock VISIBLE.
        holder.lock.visibility = if (selectable) View.GONE else View.VISIBLE
        holder.frame.setOnClickListener(clickListener)
    }

    override fun unbind(holder: AdditionalFaceHolder) {
        // Clearing the listener keeps a recycled view from running this entry's click.
        holder.frame.setOnClickListener(null)
    }

    /** Equal when every shown value is, so that Epoxy binds an entry again when its selection or lock changes. */
    override fun equals(other: Any?): Boolean = other is AdditionalFaceEpoxyModel_ && super.equals(other) &&
        bitmap == other.bitmap && faceId == other.faceId && image == other.image && subtitle == other.subtitle &&
        selected == other.selected && selectable == other.selectable && (clickListener == null) == (other.clickListener == null)

    /**
     * Hashes the same values equals compares, including only whether a listener is set, so equal
     * models hash alike.
     */
    override fun hashCode(): Int =
        listOf(super.hashCode(), bitmap, faceId, image, subtitle, selected, selectable, clickListener != null).hashCode()
}
