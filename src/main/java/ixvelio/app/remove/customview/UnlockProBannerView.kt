/*
 * Banner that inflates its layout into itself and switches between a sale badge and body text
 * depending on the discount.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.EditorLayoutBinding

import ixvelio.app.remove.R

class UnlockProBannerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding: EditorLayoutBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_unlock_pro_banner, this)
        binding = EditorLayoutBinding.bind(this)
    }

    fun setDiscount(discount: Int) {
        (binding.loadingView as TextView).apply {
            // A positive discount shows the badge with the value formatted into its string and
            // zero shows the body instead; a negative value hides both.
            visibility =
                (if (discount > 0) View.VISIBLE else View.GONE)
            text =
                resources.getString(R.string.premium_plan_badge_sale_up_to, discount)
        }
        binding.tvBody.visibility =
            (if (discount == 0) View.VISIBLE else View.GONE)
    }
}
