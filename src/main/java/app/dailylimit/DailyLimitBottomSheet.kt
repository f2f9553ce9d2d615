/*
 * Shows a bottom sheet saying that the free saves of one service are used up for today. The
 * service name is stored in the fragment arguments by the companion show and read back by
 * getService. It is logged on each creation in onCreate, and in onViewCreated it is used to look
 * up the daily count from remote config, which fills the subtitle, the title and the badge. The
 * close, removeLimit and watchAds buttons and the sheet behavior are wired to callback objects
 * that each receive this fragment and an index.
 */
package app.dailylimit

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.remove.erase.RemoteConfigManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.startup.DependencyProvider
import androidx.fragment.app.FragmentManager
import app.base.BaseActivity
import extensions.bindSheetBehavior
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.BottomSheetDailyLimitBinding

/** Bottom sheet about the daily usage limit of a service. */
class DailyLimitBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView. Reading binding before that point fails inside requireNotNull.
     */
    var _binding: BottomSheetDailyLimitBinding? = null
    val binding get() = requireNotNull(_binding)

    /**
     * NONE is used because fragment ViewModels are only read on the main thread; it is the host
     * screen's view model, whose saves the sheet gives back.
     */
    val viewModel = lazy(
        LazyThreadSafetyMode.NONE,
        { (requireActivity() as BaseActivity).viewModel }
    )
    /**
     * Built from a DependencyProvider that is given this fragment and index 5. Nothing is created
     * until the value is first read.
     */
    @JvmField val sharedLazy = lazy(DependencyProvider(this, 5))

    /**
     * Throws if the sheet was created without a "service" argument. Build it through show, which
     * always sets one.
     */
    fun getService(): String = requireNotNull(arguments?.getString("service"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val service = getService()
        // Runs on every creation of the fragment, including one restored by the fragment manager,
        // so a restored sheet logs the launch again.
        Firebase.analytics.logEvent("POPUP_LIMIT_LAUNCH", bundleOf("service_mode" to service))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned root is attached by the dialog, not here.
        _binding = BottomSheetDailyLimitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three buttons share one listener class and are told apart only by the index passed
        // with this fragment.
        binding.close.setOnClickListener(LimitPopupClickListener(this, 0))
        binding.removeLimit.setOnClickListener(LimitPopupClickListener(this, 1))
        binding.watchAds.setOnClickListener(LimitPopupClickListener(this, 2))

        //Set text for daily limit usage
        val service = getService()
        // The limit is shown as fully spent, with used and total being the same number. A count of
        // 3 gives "3/3".
        val total = RemoteConfigManager.dailyLimitUsageConfig.getCounter(service)
        val used = "$total/$total"
        val usageText = getString(R.string.popup_daily_limit_usage_subtitle, used)
        val spannable = SpannableStringBuilder()
        // Finds the first occurrence of used in the formatted text. The string resource must
        // render the argument verbatim, since no match gives -1 and setSpan would then throw.
        val start = usageText.indexOf(used)
        val end = start + used.length
        spannable.append(usageText)
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Freezes the builder into an immutable copy before it is handed to the view.
        val newUsageText = SpannedString(spannable)
        binding.des.text = newUsageText

        //Set text for earn free saves title
        binding.earnSaveTitle.text = getString(R.string.daily_limit_popup_earn_saves_title, total)

        //Set text for free save badge
        binding.saveBadge.text = "$total"

        // Runs after the listeners and texts are set. It passes the sheet view and a callback
        // holding this fragment to the shared sheet helper.
        bindSheetBehavior(view, SheetActionCallback(this, 0))
    }

    /**
     * The tag passed to show lets the fragment manager find the sheet by that name.
     */
    companion object {
        /** Shows the sheet for the service whose free saves of today are used up. */
        fun show(fragmentManager: FragmentManager, service: String) =
            DailyLimitBottomSheet().apply { arguments = bundleOf("service" to service) }.show(fragmentManager, "DailyLimitBottomSheet")
    }
}
