/*
 * A rounded, elevated card that serves as the "add color" tile, with the theme's selectable-item
 * background as its foreground for touch feedback. The click listener is only stored in
 * clickListener and reaches the view when updateUi is called.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import ixvelio.app.remove.R

class TextAddColorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    var clickListener: View.OnClickListener? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.editor_text_color_pick_item_view, this)
        // Only checks that the inflated layout has image_view; the view itself is not kept.
        if (findViewById<ShapeableImageView>(R.id.image_view) == null)
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.image_view)}")

        val elevation = resources.getDimensionPixelSize(R.dimen.card_elevation_default)
        cardElevation = elevation.toFloat()

        val radius = resources.getDimensionPixelSize(R.dimen.margin_3)
        setRadius(radius.toFloat())

        // With resolveRefs set to true, resolveAttribute fills outValue.resourceId with the
        // drawable that the theme's selectableItemBackground points to.
        context.theme.apply {
            val outValue = TypedValue()
            resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue, true
            )

            foreground = ContextCompat
                .getDrawable(context, outValue.resourceId)
        }
    }

    fun updateUi() {
        setOnClickListener(clickListener)
    }
}
