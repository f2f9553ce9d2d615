/*
 * Wires each button to a ResultActionClickListener picked by a kind number. Rendering of the state
 * is handed to ObserveActivityStateSuspend, which restarts each time the screen is started. A save
 * may go through a rewarded ad, whose answer arrives in adWatched. The image result fragment is
 * added under a fixed tag, and showError and hideError open and close the loading dialog.
 */
package ixvelio.app.remove.screen.anime.result

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ads2.AdsManager
import anime.result.ui.AnimeImageResultFragment
import anime.result.ui.EditorViewModel
import anime.result.ui.ObserveActivityStateSuspend
import anime.result.ui.ResultActionClickListener
import app.base.BaseActivity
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
    /**
     * Koin's inject is lazy, so the ads manager is resolved on first use.
     */
    @JvmField
    val adsManager: Lazy<AdsManager> = inject()
    /** Whether this screen counted a save already (the rate-popup counter goes up once per screen). */
    var isSaveCounted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.back.setOnClickListener(ResultActionClickListener(this, 6))
        binding.layoutSaveCount.root.setOnClickListener(ResultActionClickListener(this, 1))
        binding.share.setOnClickListener(ResultActionClickListener(this, 2))
        binding.shareFb.setOnClickListener(ResultActionClickListener(this, 3))
        binding.shareInsta.setOnClickListener(ResultActionClickListener(this, 4))
        binding.shareTiktok.setOnClickListener(ResultActionClickListener(this, 5))
        binding.btnRetry.setOnClickListener(ResultActionClickListener(this, 0))
        binding.imageTab.setOnClickListener(ResultActionClickListener(this, 8))
        binding.videoTab.setOnClickListener(ResultActionClickListener(this, 9))
        // repeatOnLifecycle cancels the observer when the screen stops and runs it again when it
        // starts, so no UI update runs while the screen is stopped.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { ObserveActivityStateSuspend(this@AnimeResultActivity) } }
    }

    /** The rewarded ad's answer to the save (ResultActionClickListener): watched to the end saves, else a warning. */
    @JvmField
    val adWatched: (Boolean?) -> Unit = { watched ->
        if (watched == true) {
            viewModel.onAdRewarded()
            viewModel.save()
        } else {
            // Both false and null answers land here.
            Toast.makeText(this, R.string.toast_not_watch_ads, Toast.LENGTH_SHORT).show()
        }
    }

    /** The image result, unless it shows already. */
    fun showImageResult() {
        // The tag check keeps a second call from replacing the showing fragment with a fresh one
        // and losing its state.
        if (supportFragmentManager.findFragmentByTag("AnimeImageResultFragment") == null) {
            // commitAllowingStateLoss lets this run after the state has been saved, at the cost
            // that the change can be lost if the activity is then recreated.
            supportFragmentManager.beginTransaction()
                .replace(R.id.media_container, AnimeImageResultFragment(), "AnimeImageResultFragment")
                .commitAllowingStateLoss()
        }
    }

    /** The loading dialog with the step's message (UpdateUiAdapter, while the view model's progress is set). */
    fun showError(text: String) = showLoadingIfStarted(text)

    /**
     * Closes the same loading dialog that showError opened.
     */
    fun hideError() = dismissLoadingDialog()

    companion object {
        const val screenKey = 0
    }
}
