/*
 * Shows the premium offer as a bottom sheet and tells the parent, on every dismissal, whether the
 * user is pro. Creation starts the plan load in the view model's scope. Once the view exists, the
 * sheet wires its four buttons to PremiumClickListener, bolds part of the subtitle, and starts the
 * plan binder, the product observer and the handling of reported purchases. All three live in the
 * view lifecycle. The loader, those coroutines and the dismissal result all share the view model's
 * uiState.
 */
package app.premium

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.BottomSheetSuperErasePremiumBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import plans.BillingPlan
import util.BooleanUtils
import velvavel.result.ScreenCallback

class VelvaVelPremiumSheet : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: BottomSheetSuperErasePremiumBinding? = null
    private val binding get() = requireNotNull(_binding)
    fun requireBinding() = binding
    val viewModel: SubscriptionViewModel by viewModel()

    /** Buys the plan (the sheet's buy button). */
    fun upgradePlan(plan: BillingPlan) = viewModel.launchBillingFlow2(requireActivity(), plan, true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load runs in the view model's scope, so it starts before the view exists. It is not
        // cancelled when the view is destroyed.
        viewModel.viewModelScope.launch { loadPremiumPlans(viewModel) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is not attached to the container here.
        _binding = BottomSheetSuperErasePremiumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be freed while the fragment itself lives on.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val subscription = viewModel.uiState.value.subscription
        // With no subscription, or no isPro value, the result is false.
        val isPro = BooleanUtils.orFalse(subscription?.isPro)
        val bundle = bundleOf("bundle_premium_result" to isPro)
        // The parent reads the flag under bundle_premium_result from the premium_result key,
        // whether or not anything was bought.
        parentFragmentManager.setFragmentResult("premium_result", bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once laid out, the sheet opens fully, its peek height that of the view.
        view.post { ScreenCallback(this, 11)(view) }
        with(binding) {
            // INITIAL is 0, so the four buttons take the numbers 0 to 3.
            close.setOnClickListener(PremiumClickListener(this@VelvaVelPremiumSheet, INITIAL))
            seeAllPlan.setOnClickListener(PremiumClickListener(this@VelvaVelPremiumSheet, 1))
            termAndPolicy.setOnClickListener(PremiumClickListener(this@VelvaVelPremiumSheet, 2))
            restorePurchase.setOnClickListener(PremiumClickListener(this@VelvaVelPremiumSheet, 3))
            with(subtitle) {
                val spannableStringBuilder = SpannableStringBuilder()
                val boldText = getString(R.string.popup_super_erase_subtitle_bold_text)
                val subtitleText = getString(R.string.popup_super_erase_values_subtitle)
                // Case-sensitive search from index 0. For a subtitle "Erase all, no ads" with bold
                // text "no ads", start is 11 and end 17. If the bold text is missing, start is -1
                // and setSpan throws.
                val start = subtitleText.indexOf(boldText, INITIAL, false)
                val end = boldText.length + start
                spannableStringBuilder.append(subtitleText)
                // Style 1 is bold, and flag 33 makes the span exclusive at both ends.
                spannableStringBuilder.setSpan(StyleSpan(1), start, end, 33)
                // The builder is copied into an immutable SpannedString.
                text = SpannedString(spannableStringBuilder)
            }
        }
        // These coroutines are cancelled in onDestroyView along with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch { PlanUiBinder(this@VelvaVelPremiumSheet).bind() }
        viewLifecycleOwner.lifecycleScope.launch { ProductObserver(this@VelvaVelPremiumSheet).observe() }
        // A purchase that the store reports while the sheet is open is handed on as the promoted plan's: the pro state
        // is stored and the subscription shown, which closes the sheet with its result.
        viewLifecycleOwner.lifecycleScope.launch { processReportedPurchases(viewModel) { viewModel.uiState.value.promotedBillingPlan } }
    }

    companion object {
        /**
         * INITIAL serves both as the close button's number and as the start index of the subtitle
         * search.
         */
        const val INITIAL = 0
        const val binding2 = 0
    }
}
