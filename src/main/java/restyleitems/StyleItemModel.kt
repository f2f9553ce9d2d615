/*
 * An Epoxy model for one style row: bind loads the thumbnail with Coil, colors its background when
 * selected and wires the click listener, and unbind drops the listener. Epoxy compares models with
 * equals and hashCode to decide what to rebind, so the fields bind reads take part in both.
 */
package restyleitems

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.R

/**
 * One style of the restyle screen's list: its thumbnail and name, marked when it is the selected style; clickListener
 * runs when it is tapped. Written from the restyle list's model builder (the fields it sets).
 */
class StyleItemModel : EpoxyModel<View>() {
    var thumbnailUrl: String = ""
    var name: String = ""
    var selected: Boolean = false
    var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout() = R.layout.item_restyle_style

    override fun bind(view: View) {
        val thumbnail = view.requireViewById<ImageView>(R.id.thumbnail)
        thumbnail.load(thumbnailUrl)
        // Unselected rows get a transparent background, so a recycled view never keeps an old
        // highlight.
        thumbnail.setBackgroundColor(if (selected) Color.parseColor("#FF2563EB") else Color.TRANSPARENT)
        view.requireViewById<TextView>(R.id.name).text = name
        view.isSelected = selected
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: View) {
        view.setOnClickListener(null)
    }

    /** Models are equal when they show the same style the same way, so Epoxy rebinds only a changed one. */
    override fun equals(other: Any?): Boolean =
        other is StyleItemModel && super.equals(other) && thumbnailUrl == other.thumbnailUrl && name == other.name &&
            selected == other.selected && (clickListener == null) == (other.clickListener == null)

    /**
     * clickListener stays out of the hash, since equals compares only whether it is set.
     */
    override fun hashCode(): Int =
        ((super.hashCode() * 31 + thumbnailUrl.hashCode()) * 31 + name.hashCode()) * 31 + if (selected) 1 else 0
}
