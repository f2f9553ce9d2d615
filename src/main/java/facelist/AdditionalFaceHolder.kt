/*
 * Finds the four views of one face-list entry once, when Epoxy binds the holder to its item view,
 * and keeps them for the model's bind.
 */
package facelist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import ixvelio.app.remove.R

/** The views of one face list entry (item_additional_face). */
class AdditionalFaceHolder : EpoxyHolder() {
    lateinit var frame: View
    lateinit var image: ImageView
    lateinit var lock: ImageView
    lateinit var subtitle: TextView

    override fun bindView(itemView: View) {
        // Each !! throws NullPointerException if item_additional_face lacks that id, so a layout
        // change fails at the first bind.
        frame = itemView.findViewById<View>(R.id.frame)!!
        image = itemView.findViewById<ImageView>(R.id.image)!!
        lock = itemView.findViewById<ImageView>(R.id.lock)!!
        subtitle = itemView.findViewById<TextView>(R.id.subtitle)!!
    }
}
