/*
 * Stores the item view that Epoxy binds, so ValueDelegate properties can find their views in it
 * later.
 */
package ixvelio.app.remove.util

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

/**
 * Base of the app's Epoxy holders: keeps the bound item view, from which each view delegate finds its view by id.
 */
abstract class ViewHolderModel : EpoxyHolder() {
    @JvmField
    var view: View? = null

    /**
     * Must run before any delegate is read, since delegates dereference view.
     */
    override fun bindView(itemView: View) {
        view = itemView
    }

    companion object {
        @JvmStatic
        fun <V : View> createDelegate(id: Int): ValueDelegate<V> = ValueDelegate(id)
    }
}
