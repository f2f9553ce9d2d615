/*
 * Drives the photo restoration screen. onCreate sets the content, wires each button to the
 * AnimeVideoViewModel and collects the restoration state while the screen is at least started. It
 * starts a restore only on a fresh launch, so a recreated screen keeps the view model's earlier
 * run. save picks between saving at once, the daily-limit sheet and a rewarded ad.
 */
package ixvelio.app.remove.screen.restore

import app.dailylimit.DailyLimitBottomSheet
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ads2.AdsManager
import anime.result.ui.MediaType
import app.base.BaseActivity
import com.facebook.internal.y_2
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.ActivityRestorationBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import restoration.AnimeVideoViewModel
import restoration.RestorationResultFragment
import restoration.collectRestorationState
import velvavel.result.ScreenCallback

/**
 * The old photo restoration: the picked photo is restored by the backend and shown in the before/after slider
 * (RestorationResultFragment), or as its video; RestorationStateCollector draws the state. Save, share, retry, the tabs.
 */
class RestorationActivity : BaseActivity() {
    private val restorationViewModel: AnimeVideoViewModel by viewModel()
    override fun getViewModel(): AnimeVideoViewModel = restorationViewModel
    /**
     * Built on first use without locking, which holds because only the main thread touches views;
     * the setContentView call in onCreate is that first use.
     */
    val binding: ActivityRestorationBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityRestorationBinding.inflate(layoutInflater) }
    /**
     * Resolved lazily through Koin, so the ad manager is fetched only when save reaches the
     * rewarded-ad branch.
     */
    private val adsManager: Lazy<AdsManager> = inject()
    /** Whether this screen counted a save already (the rate-popup counter goes up once per screen). */
    var isSaveCounted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.back.setOnClickListener { onBackPressed() }
        binding.button.root.setOnClickListener { save() }
        binding.btnRetry.setOnClickListener { viewModel.restore() }
        binding.toolbar.setOnClickListener { viewModel.setMediaType(MediaType.VIDEO) }
        binding.previewImage.setOnClickListener { viewModel.setMediaType(MediaType.IMAGE) }
        binding.share.setOnClickListener { viewModel.share() }
        // repeatOnLifecycle cancels the collection when the screen drops below STARTED and starts
        // it again on the next start, so views are not updated while stopped.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { collectRestorationState() } }
        // After a configuration change savedInstanceState is non-null, and the view model, which
        // outlives the activity, still holds the earlier restore.
        if (savedInstanceState == null) viewModel.restore()
    }

    /**
     * A premium user saves at once; otherwise, while today's free restorations last, after a rewarded ad. A reached
     * limit shows the daily-limit sheet.
     */
    fun save() {
        // The branches are checked in order, so the limit is not even checked when the first
        // condition holds.
        when {
            y_2.K() -> viewModel.save()
            viewModel.isLimitReached("restoration") -> DailyLimitBottomSheet.show(supportFragmentManager, "restoration")
            else -> adsManager.value.showRewardedAd(this) { watched ->
                // ScreenCallback's case 13: the reward, or a toast that the ad wasn't watched to the end.
                ScreenCallback(this, 13)(watched == true)
                // The save runs only after a fully watched ad; a null or false result ends with
                // the callback alone.
                if (watched == true) viewModel.save()
            }
        }
    }

    /** The image result: the restored image in the before/after slider (RestorationResultFragment), in place of the video. */
    fun showImageResult() {
        // The tag check keeps repeated calls from replacing the fragment again.
        // commitAllowingStateLoss lets the transaction run even after the state was saved, but it
        // may then be lost if the activity is recreated.
        if (supportFragmentManager.findFragmentByTag("RestorationResultFragment") == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.media_container, RestorationResultFragment(), "RestorationResultFragment")
                .commitAllowingStateLoss()
        }
    }

    fun showLoading(title: String) = showLoadingIfStarted(title)

    fun hideLoading() = dismissLoadingDialog()
}
