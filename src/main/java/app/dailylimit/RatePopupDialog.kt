/*
 * Shows a five-star app rating popup and logs a launch event to Firebase Analytics when the
 * fragment is created. Every tappable view sends its click to `RatePopupClickListener`, told apart
 * by an index from 0 to 8. `selectRating` records the chosen value in `rating` and repaints the
 * stars. `onClose` and `onRated` are left for the caller to set, and `onClose` must be set before
 * the view exists for the exit button to show.
 */
package app.dailylimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.binding.RatePopupBinding
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.R

class RatePopupDialog : DialogFragment() {

    companion object {
        private const val INITIAL_VALUE = 0
    }

    @JvmField var onClose: (() -> Unit)? = null
    @JvmField var onRated: (() -> Unit)? = null

    private var binding: RatePopupBinding? = null
    /**
     * Starts at 0, meaning no star chosen, and is a public field so it can be read from outside
     * the class.
     */
    @JvmField var rating: Int = INITIAL_VALUE

    /**
     * Stars whose index is below `rating` are highlighted. For 3, stars 1 to 3 light up and 4 and
     * 5 stay normal; 0 leaves all five normal. If the binding is gone, only the value is stored.
     */
    fun selectRating(rating: Int) {
        this.rating = rating
        val stars = arrayOf(
            binding?.btnStar1,
            binding?.btnStar2,
            binding?.btnStar3,
            binding?.btnStar4,
            binding?.btnStar5
        )
        stars.forEachIndexed { index, imageView ->
            if (index < rating) {
                imageView?.setImageResource(R.drawable.ic_star_highlight)
            } else {
                imageView?.setImageResource(R.drawable.ic_star_normal)
            }
        }
        // At 5 the Lottie view is hidden and the fifth star shown; any other rating shows the
        // Lottie view instead of the fifth star. `isInvisible` keeps the hidden view's space in
        // the layout.
        if (rating == 5) {
            binding?.lottieStar?.isInvisible = true
            binding?.btnStar5?.isVisible = true
        } else {
            binding?.lottieStar?.isVisible = true
            binding?.btnStar5?.isInvisible = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged with an empty bundle each time the fragment is created.
        Firebase.analytics.logEvent(
            "POPUP_RATE_APP_LAUNCH",
            Bundle()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        return inflater.inflate(R.layout.dialog_rating, container, false).also {
            binding = RatePopupBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a `selectRating` call after the view is gone touches no stale views.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Width is the screen width minus `margin_2` on each side; for example, 1080 px minus 2 ×
        // 48 px gives 984 px. Height wraps the content.
        val params = LinearLayout.LayoutParams(
            resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.margin_2) * 2,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setLayout(params.width, params.height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            // Indexes: 0 close, 1 exit, 2 rate, 3 to 7 stars one to five, 8 the Lottie star.
            it.btnClose.setOnClickListener(RatePopupClickListener(this, 0))
            // The exit button appears only if `onClose` was set before the view was created.
            it.btnExit.isVisible = onClose != null
            it.btnExit.setOnClickListener(RatePopupClickListener(this, 1))
            it.btnRate.setOnClickListener(RatePopupClickListener(this, 2))
            it.btnStar1.setOnClickListener(RatePopupClickListener(this, 3))
            it.btnStar2.setOnClickListener(RatePopupClickListener(this, 4))
            it.btnStar3.setOnClickListener(RatePopupClickListener(this, 5))
            it.btnStar4.setOnClickListener(RatePopupClickListener(this, 6))
            it.btnStar5.setOnClickListener(RatePopupClickListener(this, 7))
            it.lottieStar.setOnClickListener(RatePopupClickListener(this, 8))
        }
    }
}
