/*
 * Routes callbacks from several editor, premium, result and ad screens through one class:
 * caseIndex picks a branch and target is cast to the type that branch expects, so a wrong pairing
 * fails with a ClassCastException when called. Calls arrive through invoke(Any?), which handles
 * most cases itself and forwards text styles, stickers and Boolean ad results to the typed
 * methods. Text and sticker picks either build the content in EditorActivity or pass the item on
 * to a pager fragment's callbacks. Ad results either start the save on the result screen or grant
 * the reward or warn on three activities. Most branches also log a Firebase Analytics event.
 */
package velvavel.result

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.remove.erase.RemoteConfigManager
import app.photoeditor.stickers.EditorStateHandler
import app.photoeditor.stickers.EditorStateLoader
import app.analytics.AnalyticsEvent
import grid.SpanSizeOverride
import kotlin.jvm.internal.Lambda
import models.PlanEvent
import app.premium.VelvaVelPremiumSheet
import kotlinx.coroutines.launch
import app.editor.graphic.TextGraphicView
import listeners.ModelClickListener
import app.premium.PlanStateObserver
import app.premium.loadPremiumPlans
import premium.PremiumState
import service.ServiceEpoxyModel
import service.ServiceStyle
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.editor.onboarding.VelvaVelResultFragment
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.home.HomeAllServiceActivity
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem
import ixvelio.app.remove.screen.photoeditor.crop.CropRatio
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.photoeditor.stickers.pager.BitmapTarget
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPagerFragment
import ixvelio.app.remove.screen.photoeditor.text.TextMenuView
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemPageFragment
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoItem
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoStyle
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import styling.applyTextStyle
import app.overlay.MessageConfig
import app.overlay.SnackBar
import app.overlay.ToastType
import tooling.hasToolseries
import util.isUsable

// Shared callback; caseIndex selects which screen action runs on target.
class ScreenCallback(@JvmField val target: Any, @JvmField val caseIndex: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * Case 8 draws the picked style in the editor; any other index, in practice 9, hands the item
     * to the TextItemPageFragment's callbacks, and nothing happens when those are null.
     */
    fun onTextStyleSelected(item: TextStyleBuilder) {
        when (caseIndex) {
            8 -> {
                (target as TextMenuView).apply {
                    // The style is recorded as recent even when no click listener is set.
                    recordRecentStyle(item)
                    // The listener is cast to EditorActivity, so any other listener type throws
                    // here.
                    adapterItemClickListener?.let { l ->
                        (l as EditorActivity).apply {
                            val photoEditorView = this.photoEditorView

                            val text =
                                photoEditorView.context.getString(R.string.editor_tool_text_input_sample_text)
                            val container = photoEditorView.graphicView
                            val context = container.context

                            // A new centered, wrap-content text view gets a freshly generated id,
                            // so several added texts do not share an id.
                            val graphic = TextGraphicView(context).apply {
                                layoutParams = FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    gravity = Gravity.CENTER
                                }
                                id = View.generateViewId()
                            }
                            // The graphic joins the container first and only then gets the sample
                            // text and the picked style, which is kept as its builder and also
                            // applied to the shown text view.
                            container.addGraphic(graphic)

                            graphic.objectView.text = text
                            graphic.styleBuilder = item
                            graphic.objectView.applyTextStyle(item)

                            // Refreshed after the add so the buttons reflect the new graphic.
                            updateUndoRedoButtons()
                            val bundle = Bundle()
                            // The event records the picked style's id.
                            bundle.putAll(bundleOf("sticker_option" to item.id))
                            Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_STICKER_OPTION", bundle)
                        }
                    }
                }
            }

            else -> {
                (target as TextItemPageFragment).callbacks?.invoke(item)
            }
        }
    }

    /**
     * Case 6 adds the sticker to the editor; any other index, in practice 7, passes it to the
     * StickerPagerFragment's callbacks if they are set.
     */
    fun onStickerSelected(sticker: StickerItem) {
        when (caseIndex) {
            6 -> {
                (target as StickerMenuView).apply {
                    // Recent stickers are updated before, and regardless of, the listener check.
                    addRecentSticker(sticker)

                    stickerListener?.let { l ->
                        (l as EditorActivity).apply {
                            val callback = EditorStateHandler(this, 5)

                            // Glide loads the sticker URL as a bitmap in the background and
                            // delivers it to BitmapTarget, which passes it on through
                            // EditorStateHandler; the event below is logged at once, before the
                            // bitmap arrives.
                            val request = Glide.with(this).asBitmap().load(sticker.url)
                            request.into(BitmapTarget(callback))

                            val bundle = Bundle()
                            bundle.putAll(bundleOf("sticker_option" to sticker.fileName))
                            Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_STICKER_OPTION", bundle)
                        }
                    }
                }
            }

            else -> {
                (target as StickerPagerFragment).callbacks?.invoke(sticker)
            }
        }
    }

    /**
     * Takes whether the rewarded step finished: case 0 starts saving the result, while cases 1 and
     * 13 and any other index grant the reward or show a warning on their own activity.
     */
    fun invoke(complete: Boolean) {
        when (caseIndex) {
            0 -> {
                if (complete) {
                    val viewModel = (target as VelvaVelResultFragment).resultViewModel
                    // Launched in the view model's scope, so the save is not tied to the
                    // fragment's view; false does nothing.
                    viewModel.viewModelScope.launch(block = LoadingStateUpdater(viewModel))
                }
            }

            1 -> {
                if (complete) {
                    val viewModel = (target as EnhanceImageActivity).viewModel
                    viewModel.onAdRewarded()
                } else {
                    // An unfinished ad shows a warning snackbar carrying three analytics events
                    // for its primary, secondary and close actions.
                    val config = MessageConfig().apply {
                        style = ToastType.WARNING
                        message = (target as EnhanceImageActivity).getString(R.string.toast_not_watch_ads)
                        iconRes = R.drawable.ic_warning
                        primaryAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                        secondaryAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                        closeAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    }
                    val toast = SnackBar(config)
                    val context = target as EnhanceImageActivity
                    SnackBar.show(toast, context)
                }
            }

            // Same flow as case 1, applied to RestorationActivity.
            13 -> {
                if (complete) {
                    val viewModel = (target as RestorationActivity).viewModel
                    viewModel.onAdRewarded()
                } else {
                    val config = MessageConfig().apply {
                        style = ToastType.WARNING
                        message = (target as RestorationActivity).getString(R.string.toast_not_watch_ads)
                        iconRes = R.drawable.ic_warning
                        primaryAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                        secondaryAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                        closeAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    }
                    val toast = SnackBar(config)
                    val context = target as RestorationActivity
                    SnackBar.show(toast, context)
                }
            }

            else -> {
                // The fallback branch treats target as RestyleActivity, so every unlisted index
                // must be paired with one.
                if (complete) {
                    val viewModel = (target as RestyleActivity).viewModel
                    viewModel.onAdRewarded()
                } else {
                    val config = MessageConfig().apply {
                        style = ToastType.WARNING
                        message =
                            (target as RestyleActivity).getString(R.string.toast_not_watch_ads)
                        iconRes = R.drawable.ic_warning
                        primaryAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                        secondaryAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                        closeAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    }
                    val toast = SnackBar(config)
                    val context = target as RestyleActivity
                    SnackBar.show(toast, context)
                }
            }
        }
    }

    /**
     * Case 12's predicate: true only when the item's style equals this style. It stands apart from
     * invoke, whose callers take a function returning Unit.
     */
    fun matchesStyle(p1: Any?): Boolean {
        val item = p1 as ProfilePhotoItem
        val style = target as ProfilePhotoStyle
        return item.style == style
    }

    /**
     * Cases 0, 1, 13 and any unlisted index expect a Boolean; 12 evaluates matchesStyle, and
     * every case returns Unit.
     */
    override fun invoke(p1: Any?) {
        // Each branch casts p1 to its own type; handled cases end with an early return, while the
        // forwarding cases run to the end of the method.
        when (caseIndex) {
            // Case 11 takes the sheet's content view, finds the bottom sheet frame in the dialog,
            // sets its state to 3 and its peek height to the view's measured height, which is zero
            // if the view has not been measured; with no dialog or no frame nothing changes.
            11 -> {
                val view = p1 as View
                val dialog = (target as VelvaVelPremiumSheet).dialog
                if (dialog != null) {
                    val layout = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    if (layout != null) {
                        val behavior = BottomSheetBehavior.from(layout)
                        behavior.state = 3
                        behavior.peekHeight = view.measuredHeight
                    }
                }
                return
            }

            3 -> {
                (target as AdjustMenuView).apply {
                    // setItemSelected always runs, but the event is logged only when an adjust
                    // listener is set.
                    val option = p1 as AdjustItem
                    setItemSelected(option)
                    if (adjustListener != null) {
                        val bundle = Bundle()
                        bundle.putAll(bundleOf("adjust_option" to option.filterId))
                        Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_ADJUST_OPTION", bundle)
                    }
                }
                return
            }

            4 -> {
                (target as EditorActivity).apply {
                    // The crop ratio is applied to the editor view, and its id is logged.
                    val option = p1 as CropRatio
                    photoEditorView.setCropOption(option)
                    val bundle = Bundle()
                    bundle.putAll(bundleOf("crop_option" to option.id))
                    Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_CROP_OPTION", bundle)
                }
                return
            }

            5 -> {
                val tool = p1 as EditorTool
                val listener = (target as EditorMainBottomNavigationView).listener
                if (listener != null) {
                    val activity = listener as EditorActivity
                    val currentTool = activity.viewModel.currentTool()
                    // Nothing happens when the tapped tool is the same instance as the current
                    // one, so re-tapping a tool neither reloads state nor logs an event.
                    if (tool !== activity.viewModel.currentTool()) {
                        val toolHasSubMenu = tool.hasToolseries()
                        // EditorStateLoader gets the old and new tool plus whether the new one has
                        // a sub menu, and runs in the activity's lifecycle scope, so it is
                        // cancelled with the activity.
                        activity.lifecycleScope.launch(
                            block = EditorStateLoader(toolHasSubMenu, activity, currentTool, tool)
                        )
                        val bundle = Bundle()
                        bundle.putAll(bundleOf("editor_tool" to tool.toolId))
                        Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_EDITOR_TOOL", bundle)
                    }
                }
                return
            }

            // Cases 9 and 7 land in the fallback branches of the typed methods.
            8, 9 -> onTextStyleSelected(p1 as TextStyleBuilder)
            6, 7 -> onStickerSelected(p1 as StickerItem)
            10 -> {
                // Plans are loaded only for users who are not premium; for premium users nothing
                // is started.
                if (!(p1 as PremiumState).isPremium) {
                    (target as PremiumPlanActivity).apply {
                        val premiumViewModel = viewModel
                        // Loading runs in the view model's scope while PlanStateObserver runs in
                        // the activity's lifecycle scope, so the observer stops with the activity
                        // but the load is not cancelled by it.
                        premiumViewModel.viewModelScope.launch { loadPremiumPlans(premiumViewModel) }
                        lifecycleScope.launch { PlanStateObserver(this@apply).observe() }
                    }
                }
                return
            }

            12 -> {
                // Used as a filter predicate through matchesStyle.
                matchesStyle(p1)
            }

            0, 1, 13 -> {
                // The Boolean goes to invoke(Boolean), whose when picks the screen again from
                // caseIndex.
                invoke(p1 as Boolean)
            }

            2 -> {
                // Case 2 fills the given Epoxy controller with one small service model per usable
                // remote-config service.
                val controller = p1 as EpoxyController
                (target as HomeAllServiceActivity).apply {
                    // Nulls and unusable services are dropped and, among entries sharing a toolId,
                    // only the first is kept, so the model ids built from toolId below never
                    // repeat; for example entries with ids a, b, a give two models.
                    val services = RemoteConfigManager.animeConfig.services.filterNotNull()
                        .filter { it.isUsable() }
                        .map { PlanEvent.createToolEntry(it) }
                        .distinctBy { it.toolId }
                    for (service in services) {
                        val model = ServiceEpoxyModel()
                        model.id("ServiceBottomSheetEpoxyModel", service.toolId)
                        model.service = service
                        model.style = ServiceStyle.SMALL
                        // Each model's click goes through ModelClickListener with this activity
                        // and its service, and the span override sets its span size in the grid.
                        model.clickListener = WrappedEpoxyModelClickListener(ModelClickListener(8, this, service))
                        model.spanSizeOverride(SpanSizeOverride(6))
                        model.addTo(controller)
                    }
                }
            }
            else -> {
                // Any unlisted index expects a Boolean and, through invoke(Boolean), ends in the
                // RestyleActivity branch.
                invoke(p1 as Boolean)
            }
        }
    }
}
