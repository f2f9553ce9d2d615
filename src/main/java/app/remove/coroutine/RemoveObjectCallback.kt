/*
 * Routes results from editor controls to the activity and view model, with kind fixed at
 * construction deciding how the untyped result is cast and handled. The Any? entry point hands
 * kinds 1, 3, 4 and 5 to the Bitmap or Boolean overloads and handles the rest inline: auto-AI tab
 * switches that may start text or wire scans, brush type changes, a gate on K() before a premium
 * sheet, and a premium plan launch. Kinds 1 and 4 both remove the selected objects, but only 4
 * shows a loading message first.
 */
package app.remove.coroutine

import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.fragment.FragmentResultCallback
import extensions.isNetworkAvailable
import app.overlay.AutoAiTab
import app.overlay.ManualToolType
import app.premium.VelvaVelPremiumSheet
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ui.state2.InternetError

// One class for several activity callbacks; kind selects which one runs.
class RemoveObjectCallback(
    private val activity: RemoveObjectActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * A result whose type does not match kind throws ClassCastException, so callers must pair each
     * kind with the right result type.
     */
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val autoAiTab = result as AutoAiTab
                // Branches on ordinal, so 0, 1 and 2 follow AutoAiTab's declaration order; any
                // other tab goes straight to the pad and tab update below.
                when (autoAiTab.ordinal) {
                    0 -> {
                        val binding = activity.binding
                        val detectedObjects = activity.getViewModel().uiStateFlow.value.detectedObjects
                        // The loading indicator shows only while detected objects are null or
                        // empty; startProcessing runs in both cases.
                        val isLoading = detectedObjects.isNullOrEmpty()
                        binding.autoAiTabs.setLoadingVisibility(isLoading)
                        activity.getViewModel().startProcessing()
                    }

                    1 -> {
                        val viewModel = activity.getViewModel()
                        val bundle = Bundle()
                        Firebase.analytics.logEvent("REMOVE_OBJECT_AUTOAI_TEXT_LAUNCH", bundle)
                        // A scan starts only when no text mask is cached; offline, the UI gets
                        // InternetError instead. The tab click is logged in every case.
                        if (viewModel.uiStateFlow.value.textMask == null) {
                            if (!viewModel.context.isNetworkAvailable()) {
                                viewModel.setUiState(InternetError.INSTANCE)
                            } else {
                                viewModel.viewModelScope.launch {
                                    viewModel.removeTextScanCoroutine()
                                }
                            }
                        }
                        val s = activity.getSessionId()
                        Firebase.analytics.logEvent(
                            "REMOVE_OBJECT_CLICK_TAB_TEXT",
                            bundleOf("session_id" to s)
                        )
                    }

                    2 -> {
                        val viewModel = activity.getViewModel()
                        val bundle = Bundle()
                        Firebase.analytics.logEvent("REMOVE_OBJECT_AUTOAI_WIRE_LAUNCH", bundle)
                        // Same flow as the text tab, keyed on wireMask and running the wire scan.
                        if (viewModel.uiStateFlow.value.wireMask == null) {
                            if (!viewModel.context.isNetworkAvailable()) {
                                viewModel.setUiState(InternetError.INSTANCE)
                            } else {
                                viewModel.viewModelScope.launch {
                                    viewModel.removeWireScanCoroutine()
                                }
                            }
                        }
                        val s = activity.getSessionId()
                        Firebase.analytics.logEvent(
                            "REMOVE_OBJECT_CLICK_TAB_WIRE",
                            bundleOf("session_id" to s)
                        )
                    }
                }
                // Runs after every ordinal branch, so the pad and tab UI follow the chosen tab
                // even when no scan started.
                activity.binding.ixveLioPad.setSelectedAutoAiTab(autoAiTab)
                activity.updateTabUi()
            }

            // The nullable cast lets a null mask through to removal.
            1 -> invoke(result as Bitmap?)

            2 -> {
                val brushType = result as ManualToolType
                activity.binding.ixveLioPad.setBrushType(brushType)
            }

            3 -> invoke(result as Boolean)

            4 -> invoke(result as Bitmap?)

            5 -> invoke(result as Boolean)

            6 -> {
                // When K() returns true the loading state is updated in the view model scope;
                // otherwise a premium sheet opens with a listener that wraps a kind 5 callback.
                if (com.facebook.internal.y_2.K()) {
                    val viewModel = activity.getViewModel()
                    viewModel.viewModelScope.launch {
                        viewModel.updateLoadingStateCoroutine()
                    }
                } else {
                    val fm = activity.supportFragmentManager
                    val callback = RemoveObjectCallback(activity, 5)
                    val dialog = VelvaVelPremiumSheet()
                    // The listener is registered before the sheet is shown and is bound to the
                    // activity's lifecycle.
                    fm.setFragmentResultListener("premium_result", activity, FragmentResultCallback(1, callback))
                    dialog.show(fm, null)
                }
            }

            else -> {
                // Any kind not matched above, such as 7, opens the premium plan screen.
                activity.premiumLauncher.launch(
                    PremiumPlanActivity.newIntent(activity, "select_tier_popup", false)
                )
            }
        }
    }

    /**
     * Removes the pad's selected objects with the given mask; the current auto-AI tab sets the
     * text and wire flags, so at most one of them is true.
     */
    fun invoke(mask: Bitmap?) {
        when (kind) {
            1 -> {
                val viewModel2 = activity.getViewModel()
                val ids = activity.binding.ixveLioPad.selectedIds
                val types = activity.binding.ixveLioPad.selectedObjectTypes
                val isText = activity.binding.autoAiTabs.getCurrentTab() == AutoAiTab.TEXT
                val isWire = activity.binding.autoAiTabs.getCurrentTab() == AutoAiTab.WIRE
                viewModel2.removeSelectedObjects(ids, types, mask, isText, isWire)
            }

            else -> {
                // Only kinds other than 1 show the loading message before removal.
                val message = activity.getString(R.string.popup_loading_remove_objects)
                activity.showLoadingIfStarted(message)
                val viewModel2 = activity.getViewModel()
                val ids = activity.binding.ixveLioPad.selectedIds
                val types = activity.binding.ixveLioPad.selectedObjectTypes
                val isText = activity.binding.autoAiTabs.getCurrentTab() == AutoAiTab.TEXT
                val isWire = activity.binding.autoAiTabs.getCurrentTab() == AutoAiTab.WIRE
                viewModel2.removeSelectedObjects(ids, types, mask, isText, isWire)
            }
        }
    }

    /**
     * Kind 3 only logs which manual tool was picked, with true meaning lasso and false meaning
     * brush.
     */
    fun invoke(enabled: Boolean) {
        when (kind) {
            3 -> {
                if (enabled) {
                    val attachment = bundleOf("session_id" to activity.getSessionId())
                    Firebase.analytics.logEvent("REMOVE_OBJECT_MANUAL_CLICK_LASSO", attachment)
                } else {
                    val attachment = bundleOf("session_id" to activity.getSessionId())
                    Firebase.analytics.logEvent("REMOVE_OBJECT_MANUAL_CLICK_BRUSH", attachment)
                }
            }

            else -> {
                val binding = activity.binding
                // Other kinds mirror the value into the toggle, and turning it on also opens the
                // unlock dialog.
                binding.velvaVelToggle.setVelvaVelChecked(enabled)
                if (enabled) {
                    val unlockDialog = VelvaVelUnlockDialog()
                    unlockDialog.show(activity.supportFragmentManager, null)
                }
            }
        }
    }
}
