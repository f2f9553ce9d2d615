/*
 * Builds one of several objects for different screens, chosen by a fixed integer index: view
 * bindings for two dialog layouts, epoxy controllers wired to their host view or fragment, a
 * filter state holder, or a side effect that returns Unit. invoke dispatches on the index, and
 * indexes that build nothing hand off to performAction, which dispatches on the same index again.
 * Each branch casts target to the one type that case expects, so an index paired with the wrong
 * target ends in a ClassCastException. Implementing the Kotlin function type lets an instance be
 * passed wherever a () -> Any is taken.
 */
package app.dailylimit

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import anime.result.ui.LoadingDialog
import app.binding.CommonDialogBinding
import app.binding.TitleTextBinding
import app.home.ui.HomeViewModel
import app.home.ui.OnboardingShownSetter
import app.remove.ui.SwitchLambda
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.remove.erase.RemoteConfigManager
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.onboarding.OnboardingActivity
import ixvelio.app.remove.screen.photoeditor.filter.FilterLazyHolder
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuEpoxyController
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationEpoxyController
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTabEpoxyController
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemEpoxyController
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPagerFragment
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemEpoxyController
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemPageFragment
import ixvelio.app.remove.screen.picker.PickerHost
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoColorEpoxyController
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoEventHandler
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity
import velvavel.result.ScreenCallback

// The index selects what is built for the target: a view binding, an epoxy controller or an action.
class DialogFactory(
    private val target: Any,
    private val index: Int
) : Lambda<Any>(0), () -> Any {

    /**
     * Returns the built object for indexes 0, 2, 6 to 11 and 13; every other index runs
     * performAction and returns Unit.
     */
    override fun invoke(): Any {
        when (index) {
            0 -> {
                // The layout is inflated with no parent, then each required child is looked up in
                // turn; missingId is set before every lookup, so on failure it names the first
                // view not found.
                val view = (target as CommonDialog).layoutInflater.inflate(R.layout.dialog_common, null, false)
                var missingId = R.id.ivIcon
                val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivIcon)
                if (icon != null) {
                    missingId = R.id.tvContent
                    val content = ViewBindings.findChildViewById<TextView>(view, R.id.tvContent)
                    if (content != null) {
                        missingId = R.id.tvTitle
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                        if (title != null) {
                            missingId = R.id.vPrimary
                            val primary = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.vPrimary)
                            if (primary != null) {
                                missingId = R.id.vSecondary
                                val secondary = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.vSecondary)
                                if (secondary != null) {
                                    // The root is cast to LinearLayout only after all five
                                    // children are found.
                                    return CommonDialogBinding(view as LinearLayout, icon, content, title, primary, secondary)
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup fails; for example, if ivIcon and tvContent exist but
                // tvTitle does not, the message carries tvTitle's resource name.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> {
                performAction()
                return Unit
            }
            2 -> {
                // vSpinner below is only checked for presence and is not passed into the binding;
                // only the root and vContent are kept.
                val view = (target as LoadingDialog).layoutInflater
                    .inflate(R.layout.save_image_success_dialog, null, false)
                var missingId = R.id.vContent
                val content = ViewBindings.findChildViewById<TextView>(view, R.id.vContent)
                if (content != null) {
                    missingId = R.id.vSpinner
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.vSpinner) != null) {
                        return TitleTextBinding(view as ConstraintLayout, content)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            3 -> {
                performAction()
                return Unit
            }
            4 -> {
                performAction()
                return Unit
            }
            5 -> {
                performAction()
                return Unit
            }
            6 -> {
                // Callbacks are set before the controller is returned, so it leaves this factory
                // already wired to the filter menu view.
                val controller = FilterMenuEpoxyController()
                val view = target as FilterMenuView
                controller.callbacks = SwitchLambda(view, 20)
                return controller
            }
            // No controller is built here; the holder wraps the view model's filterState.
            7 -> return FilterLazyHolder((target as FilterViewModel).filterState)
            8 -> {
                val controller = EditorNavigationEpoxyController()
                val view = target as EditorMainBottomNavigationView
                // The 5 is an argument of ScreenCallback and has no link to this factory's own
                // index.
                controller.callbacks = ScreenCallback(view, 5)
                return controller
            }
            9 -> {
                val controller = StickerTabEpoxyController()
                val view = target as StickerMenuView
                controller.callbacks = SwitchLambda(view, 21)
                return controller
            }
            10 -> {
                val controller = StickerItemEpoxyController()
                val fragment = target as StickerPagerFragment
                controller.callbacks = ScreenCallback(fragment, 7)
                return controller
            }
            11 -> {
                val controller = TextItemEpoxyController()
                val fragment = target as TextItemPageFragment
                controller.callbacks = ScreenCallback(fragment, 9)
                return controller
            }
            12 -> {
                performAction()
                return Unit
            }
            13 -> {
                val controller = ProfilePhotoColorEpoxyController()
                val activity = target as ProfilePhotoActivity
                // A null colors list from the remote config becomes an empty list, so no item is
                // selected and the preview card keeps its color.
                val colors = RemoteConfigManager.profilePhotoConfig().colors
                controller.colors = colors ?: emptyList()
                controller.callbacks = ProfilePhotoEventHandler(activity, 0)
                // The first color is preselected and painted on the preview card; Color.parseColor
                // throws IllegalArgumentException for a string it cannot parse.
                val color = controller.colors.firstOrNull()
                if (color != null) {
                    controller.selectedItem = color
                    activity.binding.previewCard.setCardBackgroundColor(Color.parseColor(color))
                }
                return controller
            }
            14 -> {
                performAction()
                return Unit
            }
            15 -> {
                performAction()
                return Unit
            }
            else -> {
                // Any index outside 0 to 15 lands here and reaches performAction's else branch,
                // which casts target to EditorSettingActivity.
                performAction()
                return Unit
            }
        }
    }

    /**
     * Holds the side effects for the indexes that build nothing. A new action index needs both a
     * branch here and a route from invoke, because performAction's else branch catches every
     * unlisted index.
     */
    fun performAction() {
        when (index) {
            1 -> (target as AnimeResultActivity).finish()
            3 -> {
                val activity = target as HomeComposeActivity
                activity.onDialogAction()
            }
            4 -> {
                val viewModel = target as HomeViewModel
                // The setter runs in viewModelScope, so invoke returns before it finishes, and it
                // is cancelled if the view model is cleared first.
                viewModel.viewModelScope.launch(block = OnboardingShownSetter(viewModel))
            }
            5 -> (target as OnboardingActivity).finish()
            12 -> {
                // Opens the system app-details settings screen for this app, addressed by a
                // package-scheme URI built from the host activity's package name.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val host = target as PickerHost
                val uri = Uri.fromParts("package", host.activity.packageName, null)
                intent.data = uri
                host.activity.startActivity(intent)
            }
            14 -> {
                val view = target as EditBackgroundView
                val backgroundTransformListener = view.backgroundTransformListener
                // With no listener set, nothing happens; otherwise the listener receives the
                // view's current transform.
                if (backgroundTransformListener != null) {
                    backgroundTransformListener.invoke(EditBackgroundView.currentTransform(view))
                }
            }
            15 -> (target as RestorationActivity).finish()
            else -> (target as EditorSettingActivity).finish()
        }
    }
}
