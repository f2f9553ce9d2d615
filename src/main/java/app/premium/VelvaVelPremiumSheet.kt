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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.binding.RemoveToolsBinding
import app.dailylimit.FragmentAccessor
import app.dailylimit.FragmentViewModelLazy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import velvavel.result.ScreenCallback

class VelvaVelPremiumSheet : BottomSheetDialogFragment() {
    private var _binding: RemoveToolsBinding? = null
    /**
     * Reading binding before onCreateView or after onDestroyView fails here instead of handing out
     * a stale view.
     */
    private val binding get() = requireNotNull(_binding)
    private val viewModel: SubscriptionViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        FragmentViewModelLazy(this, null, FragmentAccessor(11, this), null, null, 9)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onScreenOpened()
        // Plans start loading in the view model's scope, so the work is not tied to this
        // fragment's view lifecycle.
        viewModel.viewModelScope.launch { loadPremiumPlans(viewModel) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_super_erase_premium, container, false)
        // Every child view is required; the first missing one fails with its resource name.
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val autoRenewTitle = requireChild<TextView>(R.id.auto_renew_title)
        val bottomView = requireChild<LinearLayout>(R.id.bottom_view)
        val buy = requireChild<TextView>(R.id.buy)
        val close = requireChild<ImageView>(R.id.close)
        val priceDes = requireChild<TextView>(R.id.price_des)
        val restorePurchase = requireChild<TextView>(R.id.restore_purchase)
        val seeAllPlan = requireChild<TextView>(R.id.see_all_plan)
        val subtitle = requireChild<TextView>(R.id.subtitle)
        val termAndPolicy = requireChild<TextView>(R.id.term_and_policy)
        val title = requireChild<TextView>(com.inmobi.ads.R.id.title)
        // The root must be a LinearLayout; any other root type fails this cast.
        _binding = RemoveToolsBinding((view as LinearLayout), autoRenewTitle, bottomView, buy, close, priceDes, restorePurchase, seeAllPlan, subtitle, termAndPolicy, title)
        // The root of the inflated layout is returned, so the dialog shows the same views the
        // binding holds.
        return binding.panelOne
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept alive while the fragment outlives
        // its view.
        _binding = null
    }

    /**
     * The result is posted on every dismissal, including a close without a purchase; a missing
     * subscription reports false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val subscription = viewModel.uiState.value.subscription
        val isPro = BooleanUtils.orFalse(subscription?.isPro)
        val bundle = com.bumptech.glide.c_2.s(Pair("bundle_premium_result", isPro))
        parentFragmentManager.setFragmentResult("premium_result", bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BooleanUtils.bindView(view, ScreenCallback(this, 11))
        with(binding) {
            imageView.setOnClickListener(PremiumClickListener(this@VelvaVelPremiumSheet, INITIAL))
            labelTwo.setOnClickListener(PremiumClickListener(this@VelvaVelPremiumSheet, 1))
            labelFour.setOnClickListener(PremiumClickListener(this@VelvaVelPremiumSheet, 2))
            labelOne.setOnClickListener(PremiumClickListener(this@VelvaVelPremiumSheet, 3))
            with(labelThree) {
                val spannableStringBuilder = SpannableStringBuilder()
                val boldText = getString(R.string.popup_super_erase_subtitle_bold_text)
                val subtitleText = getString(R.string.popup_super_erase_values_subtitle)
                // indexOf returns -1 when the bold text is absent, which makes setSpan fail; the
                // two strings must stay in agreement.
                val start = subtitleText.indexOf(boldText, INITIAL, false)
                val end = boldText.length + start
                spannableStringBuilder.append(subtitleText)
                // Flags value 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not
                // bolded; style 1 is bold.
                spannableStringBuilder.setSpan(StyleSpan(1), start, end, 33)
                text = SpannedString(spannableStringBuilder)
            }
        }
        com.facebook.appevents.j_2.C(this, EnhanceImageViewModel(this, null))
        com.facebook.appevents.j_2.C(this, ProductObserver(this, null))
    }

    companion object {
        const val INITIAL = 0
    }
}
