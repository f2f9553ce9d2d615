/*
 * Shows a two-button dialog for one service. Watching a rewarded ad posts a fragment result
 * carrying the service, and premium opens the plans screen. The companion's show is the entry
 * point: it puts the service in the arguments, where the service property reads it back. The
 * caller listens for REQUEST_KEY on the same fragment manager.
 */
package unlock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ads2.AdsManager
import org.koin.android.ext.android.inject
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/**
 * Offered when a free user's saves of a service are used up for today: a rewarded ad unlocks this save (the screen
 * gets REQUEST_KEY with the service), or the user goes Premium. Written from its caller, EditorActionHandler.
 */
class UnlockDialog : DialogFragment() {

    private val adsManager: AdsManager by inject()

    /**
     * requireArguments throws when no arguments were set, which show always avoids.
     */
    private val service: String get() = requireArguments().getString(ARG_SERVICE).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_unlock, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.btn_watch_ad).setOnClickListener {
            // Both values are read before dismiss. The ad callback, which can run after the dialog
            // is gone, then uses these captured values rather than the fragment.
            val fragmentManager = parentFragmentManager
            val service = service
            dismiss()
            // Only an ad watched to the end unlocks the save.
            adsManager.showRewardedAdFromFragment(requireActivity()) { rewarded ->
                if (rewarded == true) fragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(ARG_SERVICE to service))
            }
        }
        view.requireViewById<View>(R.id.btn_premium).setOnClickListener {
            // The source tag is the service prefixed with unlock_, for example unlock_anime.
            startActivity(PremiumPlanActivity.newIntent(requireContext(), "unlock_$service", false))
            dismiss()
        }
    }

    companion object {
        const val REQUEST_KEY = "unlock_dialog_result"
        const val ARG_SERVICE = "service"
        const val TAG = "UnlockDialog"

        /**
         * The arguments are attached before show, so the service is available as soon as the
         * dialog's view is created.
         */
        fun show(fragmentManager: FragmentManager, service: String) {
            UnlockDialog().apply { arguments = bundleOf(ARG_SERVICE to service) }.show(fragmentManager, TAG)
        }
    }
}
