/*
 * A rounded card showing one color swatch and, when selected, two extra background views. Callers
 * set color, isItemSelected and clickListener, then call updateUi, which paints the swatch, shows
 * or hides the selection views and installs the listener. color is lateinit, so updateUi throws if
 * it was never set.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import databinding.TextColorItemBinding
import ixvelio.app.remove.R

class TextColorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    lateinit var color: String

    var clickListener: OnClickListener? = null

    var isItemSelected = false

    private val binding: TextColorItemBinding

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.editor_text_color_item_view, this)
        binding = TextColorItemBinding(
            this,
            findViewExistence(R.id.image_view),
            findViewExistence(R.id.selected_bg1),
            findViewExistence(R.id.selected_bg2)
        )

        val elevation = resources.getDimensionPixelSize(R.dimen.card_elevation_default)
        cardElevation = elevation.toFloat()

        val radius = resources.getDimensionPixelSize(R.dimen.margin_3)
        setRadius(radius.toFloat())
    }

    private fun <T : View> findViewExistence(resId: Int): T =
        findViewById<T>(resId)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(resId)}")

    /**
     * Any string Color.parseColor rejects maps to 0. A fully transparent color such as "#00000000"
     * also parses to 0, so in both cases updateUi shows the transparent-circle drawable.
     */
    private fun parseColor(color: String): Int = try {
        Color.parseColor(color)
    } catch (e: Exception) {
        0
    }

    /**
     * Both selection views follow isItemSelected, so they are always shown or hidden together.
     */
    private fun toggleSelectedBgVisibility() {
        binding.selectedBg1.isVisible = isItemSelected
        binding.selectedBg2.isVisible = isItemSelected
    }

    fun updateUi() {
        with(binding) {
            imageView.apply {
                val parsedColor = parseColor(color)
                if (parsedColor == 0)
                    setBackgroundResource(R.drawable.ic_transparent_circle)
                else setBackgroundColor(parsedColor)
            }

            toggleSelectedBgVisibility()

            setOnClickListener(clickListener)
        }
    }
}
