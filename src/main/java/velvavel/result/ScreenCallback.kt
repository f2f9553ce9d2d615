package velvavel.result

import analytics.AnalyticsProvider
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import com.airbnb.epoxy.g1_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import config.AppConfig
import editing.EditorActionCallback
import editing.ToolSwitchTask
import events.AnalyticsEvent
import grid.SpanSizeOverride
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.f0_2
import kotlinx.coroutines.launch
import layers.TextGraphicView
import listeners.ModelClickListener
import premium.PremiumBottomSheetFragment
import premium.PremiumPlanLoadTask
import premium.PremiumPlanScreenTask
import premium.PremiumState
import servicelist.ServiceBottomSheetEpoxyModel_
import servicelist.ServiceCardSize
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.editor.onboarding.VelvaVelResultFragment
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.home.HomeAllServiceActivity
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustOption
import ixvelio.app.remove.screen.photoeditor.crop.CropOption
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerBitmapTarget
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPagerAdapter
import ixvelio.app.remove.screen.photoeditor.text.TextMenuView
import ixvelio.app.remove.screen.photoeditor.text.pager.TextStylePagerAdapter
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoItem
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoStyle
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import styling.applyTextStyle
import toast.AppToast
import toast.ToastConfig
import app.overlay.ToastType
import util.hasSubMenu
import util.isServiceEnabled

// Shared callback; caseIndex selects which screen action runs on target.
class ScreenCallback(@JvmField val target: Any, @JvmField val caseIndex: Int) : Lambda<Any>(1), (Any?) -> Any {
    fun onTextStyleSelected(item: TextStyleBuilder) {
        when (caseIndex) {
            8 -> {
                (target as TextMenuView).apply {
                    // The style is recorded as recent before the layer is built, even when no
                    // listener is set.
                    TextMenuView.recordRecentStyle(this, item)
                    listener?.let { l ->
                        (l as EditorActivity).apply {
                            val photoEditorView = getPhotoEditorView()

                            val text =
                                photoEditorView.context.getString(R.string.editor_tool_text_input_sample_text)
                            val container = photoEditorView.graphicView
                            val context = container.context

                            val graphic = TextGraphicView(context).apply {
                                layoutParams = FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    gravity = Gravity.CENTER
                                }
                                id = View.generateViewId()
                            }
                            // The graphic is added to the container before its text and style are
                            // set, so it is already part of the layout when styled.
                            container.addGraphic(graphic)

                            graphic.objectView.text = text
                            graphic.textStyle = item
                            // The style goes on both the graphic, which keeps it, and its text
                            // view, which renders it.
                            graphic.objectView.applyTextStyle(item)

                            onLayerAdded()
                            val bundle = Bundle()
                            bundle.putAll(com.bumptech.glide.c_2.s("sticker_option" to item.id))
                            AnalyticsProvider.get().tracker.zzy("LOCAL_EDITOR_CLICK_STICKER_OPTION", bundle)
                        }
                    }
                }
            }

            else -> {
                (target as TextStylePagerAdapter).callbacks?.invoke(item)
            }
        }
    }

    fun onStickerSelected(sticker: StickerItem) {
        when (caseIndex) {
            6 -> {
                (target as StickerMenuView).apply {
                    // The sticker is recorded as recent before loading, even if no listener is
                    // set.
                    StickerMenuView.recordRecentSticker(this, sticker)

                    listener?.let { l ->
                        (l as EditorActivity).apply {
                            val callback = EditorActionCallback(this, 5)

                            val requestManager = com.bumptech.glide.b_2.c(this).f(this)
                            val request = com.bumptech.glide.n_2(
                                requestManager.a,
                                requestManager,
                                Bitmap::class.java,
                                requestManager.b
                            ).t(com.bumptech.glide.p_2.k).y(sticker.url)
                            // The bitmap is delivered asynchronously to the target, which hands it
                            // to the editor callback.
                            request.x(StickerBitmapTarget(callback), request)

                            val bundle = Bundle()
                            bundle.putAll(com.bumptech.glide.c_2.s("sticker_option" to sticker.fileName))
                            AnalyticsProvider.get().tracker.zzy("LOCAL_EDITOR_CLICK_STICKER_OPTION", bundle)
                        }
                    }
                }
            }

            else -> {
                (target as StickerPagerAdapter).callbacks?.invoke(sticker)
            }
        }
    }

    /**
     * complete reports whether the rewarded step finished. Case 0 acts only on true; the ad cases
     * reward on true and show a warning toast on false.
     */
    fun invoke(complete: Boolean) {
        when (caseIndex) {
            0 -> {
                if (complete) {
                    val viewModel = (target as VelvaVelResultFragment).resultViewModel
                    // Saving runs in the view model scope, so it outlives this fragment's view.
                    viewModel.viewModelScope.launch(block = LoadingStateUpdater(viewModel))
                }
            }

            1 -> {
                if (complete) {
                    val viewModel = (target as EnhanceImageActivity).viewModel
                    viewModel.onAdRewarded()
                } else {
                    val config = ToastConfig().apply {
                        type = ToastType.WARNING
                        message = (target as EnhanceImageActivity).getString(R.string.toast_not_watch_ads)
                        messageIcon = R.drawable.ic_warning
                        // These three fields take analytics events for showing, auto-dismissing
                        // and tap-closing the toast.
                        timeToLive = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                        defaultDismissTime = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                        tapToDismissTime = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    }
                    val toast = AppToast(config)
                    val context = target as EnhanceImageActivity
                    AppToast.show(toast, context)
                }
            }

            13 -> {
                if (complete) {
                    val viewModel = (target as RestorationActivity).viewModel
                    viewModel.onAdRewarded()
                } else {
                    val config = ToastConfig().apply {
                        type = ToastType.WARNING
                        message = (target as RestorationActivity).getString(R.string.toast_not_watch_ads)
                        messageIcon = R.drawable.ic_warning
                        timeToLive = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                        defaultDismissTime = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                        tapToDismissTime = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    }
                    val toast = AppToast(config)
                    val context = target as RestorationActivity
                    AppToast.show(toast, context)
                }
            }

            else -> {
                if (complete) {
                    val viewModel = (target as RestyleActivity).viewModel
                    viewModel.onAdRewarded()
                } else {
                    val config = ToastConfig().apply {
                        type = ToastType.WARNING
                        message =
                            (target as RestyleActivity).getString(R.string.toast_not_watch_ads)
                        messageIcon = R.drawable.ic_warning
                        timeToLive = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                        defaultDismissTime = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                        tapToDismissTime = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    }
                    val toast = AppToast(config)
                    val context = target as RestyleActivity
                    AppToast.show(toast, context)
                }
            }
        }
    }

    /**
     * Cases 0, 1, 13 and any unlisted index expect a Boolean; 12 returns that Boolean match
     * result, and every other case returns Unit.
     */
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            11 -> {
                val view = p1 as View
                val dialog = (target as PremiumBottomSheetFragment).dialog
                if (dialog != null) {
                    // When the dialog or its sheet container is not attached yet, the resize is
                    // skipped without error.
                    val layout = dialog.findViewById<FrameLayout>(com.karumi.dexter.R.id.design_bottom_sheet)
                    if (layout != null) {
                        val behavior = BottomSheetBehavior.v(layout)
                        // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully
                        // and its peek height tracks the measured height of the passed view.
                        behavior.B(3)
                        behavior.A(view.measuredHeight)
                    }
                }
                return Unit
            }

            3 -> {
                (target as AdjustMenuView).apply {
                    val option = p1 as AdjustOption
                    selectOption(option)
                    // Analytics are logged only when a listener is attached, but the option is
                    // selected either way.
                    if (listener != null) {
                        val bundle = Bundle()
                        bundle.putAll(com.bumptech.glide.c_2.s("adjust_option" to option.id))
                        AnalyticsProvider.get().tracker.zzy("LOCAL_EDITOR_CLICK_ADJUST_OPTION", bundle)
                    }
                }
                return Unit
            }

            4 -> {
                (target as EditorActivity).apply {
                    val option = p1 as CropOption
                    getPhotoEditorView().setCropOption(option)
                    val bundle = Bundle()
                    bundle.putAll(com.bumptech.glide.c_2.s("crop_option" to option.id))
                    AnalyticsProvider.get().tracker.zzy("LOCAL_EDITOR_CLICK_CROP_OPTION", bundle)
                }
                return Unit
            }

            5 -> {
                val tool = p1 as EditorTool
                val listener = (target as EditorMainBottomNavigationView).listener
                if (listener != null) {
                    val activity = listener as EditorActivity
                    // The current tool is read before the switch task launches, so the task gets
                    // both the old and the new tool.
                    val currentTool = activity.viewModel.currentTool()
                    // Reference comparison; picking the already active tool does nothing and logs
                    // no analytics.
                    if (tool !== activity.viewModel.currentTool()) {
                        val toolHasSubMenu = hasSubMenu(tool)
                        com.bumptech.glide.d_2.y(activity).launch(
                            block = ToolSwitchTask(toolHasSubMenu, activity, currentTool, tool)
                        )
                        val bundle = Bundle()
                        bundle.putAll(com.bumptech.glide.c_2.s("editor_tool" to tool.toolId))
                        AnalyticsProvider.get().tracker.zzy("LOCAL_EDITOR_CLICK_EDITOR_TOOL", bundle)
                    }
                }
                return Unit
            }

            8, 9 -> onTextStyleSelected(p1 as TextStyleBuilder)
            6, 7 -> onStickerSelected(p1 as StickerItem)
            10 -> {
                // Plans load and the screen task runs only for users who are not premium; premium
                // users get nothing here.
                if (!(p1 as PremiumState).isPremium) {
                    (target as PremiumPlanActivity).apply {
                        val premiumViewModel = viewModel
                        premiumViewModel.viewModelScope.launch(block = PremiumPlanLoadTask(premiumViewModel))
                        com.facebook.appevents.j_2.B(
                            this, PremiumPlanScreenTask(this)
                        )
                    }
                }
                return Unit
            }

            12 -> {
                val item = p1 as ProfilePhotoItem
                val style = target as ProfilePhotoStyle
                // Returns true only when the item's style equals this style; used as a filter
                // predicate.
                return item.style == style
            }

            0, 1, 13 -> {
                invoke(p1 as Boolean)
            }

            2 -> {
                val controller = p1 as com.airbnb.epoxy.t_2
                (target as HomeAllServiceActivity).apply {
                    val services = AppConfig.homeConfig().services
                        .filter { isServiceEnabled(it) }
                        .map { f0_2.g(it) }
                        .distinctBy { it.id }
                    for (service in services) {
                        val model = ServiceBottomSheetEpoxyModel_()
                        // The model id joins a fixed prefix with the service id; distinctBy above
                        // keeps these ids unique within one build.
                        model.id("ServiceBottomSheetEpoxyModel", service.id)
                        model.service(service)
                        model.size(ServiceCardSize.SMALL)
                        model.clickListener(g1_2(ModelClickListener(8, this, service)))
                        // Each card spans 6 grid units.
                        model.spanSizeOverride(SpanSizeOverride(6))
                        model.addTo(controller)
                    }
                }
            }
            else -> {
                invoke(p1 as Boolean)
            }
        }
        return Unit
    }
}
