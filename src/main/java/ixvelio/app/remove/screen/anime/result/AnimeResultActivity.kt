package ixvelio.app.remove.screen.anime.result

import app.dailylimit.DailyLimitBottomSheet
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ads2.AdsManager
import anime.result.ui.AnimeImageResultFragment
import anime.result.ui.EditorViewModel
import anime.result.ui.MediaType
import anime.result.ui.ObserveActivityStateSuspend
import anime.result.ui.ShareRequest
import app.base.BaseActivity
import com.facebook.internal.y_2
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.ActivityAnimeResultBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The anime result: the photo in the picked effect from the backend (AnimeImageResultFragment) or its video
 * (AnimeVideoResultFragment), drawn by UpdateUiAdapter from the view model's state; save, share, retry and the
 * image/video tabs.
 */
class AnimeResultActivity : BaseActivity() {
    private val editorViewModel: EditorViewModel by viewModel()
    override fun getViewModel(): EditorViewModel = editorViewModel
    val binding: ActivityAnimeResultBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityAnimeResultBinding.inflate(layoutInflater) }
    @JvmField
    val adsManager: Lazy<AdsManager> = inject()
    /** Whether this screen counted a save already (the rate-popup counter goes up once per screen). */
    var isSaveCounted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.back.setOnClickListener { onBackPressed() }
        binding.layoutSaveCount.root.setOnClickListener { save() }
        binding.share.setOnClickListener { viewModel.share(ShareRequest.ALL) }
        binding.shareFb.setOnClickListener { viewModel.share(ShareRequest.FB) }
        binding.shareInsta.setOnClickListener { viewModel.share(ShareRequest.INSTA) }
        binding.shareTiktok.setOnClickListener { viewModel.share(ShareRequest.TIKTOK) }
        binding.btnRetry.setOnClickListener { viewModel.loadInitialState() }
        binding.imageTab.setOnClickListener { viewModel.setMediaType(MediaType.IMAGE) }
        binding.videoTab.setOnClickListener { viewModel.setMediaType(MediaType.VIDEO) }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { ObserveActivityStateSuspend(this@AnimeResultActivity) } }
    }

    /**
     * A premium user saves at once; otherwise, while today's free anime saves last, after a rewarded ad (the first
     * commit's ResultActionClickListener, save branch). A reached limit shows the daily-limit sheet.
     */
    fun save() {
        when {
            y_2.K() -> viewModel.save()
            viewModel.isLimitReached("anime") -> DailyLimitBottomSheet.show(supportFragmentManager, "anime")
            else -> adsManager.value.showRewardedAd(this) { watched ->
                if (watched == true) {
                    viewModel.onAdRewarded()
                    viewModel.save()
                }
            }
        }
    }

    /** The image result, unless it shows already. */
    fun showImageResult() {
        if (supportFragmentManager.findFragmentByTag("AnimeImageResultFragment") == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.media_container, AnimeImageResultFragment(), "AnimeImageResultFragment")
                .commitAllowingStateLoss()
        }
    }

    /** The loading dialog with the step's message (UpdateUiAdapter, while the view model's progress is set). */
    fun showError(text: String) = showLoadingIfStarted(text)

    fun hideError() = dismissLoadingDialog()

    companion object {
        const val screenKey = 0
    }
}
