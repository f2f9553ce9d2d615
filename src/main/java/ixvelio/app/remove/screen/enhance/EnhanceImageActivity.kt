/*
 * Shows the picked photo enhanced by the view model and lets the user pick a zoom, a model and a
 * face, then save. onCreate must run first: it creates the bindings and the face controller, and
 * wires every button to EnhanceClickListener or EnhanceImageAction by a numeric kind. It then
 * starts two collectors, one for the view state and one for one-off events, and both run only
 * while the screen is started. The error paths reveal the retry button, and setActionsEnabled
 * turns the save control and the three model labels on and off together.
 */
package ixvelio.app.remove.screen.enhance

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseActivity
import app.binding.EnhanceLayoutBinding
import app.binding.TutorialLayoutBinding
import app.enhance.EnhanceClickListener
import app.enhance.EnhanceImageAction
import app.enhance.LifecycleStartedLauncher
import app.enhance.EnhanceEventCollector
import app.enhance.EnhanceImageViewModel
import app.enhance.EnhanceUiEffect
import app.enhance.FaceId
import app.enhance.NoFaceSelected
import app.overlay.RemoveBackgroundState
import com.facebook.internal.y_2
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dialog.DownloadEnhanceImageFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import save.SaveResult
import ui.state.ErrorType

/**
 * The enhance screen: the picked photo (the input image the picker prepared) is enhanced at once by the view model;
 * the screen shows the steps (block while enhancing, the tutorial after), the zoom and model choices, the face list,
 * and saves through EnhanceImageAction's gates.
 */
class EnhanceImageActivity : BaseActivity(), EnhanceUiEffect {

    /**
     * Koin creates this lazily on first access, and getViewModel hands the same instance to
     * BaseActivity.
     */
    val enhanceViewModel: EnhanceImageViewModel by viewModel()
    override fun getViewModel(): EnhanceImageViewModel = enhanceViewModel

    /**
     * Stays null until onCreate runs; the show methods dereference it with !!, so they must only
     * be called after onCreate.
     */
    @JvmField var binding: EnhanceLayoutBinding? = null
    @JvmField var tutorialBinding: TutorialLayoutBinding? = null
    /**
     * Null whenever no tutorial binding is set, so dismissTutorial then hides nothing but still
     * runs the rest of its steps.
     */
    val tutorialView: View? get() = tutorialBinding?.rootView

    /** The model labels, in model order. */
    @JvmField var optionViews: List<TextView> = emptyList()
    /**
     * Assigned in onCreate, so reading it any earlier throws.
     */
    lateinit var faceController: FacesController

    /** Whether this screen's save already counted as a use. */
    @JvmField var usageCounted = false

    /** The premium plans, opened from the x4 zoom and the more-faces banner. */
    @JvmField val premiumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EnhanceLayoutBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // The list order is the model order, which keeps index i of this list matched to model i.
        optionViews = listOf(binding.modelButton1, binding.modelButton2, binding.modelButton3)
        // With the activity as listener, face taps reach imageSelected, faceSelected and
        // showUpgradeDialog below.
        faceController = FacesController(this).also { it.listener = this }
        binding.faceList.setController(faceController)

        // The second argument is the kind EnhanceClickListener dispatches on; each button needs
        // its own value.
        binding.btnBack.setOnClickListener(EnhanceClickListener(this, 0))
        binding.zoomX2Button.setOnClickListener(EnhanceClickListener(this, 1))
        binding.zoomX4Button.setOnClickListener(EnhanceClickListener(this, 2))
        binding.vUnlockPro.setOnClickListener(EnhanceClickListener(this, 3))
        binding.btnRetry.setOnClickListener(EnhanceClickListener(this, 4))
        // The face counter runs action kind 2 directly, with no listener object in between.
        binding.faceCounter.onClick = { EnhanceImageAction(this, 2)() }
        // The download choice saves when the user takes the download (also when the fragment comes back after a restart).
        supportFragmentManager.addFragmentOnAttachListener { _: FragmentManager, fragment: Fragment ->
            if (fragment is DownloadEnhanceImageFragment) fragment.onConfirm = { viewModel.startObserving() }
        }

        // The loading state, the before/after images, the faces and the busy flag (EnhanceLaunchCollector's collectors).
        lifecycleScope.launch { LifecycleStartedLauncher(this@EnhanceImageActivity).run() }
        // repeatOnLifecycle restarts the collection on every start and cancels it on stop, so
        // events never reach a stopped screen.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collectLatest cancels the handling of an event once a newer one arrives. The
                    // cast is needed because the collector is declared with a different parameter
                    // type.
                    @Suppress("UNCHECKED_CAST")
                    viewModel.eventFlow.collectLatest(EnhanceEventCollector(this@EnhanceImageActivity, null) as suspend (Any) -> Unit)
                }
            }
        }
    }

    /** A failed request's error (the view model's secondaryFlow, which BaseActivity shows) also offers retry, which repeats the current zoom. */
    override fun showErrorDialog(errorType: ErrorType, message: String?, onDismiss: Function1<*, *>?) {
        // Retry is made visible before the dialog appears; nothing in this screen hides it again.
        binding!!.btnRetry.visibility = View.VISIBLE
        super.showErrorDialog(errorType, message, onDismiss)
    }

    fun showError() {
        binding!!.btnRetry.visibility = View.VISIBLE
        showApiErrorDialog()
    }

    fun showNetworkError() {
        binding!!.btnRetry.visibility = View.VISIBLE
        showInternetErrorDialog()
    }

    fun showLoading(title: String) = showLoadingWithTitle(title)

    fun hideLoading() = dismissLoadingDialog()

    /** The saved result's popup; this screen's use is counted once. */
    fun openResult(uri: Uri?, sessionId: String, imageId: String) {
        // Set before the popup shows, so whatever runs from the popup already sees the use as
        // counted.
        usageCounted = true
        // A null uri passes a null result to the popup instead of wrapping it.
        showSavedImagePopup(uri?.let { SaveResult(it) }, sessionId, imageId)
    }

    /** The tutorial's second step: the models, each a spotlight on its model button. */
    fun showTutorial() {
        // Does nothing when no tutorial is inflated.
        val tutorial = tutorialBinding ?: return
        // Swaps the slider step for the models step within the same overlay.
        tutorial.tutorialGroupSlider.visibility = View.GONE
        tutorial.tutorialGroupModels.visibility = View.VISIBLE
        tutorial.tvGuideline.setText(R.string.enhance_tutorial_models)
        tutorial.rootView.setOnClickListener(EnhanceClickListener(this, 7))
        tutorial.btnTutorialModel1.setOnClickListener(EnhanceClickListener(this, 8))
        tutorial.btnTutorialModel2.setOnClickListener(EnhanceClickListener(this, 9))
        tutorial.tutorialActionButton.setOnClickListener(EnhanceClickListener(this, 10))
        tutorial.btnTutorialModel3.setOnClickListener(EnhanceClickListener(this, 11))
        y_2.V(y_2.t(), "SHOWN_ENHANCE_MODELS_TUTORIAL", true)
        Firebase.analytics.logEvent("TUTORIAL_VIEW_SELECT_MODEL_LAUNCH", Bundle())
    }

    fun dismissTutorial() {
        tutorialView?.visibility = View.GONE
        y_2.V(y_2.t(), "SHOWN_ENHANCE_SLIDER_TUTORIAL", true)
        y_2.V(y_2.t(), "SHOWN_ENHANCE_MODELS_TUTORIAL", true)
        // The status bar returns to white once the overlay is gone.
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.white)
    }

    /**
     * Choosing the whole image maps to the NoFaceSelected singleton rather than to a face id.
     */
    override fun imageSelected() = viewModel.onStateChanged(NoFaceSelected.InstanceNoFaceSelected)

    override fun faceSelected(faceId: Int) = viewModel.onStateChanged(FaceId(faceId))

    override fun showUpgradeDialog() {
        // The string is the source tag handed to the plan screen. The launcher's result callback
        // is empty, so returning from the plans changes nothing here.
        premiumLauncher.launch(PremiumPlanActivity.newIntent(this, "image_enhance_more_face_detected", false))
    }

    companion object {
        /** Save (its limit look once today's free saves are used) and the model choices follow whether a result is there to act on. */
        @JvmStatic
        fun setActionsEnabled(activity: EnhanceImageActivity, enabled: Boolean) {
            // Does nothing before onCreate has created the binding.
            val binding = activity.binding ?: return
            // Disabled is checked before the limit. For example, enabled=true with the limit
            // reached gives LIMIT, while enabled=false always gives DISABLE.
            binding.faceCounter.state = when {
                !enabled -> RemoveBackgroundState.DISABLE
                activity.viewModel.isLimitReached("enhance_image") -> RemoveBackgroundState.LIMIT
                else -> RemoveBackgroundState.ENABLE
            }
            activity.optionViews.forEach { it.isEnabled = enabled }
        }
    }
}
