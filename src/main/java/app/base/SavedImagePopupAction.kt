/*
 * Handles one button press on the saved-image popup, chosen by the action code, and logs a
 * matching analytics event with the session and image ids. Action 0 opens the image picker for the
 * current screen's feature and finishes the screen, action 1 only finishes it, and any other value
 * closes the popup and may show a share dialog. Actions 0 and 1 both return RESULT_OK with
 * extra_close set to true. The shouldAutoFinish flag, set by action 0, makes the close branch skip
 * the share dialog.
 */
package app.base

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.dailylimit.ShareDialogFragment
import com.facebook.internal.y_2
import navigation.ActivityIntents
import session.SessionFlags
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity

class SavedImagePopupAction(
    private val sessionId: String?,
    private val imageId: String?,
    private val activity: BaseActivity,
    private val action: Int
) : () -> Unit {
    override operator fun invoke() {
        when (action) {
            0 -> {
                Firebase.analytics.logEvent("POPUP_SAVED_IMAGE_CLICK_NEW_IMAGE", Bundle().apply {
                    // Null ids are logged as empty strings, so every event carries both keys; all
                    // three branches follow this rule.
                    putString("session_id", sessionId ?: "")
                    putString("image_id", imageId ?: "")
                })
                // Set first so that a close action run later on this same activity sees it and
                // skips the share dialog.
                activity.shouldAutoFinish = true
                // when takes the first matching is check, so if one of these activity classes
                // extended another, the earlier branch would win. Each branch uses its own
                // launcher property but builds the same picker intent with a different feature
                // key.
                when (activity) {
                    is RemoveObjectActivity -> {
                        activity.imagePickerLauncher.launch(
                            ActivityIntents.createPickerIntent(
                                activity,
                                "remove_object"
                            ).putExtra("ARG_PICKER_IS_CLOSED", true)
                        )
                    }
                    is EnhanceImageActivity -> {
                        activity.cameraLauncher.launch(
                            ActivityIntents.createPickerIntent(
                                activity,
                                "enhance_image"
                            ).putExtra("ARG_PICKER_IS_CLOSED", true)
                        )
                    }
                    is RemoveBackgroundActivity -> {
                        activity.permissionLauncher.launch(
                            ActivityIntents.createPickerIntent(
                                activity,
                                "remove_background"
                            ).putExtra("ARG_PICKER_IS_CLOSED", true)
                        )
                    }
                    is SkyWizardActivity -> {
                        activity.saveLauncher.launch(
                            ActivityIntents.createPickerIntent(
                                activity,
                                "sky_wizard"
                            ).putExtra("ARG_PICKER_IS_CLOSED", true)
                        )
                    }
                    is EditorActivity -> {
                        activity.galleryLauncher.launch(
                            ActivityIntents.createPickerIntent(
                                activity,
                                "editor"
                            ).putExtra("ARG_PICKER_IS_CLOSED", true)
                        )
                    }
                    else -> {
                        // any other screen picks a new image for restyle
                        activity.galleryLauncher.launch(
                            ActivityIntents.createPickerIntent(
                                activity,
                                "restyle"
                            ).putExtra("ARG_PICKER_IS_CLOSED", true)
                        )
                    }
                }
                // setResult runs before finish so the caller receives RESULT_OK with extra_close;
                // a result set after finish would not be delivered.
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().apply { putExtra("extra_close", true) }
                )
                // The activity finishes right after launching the picker, so the picker is told that
                // no screen waits for its result (ARG_PICKER_IS_CLOSED) and opens the service itself.
                activity.finish()
            }
            // Same result and finish as action 0, but no picker is launched and shouldAutoFinish
            // is left unchanged.
            1 -> {
                Firebase.analytics.logEvent("POPUP_SAVED_IMAGE_CLICK_GO_HOME", Bundle().apply {
                    putString("session_id", sessionId ?: "")
                    putString("image_id", imageId ?: "")
                })
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().apply { putExtra("extra_close", true) }
                )
                activity.finish()
            }
            else -> {
                Firebase.analytics.logEvent("POPUP_SAVED_IMAGE_CLICK_CLOSE", Bundle().apply {
                    putString("session_id", sessionId ?: "")
                    putString("image_id", imageId ?: "")
                })
                // show the share dialog once per session when the popup is closed
                if (!activity.shouldAutoFinish) {
                    // All three must hold: y_2.u(y_2.t(), "submitted_sharing", false) is false,
                    // SessionFlags.shareDialogShown is unset, and y_2.K() is false; if any fails,
                    // nothing is shown.
                    if (
                        !y_2.u(y_2.t(), "submitted_sharing", false) &&
                        !SessionFlags.shareDialogShown &&
                        !y_2.K()
                    ) {
                        val shareDialog = ShareDialogFragment()
                        // The dismiss listener is empty, so closing the dialog triggers nothing
                        // further.
                        shareDialog.dismissListener = {}
                        shareDialog.show(activity.supportFragmentManager, "")
                        // Set only after show, so later closes see it and skip the dialog until
                        // something resets the flag.
                        SessionFlags.shareDialogShown = true
                    }
                }
            }
        }
    }
}
