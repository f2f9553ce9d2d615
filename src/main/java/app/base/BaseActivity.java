/*
 * Shared base for the app's editing screens. It covers dialogs, the version-update prompt, and
 * hand-off between services. onCreate runs in a fixed order: it passes the collector blocks to
 * BooleanUtils.launch, reads ARG_IS_SAMPLE_IMAGE, and then uses the remote version config to pick
 * a force-update dialog, an optional update dialog, or a delayed clear. A pick event arrives
 * through onPickupImageState and goes to a finishWith method. That method calls setResultService,
 * which either returns the chosen service key to the caller or, when the picker is closed, opens
 * the service's screen through openService. The helper dialogs are added to dialogs, so
 * dismissAllDialogs can close them together.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import app.dailylimit.ConfirmDialog;
import app.dailylimit.ErrorDialog;
import app.dailylimit.ErrorSource;
import app.dailylimit.ActionDialog;
import app.dailylimit.LoadingDialog;
import app.dailylimit.PremiumPlanDialog;
import app.remove.erase.RemoteConfigManager;

import callback.PairAction;
import callback.QuadAction;
import callback.SingleAction;

import androidx.activity.result.contract.ActivityResultContracts;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import logging.AppLogger;

import app.base.event.PickProcessEvent;

import save.SaveResult;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.data.VersionConfig;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeComposeActivity;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity;
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity;
import ixvelio.app.remove.screen.restore.RestorationActivity;
import ixvelio.app.remove.screen.restyle.RestyleActivity;
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity;

import ui.state.ErrorType;
import ui.state.PickupError;

import util.BooleanUtils;

public abstract class BaseActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds the most recent loading dialog. dismissLoadingDialog closes only this one, while
     * dismissAllDialogs reaches it through dialogs.
     */
    public LoadingDialog loadingDialog;

    /**
     * Set by showSavedImagePopup just before show. The popup's callbacks are attached through this
     * field after the dialog is shown.
     */
    public PremiumPlanDialog savedImageDialog;

    /**
     * Holds the last dialog from showApiErrorDialog or showInternetErrorDialog. Each new one
     * replaces the reference after dismissAllDialogs has closed the old one.
     */
    public ErrorDialog errorDialog;

    /**
     * Set by showConfirmDialog before the dialog is shown.
     */
    public ConfirmDialog confirmDialog;

    /**
     * Read once from the ARG_IS_SAMPLE_IMAGE extra in onCreate. openService forwards it unchanged
     * to every next screen except anime.
     */
    public boolean isSampleImage;

    /**
     * Every finishWith method checks this flag, and when it is false a pick event is ignored.
     * showSavedImagePopup sets it to false, and nothing in this class sets it to true.
     */
    public boolean shouldAutoFinish;

    /**
     * Built on the first getViewModel call. LazyThreadSafetyMode.NONE does no locking, so it must
     * only be read from one thread.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelFactory(this, 0));

    /**
     * Dialogs shown by showConfirmDialog, the two error-dialog helpers, showSavedImagePopup and
     * showLoadingDialog are added here. The ActionDialogs from onCreate and showErrorDialog are
     * not added, so dismissAllDialogs does not close them.
     */
    public final ArrayList dialogs = new ArrayList<>();

    /**
     * Each launcher wraps StartActivityForResult. The integer passed to its ActivityResultHandler
     * is different for each launcher and chooses what runs when that result comes back.
     */
    public final ActivityResultLauncher imagePickerLauncher;

    public final ActivityResultLauncher cameraLauncher;

    public final ActivityResultLauncher galleryLauncher;

    public final ActivityResultLauncher cropLauncher;

    public final ActivityResultLauncher permissionLauncher;

    public final ActivityResultLauncher saveLauncher;

    /**
     * Registration happens during construction because the Activity Result API only allows
     * registering before the activity reaches STARTED. Moving these calls into a later callback
     * would throw an IllegalStateException.
     */
    public BaseActivity() {
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 2));
        // Throws at once if registration returned null, so the final fields are never null.
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        imagePickerLauncher = launcher;
        ActivityResultLauncher launcher1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));
        Intrinsics.checkNotNullExpressionValue(launcher1, "registerForActivityResult(...)");
        cameraLauncher = launcher1;
        ActivityResultLauncher launcher2 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 5));
        Intrinsics.checkNotNullExpressionValue(launcher2, "registerForActivityResult(...)");
        galleryLauncher = launcher2;
        ActivityResultLauncher launcher3 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));
        Intrinsics.checkNotNullExpressionValue(launcher3, "registerForActivityResult(...)");
        cropLauncher = launcher3;
        ActivityResultLauncher launcher4 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 3));
        Intrinsics.checkNotNullExpressionValue(launcher4, "registerForActivityResult(...)");
        permissionLauncher = launcher4;
        ActivityResultLauncher launcher5 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 6));
        Intrinsics.checkNotNullExpressionValue(launcher5, "registerForActivityResult(...)");
        saveLauncher = launcher5;
        // Registered without keeping the launcher.
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 4)), "registerForActivityResult(...)");
    }

    /**
     * Bits in flags replace arguments. Bit 1 empties the title, bit 4 supplies the localized
     * cancel text, bit 8 sets the confirm text to OK, and bit 32 drops the cancel callback. For
     * example, flags 12 (4 | 8) keeps the given title, uses R.string.common_cancel for cancel and
     * "OK" for confirm, and keeps cancelCallback.
     */
    public static void showConfirmDialog(
            BaseActivity activity,
            String title,
            String message,
            String okText,
            Function0 okCallback,
            Function0 cancelCallback,
            int flags
    ) {

        if ((flags & 1) != 0) {
            title = "";
        }

        String cancelText;
        // Without bit 4 the cancel text stays null, and the not-null check below then rejects it.
        if ((flags & 4) != 0) {
            cancelText = activity.getString(R.string.common_cancel);
            Intrinsics.checkNotNullExpressionValue(cancelText, "getString(...)");
        } else {
            cancelText = null;
        }

        if ((flags & 8) != 0) {
            okText = "OK";
        }

        // With bit 32 set, the dialog gets no cancel action even if a cancelCallback was passed.
        Function0 onCancel =
                (flags & 32) != 0 ? null : cancelCallback;

        // These checks throw NullPointerException before any dialog is built, so nothing is shown
        // or added when a required text is null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(cancelText, "cancelText");
        Intrinsics.checkNotNullParameter(okText, "okText");

        ConfirmDialog dialog = new ConfirmDialog();

        dialog.setTitle(title);
        dialog.setBody(message);
        dialog.setCancelText(cancelText);
        dialog.setConfirmText(okText);
        dialog.setConfirmAction(okCallback);
        dialog.setCancelAction(onCancel);

        // The field is assigned before show, and the same instance is then added to dialogs so
        // dismissAllDialogs can close it.
        activity.confirmDialog = dialog;

        dialog.show(activity.getSupportFragmentManager(), "");

        activity.dialogs.add(activity.confirmDialog);
    }

    /**
     * Shows an untitled loading dialog, and only while the activity is at least STARTED. Below
     * that, nothing happens.
     */
    public static void showLoading(BaseActivity baseActivity) {

        String withTitle = "";

        baseActivity.showLoadingIfStarted(withTitle);
    }

    /**
     * The first call creates the view model through ViewModelFactory. The cast assumes the factory
     * yields a BaseViewModel.
     */
    public BaseViewModel getViewModel() {
        return (BaseViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first so the lifecycle scope and fragment manager used below are
        // ready.
        super.onCreate(savedInstanceState);

        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();

        // CollectPrimaryFlow and CollectWhenStarted are passed as separate blocks with this
        // activity's lifecycle scope and the main dispatcher. Their work is bound to this
        // activity's lifecycle.
        BooleanUtils.launch(
                lifecycleScope,
                mainDispatcher,
                0,
                (scope, continuation) -> new CollectPrimaryFlow(this).run(continuation),
                2
        );

        BooleanUtils.launch(
                LifecycleOwnerKt.getLifecycleScope(this),
                mainDispatcher,
                0,
                (scope, continuation) -> new CollectWhenStarted(this).run(continuation),
                2
        );

        // Runs after the two base blocks. A subclass that overrides startCollectors without
        // calling super drops CollectWhenStarted2.
        this.startCollectors();

        boolean isSampleImage;
        Intent intent = this.getIntent();

        // A null intent and a missing extra both give false.
        if (intent != null) {
            Boolean value = intent.getBooleanExtra(
                    "ARG_IS_SAMPLE_IMAGE",
                    false
            );
            isSampleImage = BooleanUtils.orFalse(value);
        } else {
            isSampleImage = false;
        }

        this.isSampleImage = isSampleImage;

        RemoteConfigManager remoteConfigManager = RemoteConfigManager.INSTANCE;
        VersionConfig versionConfig = remoteConfigManager.getVersionConfig();

        // A null version config skips both update dialogs and goes straight to
        // DelayThenClearPending2 at the end.
        if (versionConfig != null) {

            boolean isForceUpdate;
            // The config is read again for the flag. A null on this second read counts as not
            // forced.
            VersionConfig config = remoteConfigManager.getVersionConfig();
            if (config != null) {
                Boolean value = config.isForceUpdate();
                isForceUpdate = BooleanUtils.orFalse(value);
            } else {
                isForceUpdate = false;
            }

            // Force update is checked before the new-update flag. This dialog has no secondary
            // action and cannot be cancelled, so the update action is the only way out.
            if (isForceUpdate) {

                String title = versionConfig.getTitle();
                String message = versionConfig.getMessage();
                String url = versionConfig.getUrl();

                // Remote title and message take precedence, and only a null falls back to the
                // local string resource.
                if (title == null) {
                    title = this.getString(R.string.popup_force_update_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                }

                if (message == null) {
                    message = this.getString(R.string.popup_force_update_body);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                }

                // The URL may be null and is passed to UpdateDialogAction unchanged. The final
                // argument 0 here, against 1 for the optional prompt, selects that action's
                // variant.
                UpdateDialogAction updateAction =
                        new UpdateDialogAction(this, url, 0);

                ActionDialog dialog = new ActionDialog();

                dialog.title = title;
                dialog.message = message;
                dialog.title = title;
                dialog.primaryAction = updateAction;
                dialog.secondaryAction = null;
                // Back presses and outside taps cannot close this dialog.
                dialog.setCancelable(false);
                dialog.icon = null;
                // 8388611 is Gravity.START, so the text is start-aligned.
                dialog.gravity = 8388611;
                dialog.dismissListener = null;

                // Shown without being added to dialogs, so dismissAllDialogs leaves it open.
                dialog.show(this.getSupportFragmentManager(), null);

            } else {

                boolean isNewUpdate;
                VersionConfig newUpdateConfig =
                        remoteConfigManager.getVersionConfig();

                // A null config here counts as no new update.
                if (newUpdateConfig != null) {
                    Boolean value = newUpdateConfig.isNewUpdate();
                    isNewUpdate = BooleanUtils.orFalse(value);
                } else {
                    isNewUpdate = false;
                }

                // The optional update prompt appears only on HomeComposeActivity. Every other
                // screen, like a Home screen without the flag, falls through to the delayed clear.
                if (isNewUpdate && this instanceof HomeComposeActivity) {

                    String title = versionConfig.getTitle();
                    CharSequence message = versionConfig.getMessage();
                    String url = versionConfig.getUrl();

                    if (title == null) {
                        title = this.getString(R.string.popup_update_available_title);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    }

                    // With no remote message, the body is built from a format string holding the
                    // latest app version. A null version is formatted as an empty string.
                    if (message == null) {

                        String version =
                                remoteConfigManager.getFetchConfig()
                                        .getLatestAppVersion();

                        if (version == null) {
                            version = "";
                        }

                        String formatted =
                                this.getString(R.string.popup_update_available_body, version);

                        // 63 is HtmlCompat.FROM_HTML_MODE_COMPACT, so the formatted text is parsed
                        // as compact HTML into a styled CharSequence.
                        message = HtmlCompat.fromHtml(formatted, 63);
                        Intrinsics.checkNotNullExpressionValue(message, "fromHtml(...)");
                    }

                    UpdateDialogAction updateAction =
                            new UpdateDialogAction(this, url, 1);

                    // Unlike the forced dialog, this one gets a secondary action and a dismiss
                    // listener, and it can be cancelled.
                    CancelOkDialogAction cancelAction =
                            new CancelOkDialogAction(this, 0);

                    SingleAction dismissAction =
                            new SingleAction(this, 19);

                    ActionDialog dialog = new ActionDialog();

                    dialog.title = title;
                    dialog.message = message;
                    dialog.title = title;
                    dialog.primaryAction = updateAction;
                    dialog.secondaryAction = cancelAction;
                    dialog.setCancelable(true);
                    dialog.icon = null;
                    dialog.gravity = 8388611;
                    dialog.dismissListener = dismissAction;

                    dialog.show(this.getSupportFragmentManager(), null);

                } else {
                    // Used only when neither update dialog is shown. This is the same
                    // lifecycle-bound scope, reached through the Lifecycle object.
                    LifecycleCoroutineScope lifecycleScopeJ =
                            LifecycleKt.getCoroutineScope(this.getLifecycle());

                    BooleanUtils.launch(
                            lifecycleScopeJ,
                            mainDispatcher,
                            0,
                            (scope, continuation) -> DelayThenClearPendingKt.delayThenClearPending(this, continuation),
                            2
                    );
                }
            }

        } else {
            // Reached only when no version config was fetched, and it uses the second
            // delayed-clear block.
            LifecycleCoroutineScope lifecycleScopeJ =
                    LifecycleKt.getCoroutineScope(this.getLifecycle());

            BooleanUtils.launch(
                    lifecycleScopeJ,
                    mainDispatcher,
                    0,
                    (scope, continuation) -> DelayThenClearPending2Kt.delayThenClearPending2(this, continuation),
                    2
            );
        }
    }

    /**
     * Hook that subclasses can override. The base version starts one block, CollectWhenStarted2,
     * the same way onCreate starts its two.
     */
    public void startCollectors() {

        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();

        BooleanUtils.launch(
                lifecycleScope,
                mainDispatcher,
                0,
                (scope, continuation) -> CollectWhenStarted2Kt.collectWhenStarted2(this, continuation),
                2
        );
    }

    public void onPickupImageState(PickProcessEvent pickupImageState) {

        // Throws NullPointerException on a null event before any ordinal is read.
        Intrinsics.checkNotNullParameter(pickupImageState, "pickupImageState");

        // Ordinal 0 and ordinals above 11 do nothing. For example, ordinal 7 on EditorActivity
        // with shouldAutoFinish true calls finishWithRemoveBackground, which records
        // remove_background and finishes. The same ordinal on RemoveBackgroundActivity does
        // nothing.
        switch (pickupImageState.ordinal()) {

            case 1:
                this.finishWithRemoveObject();
                break;
            case 2:
                this.finishWithRemoveWire();
                break;
            case 3:
                this.finishWithRemoveText();
                break;
            case 4:
                this.finishWithEnhance();
                break;
            case 5:
                this.finishWithRestyle();
                break;
            case 6:
                this.finishWithAnime();
                break;
            case 7:
                this.finishWithRemoveBackground();
                break;
            case 8:
                this.finishWithEditor();
                break;
            case 9:
                this.finishWithPassport();
                break;
            case 10:
                this.finishWithSkyWizard();
                break;
            case 11:
                this.finishWithRestoration();
                break;
            default:
                break;
        }
    }

    /**
     * Follows the same pattern as every finishWith method. It acts only when shouldAutoFinish is
     * true and this is not already the target screen, then hands the key to setResultService and
     * finishes.
     */
    public void finishWithSkyWizard() {

        if (this.shouldAutoFinish) {

            if (!(this instanceof SkyWizardActivity)) {

                this.setResultService("sky_wizard");
                this.finish();
            }
        }
    }

    public void finishWithEnhance() {

        if (this.shouldAutoFinish) {

            if (!(this instanceof EnhanceImageActivity)) {

                this.setResultService("enhance_image");
                this.finish();
            }
        }
    }

    public void finishWithRestyle() {

        if (this.shouldAutoFinish) {

            if (!(this instanceof RestyleActivity)) {

                this.setResultService("restyle");
                this.finish();
            }
        }
    }

    public void finishWithAnime() {

        if (this.shouldAutoFinish) {

            if (!(this instanceof AnimeResultActivity)) {

                this.setResultService("anime");
                this.finish();
            }
        }
    }

    public void finishWithRemoveBackground() {

        if (this.shouldAutoFinish) {

            if (!(this instanceof RemoveBackgroundActivity)) {

                this.setResultService("remove_background");
                this.finish();
            }
        }
    }

    public void finishWithEditor() {

        if (this.shouldAutoFinish) {

            if (!(this instanceof EditorActivity)) {

                this.setResultService("editor");
                this.finish();
            }
        }
    }

    /**
     * The three RemoveObjectActivity targets close tracked dialogs before finishing, which the
     * others do not. All three skip on RemoveObjectActivity, so picking wire, text or object while
     * on that screen does nothing here.
     */
    public void finishWithRemoveWire() {

        if (this.shouldAutoFinish) {

            if (!(this instanceof RemoveObjectActivity)) {

                this.dismissAllDialogs();
                this.setResultService("remove_wire");
                this.finish();
            }
        }
    }

    public void finishWithRemoveText() {

        if (this.shouldAutoFinish) {

            if (!(this instanceof RemoveObjectActivity)) {

                this.dismissAllDialogs();
                this.setResultService("remove_text");
                this.finish();
            }
        }
    }

    public void finishWithRemoveObject() {

        if (this.shouldAutoFinish) {

            if (!(this instanceof RemoveObjectActivity)) {

                this.dismissAllDialogs();
                this.setResultService("remove_object");
                this.finish();
            }
        }
    }

    public void finishWithPassport() {

        if (this.shouldAutoFinish) {

            if (!(this instanceof ProfilePhotoActivity)) {

                this.setResultService("passport_maker");
                this.finish();
            }
        }
    }

    public void finishWithRestoration() {

        if (this.shouldAutoFinish) {

            if (!(this instanceof RestorationActivity)) {

                this.setResultService("restoration");
                this.finish();
            }
        }
    }

    /**
     * Empty hook that subclasses can override.
     */
    public void onNothing() {
    }

    /**
     * getIntent is dereferenced without a null check here, unlike in onCreate.
     */
    public final void setResultService(String service) {

        Intent intent = this.getIntent();

        boolean isClosed =
                intent.getBooleanExtra("ARG_PICKER_IS_CLOSED", false);

        // When the picker was already closed, no caller is waiting for a result, so this screen
        // opens the service's screen itself. Otherwise the key is returned to whoever launched
        // this screen for a result.
        if (isClosed) {

            this.openService(service);
            this.finish();

        } else {

            Intent result = new Intent();
            result.putExtra("EXTRA_NEW_SERVICE", service);

            // -1 is Activity.RESULT_OK. The caller reads the service key from EXTRA_NEW_SERVICE.
            this.setResult(-1, result);
        }
    }

    /**
     * Starts the screen for a service key, and an unknown key does nothing. Every target except
     * anime gets ARG_PICKER_IS_CLOSED true, so a later setResultService on that screen opens the
     * next service directly instead of returning a result.
     */
    public final void openService(String service) {

        Intrinsics.checkNotNullParameter(service, "service");

        switch (service) {

            case "anime": {

                Intent animeIntent =
                        new Intent(this, EffectSelectionActivity.class);

                // Anime goes to EffectSelectionActivity with only extra_is_photo_selected, and
                // without the sample-image or picker-closed extras.
                animeIntent.putExtra("extra_is_photo_selected", true);
                this.startActivity(animeIntent);
                break;
            }

            case "editor": {

                Intent editorIntent =
                        new Intent(this, EditorActivity.class);

                editorIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                editorIntent.putExtra("ARG_PICKER_IS_CLOSED", true);

                this.startActivity(editorIntent);
                break;
            }

            case "restyle": {

                Intent restyleIntent =
                        new Intent(this, RestyleActivity.class);

                restyleIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                restyleIntent.putExtra("ARG_PICKER_IS_CLOSED", true);

                this.startActivity(restyleIntent);
                break;
            }

            case "restoration": {

                Intent restoreIntent =
                        new Intent(this, RestorationActivity.class);

                restoreIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                restoreIntent.putExtra("ARG_PICKER_IS_CLOSED", true);

                this.startActivity(restoreIntent);
                break;
            }

            case "enhance_image": {

                Intent enhanceIntent =
                        new Intent(this, EnhanceImageActivity.class);

                enhanceIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                enhanceIntent.putExtra("ARG_PICKER_IS_CLOSED", true);

                this.startActivity(enhanceIntent);
                break;
            }

            case "sky_wizard": {

                Intent skyIntent =
                        new Intent(this, SkyWizardActivity.class);

                skyIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                skyIntent.putExtra("ARG_PICKER_IS_CLOSED", true);

                this.startActivity(skyIntent);
                break;
            }

            // remove_wire and remove_text share RemoveObjectActivity and are told apart by
            // ARG_SERVICE. remove_object sends no ARG_SERVICE.
            case "remove_wire": {

                Intent wireIntent =
                        new Intent(this, RemoveObjectActivity.class);

                wireIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                wireIntent.putExtra("ARG_PICKER_IS_CLOSED", true);
                wireIntent.putExtra("ARG_SERVICE", "remove_wire");

                this.startActivity(wireIntent);
                break;
            }

            case "remove_text": {

                Intent textIntent =
                        new Intent(this, RemoveObjectActivity.class);

                textIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                textIntent.putExtra("ARG_PICKER_IS_CLOSED", true);
                textIntent.putExtra("ARG_SERVICE", "remove_text");

                this.startActivity(textIntent);
                break;
            }

            case "passport_maker": {

                Intent passportIntent =
                        new Intent(this, ProfilePhotoActivity.class);

                passportIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                passportIntent.putExtra("ARG_PICKER_IS_CLOSED", true);

                this.startActivity(passportIntent);
                break;
            }

            case "remove_object": {

                Intent objectIntent =
                        new Intent(this, RemoveObjectActivity.class);

                objectIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                objectIntent.putExtra("ARG_PICKER_IS_CLOSED", true);

                this.startActivity(objectIntent);
                break;
            }

            case "remove_background": {

                Intent bgIntent =
                        new Intent(this, RemoveBackgroundActivity.class);

                bgIntent.putExtra("ARG_IS_SAMPLE_IMAGE", this.isSampleImage);
                bgIntent.putExtra("ARG_PICKER_IS_CLOSED", true);

                this.startActivity(bgIntent);
                break;
            }

            default:
                break;
        }
    }

    public void showErrorDialog(
            ErrorType errorType,
            String message,
            Function1 onDismiss
    ) {

        // Throws on a null type. Ordinals other than 0, 1 and 2 throw NoWhenBranchMatchedException
        // in the first switch.
        Intrinsics.checkNotNullParameter(errorType, "errorType");

        int titleRes;
        // Ordinal 0 uses the no-connection title, body and icon, 1 uses the unknown-error ones,
        // and 2 uses the timeout ones.
        switch (errorType.ordinal()) {
            case 0:
                titleRes = R.string.popup_error_no_connection_title;
                break;
            case 1:
                titleRes = R.string.popup_error_unknown_title;
                break;
            case 2:
                titleRes = R.string.popup_error_timeout_title;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        String finalMessage;
        // A non-null message replaces the default body. For example, ordinal 2 with a null message
        // shows R.string.popup_error_timeout_body.
        switch (errorType.ordinal()) {
            case 0:
                finalMessage = message != null
                        ? message
                        : this.getString(R.string.popup_error_no_connection_body);
                Intrinsics.checkNotNullExpressionValue(finalMessage, "getString(...)");
                break;
            case 1:
                finalMessage = message != null
                        ? message
                        : this.getString(R.string.popup_error_unknown_body);
                Intrinsics.checkNotNullExpressionValue(finalMessage, "getString(...)");
                break;
            case 2:
                finalMessage = message != null
                        ? message
                        : this.getString(R.string.popup_error_timeout_body);
                Intrinsics.checkNotNullExpressionValue(finalMessage, "getString(...)");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        int iconRes;
        switch (errorType.ordinal()) {
            case 0:
                iconRes = R.drawable.ic_connection_lost;
                break;
            case 1:
                iconRes = R.drawable.ic_connectivity_error;
                break;
            case 2:
                iconRes = R.drawable.ic_server_outage;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Ordinals 0 and 1 get Retry as the primary button and OK as the secondary. Ordinal 2 gets
        // OK as the primary and the empty string resource as the secondary.
        int positiveRes = (errorType.ordinal() == 0 ||
                errorType.ordinal() == 1)
                ? R.string.common_retry
                : R.string.common_ok;

        int negativeRes = (errorType.ordinal() == 0 ||
                errorType.ordinal() == 1)
                ? R.string.common_ok
                : R.string.empty;

        Intrinsics.checkNotNullParameter(finalMessage, "message");

        String dialogTitle = this.getString(titleRes);
        Intrinsics.checkNotNullExpressionValue(dialogTitle, "getString(...)");

        // The primary action receives its label, the error type and onDismiss. The secondary label
        // is passed to an ActivityResultHandler.
        ErrorDialogAction positiveAction =
                new ErrorDialogAction(this, positiveRes, errorType, onDismiss);

        ActivityResultHandler negativeAction =
                new ActivityResultHandler(this, negativeRes);

        Integer iconValue = iconRes;

        ActionDialog dialog = new ActionDialog();

        dialog.title = dialogTitle;
        dialog.message = finalMessage;
        dialog.title = dialogTitle;
        dialog.primaryAction = positiveAction;
        dialog.secondaryAction = negativeAction;
        // Cannot be cancelled and is centred (17 is Gravity.CENTER). It is not added to dialogs.
        dialog.setCancelable(false);
        dialog.icon = iconValue;
        dialog.gravity = 17;
        dialog.dismissListener = null;

        dialog.show(this.getSupportFragmentManager(), null);
    }

    public final void showApiErrorDialog() {

        // Below STARTED the request is dropped, not queued.
        boolean started =
                this.getLifecycle().getCurrentState()
                        .compareTo(Lifecycle.State.STARTED) >= 0;

        if (!started) return;

        // Every tracked dialog, including a loading dialog, is closed first, so this error is the
        // only tracked dialog left.
        this.dismissAllDialogs();

        ErrorSource errorSource = ErrorSource.API;

        ErrorDialog dialog = new ErrorDialog();

        // The two error helpers differ only in the ErrorSource set here.
        dialog.errorType = errorSource;

        this.errorDialog = dialog;

        dialog.show(this.getSupportFragmentManager(), "");

        this.dialogs.add(this.errorDialog);
    }

    public final void showInternetErrorDialog() {

        boolean started =
                this.getLifecycle().getCurrentState()
                        .compareTo(Lifecycle.State.STARTED) >= 0;

        if (!started) return;

        this.dismissAllDialogs();

        ErrorSource errorSource = ErrorSource.INTERNET;

        ErrorDialog dialog = new ErrorDialog();

        dialog.errorType = errorSource;

        this.errorDialog = dialog;

        dialog.show(this.getSupportFragmentManager(), "");

        this.dialogs.add(this.errorDialog);
    }

    /**
     * Logs a launch event with the session and image ids and stops auto-finishing, so later pick
     * events no longer close this screen. It then shows PremiumPlanDialog with the saved URI, the
     * image's pixel size and the current screen's service keys, and attaches callbacks after show.
     */
    public final void showSavedImagePopup(
            SaveResult saveResult,
            String sessionId,
            String imageId
    ) {

        boolean started =
                this.getLifecycle().getCurrentState()
                        .compareTo(Lifecycle.State.STARTED) >= 0;

        if (!started) return;

        BooleanUtils.hideKeyboard(this);

        new Bundle();

        Bundle bundle = new Bundle();

        // A null session or image id is logged as an empty string.
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        bundle.putString("image_id", imageId == null ? "" : imageId);

        AnalyticsKt.getAnalytics(Firebase.INSTANCE)
                .logEvent("POPUP_SAVED_IMAGE_LAUNCH", bundle);

        this.shouldAutoFinish = false;

        PremiumPlanDialog dialog = new PremiumPlanDialog();

        Uri uri = saveResult != null ? saveResult.uri : null;
        dialog.setImageUri(uri);

        Uri imageUri = saveResult != null ? saveResult.uri : null;

        // Stays null when there is no URI, the stream is null, or reading throws. The dialog then
        // receives a null size.
        Pair imageSize = null;

        if (imageUri != null) {

            try {

                // Only the image bounds are decoded.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;

                // The application instance resolves the URI. If it is not set,
                // UninitializedPropertyAccessException is thrown and the catch below logs it.
                Context app = IxveLioApplication.instance;

                if (app == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }

                InputStream inputStream =
                        app.getContentResolver().openInputStream(imageUri);

                if (inputStream != null) {

                    BitmapFactory.decodeStream(inputStream, null, options);

                    // BitmapFactory sets outWidth and outHeight to -1 when the stream cannot be
                    // decoded, so the pair can hold -1 values instead of being null.
                    imageSize = new Pair(
                            options.outWidth,
                            options.outHeight
                    );
                }

            } catch (Exception exception) {

                // Any failure here is logged and the popup is still shown, only without a size.
                AppLogger.logError(exception);
            }
        }

        dialog.setImageSize(imageSize);

        // RemoveObjectActivity yields two keys, remove_object and one_touch. Every screen not
        // named in this chain gets restyle.
        List list = this instanceof RemoveObjectActivity
                ? CollectionsKt.listOf(
                new String[]{"remove_object", "one_touch"}
        )
                : this instanceof EnhanceImageActivity
                ? CollectionsKt.listOf("enhance_image")
                : this instanceof AnimeResultActivity
                ? CollectionsKt.listOf("anime")
                : this instanceof RemoveBackgroundActivity
                ? CollectionsKt.listOf("remove_background")
                : this instanceof SkyWizardActivity
                ? CollectionsKt.listOf("sky_wizard")
                : this instanceof EditorActivity
                ? CollectionsKt.listOf("editor")
                : this instanceof ProfilePhotoActivity
                ? CollectionsKt.listOf("passport_maker")
                : CollectionsKt.listOf("restyle");

        // Duplicate keys collapse in the set.
        dialog.setItemSet(CollectionsKt.toSet(list));

        this.savedImageDialog = dialog;

        dialog.show(this.getSupportFragmentManager(), "");

        // Reads back the dialog assigned above, so each callback is attached to the instance just
        // shown.
        PremiumPlanDialog current = this.savedImageDialog;

        if (current != null) {

            // The share action carries the save result. The three SavedImagePopupAction callbacks
            // capture the same ids and differ only in their last argument.
            current.setShareAction(
                    new PairAction(10, saveResult, this));
        }

        if (current != null) {

            current.setNewImageAction(
                    new SavedImagePopupAction(sessionId, imageId, this, 0));
        }

        if (current != null) {

            current.setResultCallback(
                    new QuadAction(sessionId, imageId, this, saveResult, 4));
        }

        if (current != null) {

            current.setCancelCallback(
                    new SavedImagePopupAction(sessionId, imageId, this, 1));
        }

        if (current != null) {

            current.setCloseAction(
                    new SavedImagePopupAction(sessionId, imageId, this, 2));
        }

        // Tracked so that a later loading or error dialog closes this popup.
        this.dialogs.add(current);
    }

    public final void showLoadingIfStarted(String withTitle) {

        Intrinsics.checkNotNullParameter(withTitle, "withTitle");

        // Same STARTED check as the error helpers, written with isAtLeast.
        boolean started =
                this.getLifecycle().getCurrentState()
                        .isAtLeast(Lifecycle.State.STARTED);

        if (!started) return;

        this.showLoadingWithTitle(withTitle);
    }

    public final void showLoadingWithTitle(String withTitle) {

        Intrinsics.checkNotNullParameter(withTitle, "withTitle");

        List dialogTitles;

        // An empty title becomes an empty list rather than a list holding one empty string. For
        // example, "" gives [] and "Saving" gives ["Saving"].
        if (withTitle.length() > 0) {
            dialogTitles = CollectionsKt.listOf(withTitle);
        } else {
            dialogTitles = EmptyList.INSTANCE;
        }

        this.showLoadingDialog(dialogTitles);
    }

    public final void showLoadingDialog(List dialogTitles) {

        // Closes every tracked dialog, including any earlier loading dialog, before the new one is
        // shown.
        this.dismissAllDialogs();

        LoadingDialog dialog = new LoadingDialog();

        Bundle args = new Bundle();

        // Bundle only accepts an ArrayList, so the titles are copied into one under dialog_title.
        args.putStringArrayList(
                "dialog_title",
                new ArrayList(dialogTitles)
        );

        dialog.setArguments(args);

        this.loadingDialog = dialog;

        dialog.show(this.getSupportFragmentManager(), "LoadingDialogFragment");

        this.dialogs.add(this.loadingDialog);
    }

    public final void shareImage(Uri imageUri) {

        // A null URI shares nothing and starts no activity.
        if (imageUri == null) return;

        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
        shareIntent.setType("image/*");

        // The chooser has no title. The receiving app reads the image from EXTRA_STREAM.
        this.startActivity(Intent.createChooser(shareIntent, null));
    }

    /**
     * Closes only the latest loading dialog, which stays in dialogs until dismissAllDialogs clears
     * the list. dismissAllowingStateLoss avoids the exception a plain dismiss throws after state
     * is saved.
     */
    public final void dismissLoadingDialog() {

        DialogFragment dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Entries leave the list only here, so it can hold dialogs the user already closed. Each
     * non-null entry is dismissed again before the list is emptied.
     */
    public final void dismissAllDialogs() {

        ArrayList dialogs = this.dialogs;

        for (DialogFragment dialog :
                (ArrayList<DialogFragment>) dialogs) {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
        }

        dialogs.clear();
    }

    /**
     * Empty by default, and subclasses override it to react to a pick failure.
     */
    public void onPickupError(PickupError pickupError) {
    }
}
