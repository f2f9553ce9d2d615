/*
 * Routes values from a Kotlin flow to one of several UI or channel targets, chosen by the integer
 * kind fixed at construction and stored with the target in the shared channel field. emit switches
 * on kind, casts the target to the type that branch expects, and applies the value: it forwards
 * the value to a channel, paging controller or callback, refreshes a fragment, or redraws a
 * screen. Kinds 0 and 7 go through updateUi, which switches on the same kind to either recompute a
 * slider value or rebuild the settings screen's premium-dependent views. A suspending target's
 * COROUTINE_SUSPENDED marker is passed back to the caller; otherwise Unit is returned.
 */
package flow.collect;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.a3_2;
import androidx.compose.ui.platform.p1_2;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import booleans.BooleanUtils;

import app.overlay.RemoveBackgroundState;

import channels.ActionChannel;
import channels.SignalChannel;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.internal.y_2;
import com.otaliastudios.zoom.ZoomImageView;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.binding.ResultPanelBinding;
import databinding.SettingBinding;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

import coil.ImageLoader;
import imageloading.ImageLoaderBuilder;

import images.Coil;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

import listeners.SettingClickListener;

import paging.GdprConsentSerializer;
import androidx.paging.PagingData;

import com.bumptech.glide.RequestBuilder;

import restyle.RestyleUiState;

import save.SaveResult;

import app.remove.erase.RemoteConfigManager;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.SaveButton;
import ixvelio.app.remove.data.FetchConfig;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.picker.ImagePickerController;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.restyle.RestyleActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;
import ixvelio.app.remove.util.FlowLifecycleBinder;
import ixvelio.app.remove.util.GradientTextSpan;

import app.restyle.RestyleLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ActionCollector implements FlowCollector {
    /**
     * Target of every emit. Its runtime type must match the branch that kind selects, or the cast
     * in emit or updateUi throws ClassCastException.
     */
    public final Object channel;
    /**
     * Selects the branch in both emit and updateUi. It never changes after construction, so one
     * instance always serves a single target type.
     */
    public final int kind;

    /**
     * Fixes kind 2, so each value this collector receives goes through the suspending send branch
     * of emit.
     */
    public ActionCollector(GdprConsentSerializer gdprConsentSerializer) {
        this.kind = 2;
        // Fails fast on a null argument here rather than later inside emit.
        Intrinsics.checkNotNullParameter(gdprConsentSerializer, "channel");
        this.channel = gdprConsentSerializer;
    }

    /**
     * For kind 0 the flag is ignored and the slider's display state is set to its freshly computed
     * next value. For any other kind the target is taken as a SettingActivity, and its
     * premium-dependent rows, banner, title and watermark are rebuilt from isPremium. Every access
     * to binding re-checks it and throws UninitializedPropertyAccessException if the activity has
     * not assigned it yet, so this must run only after the settings layout is bound. It never
     * suspends and returns Unit.
     */
    public final Object updateUi(boolean isPremium) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object obj = this.channel;
        switch (kind) {
            case 0:
                SliderState sliderState = (SliderState)
                        obj;
                // isPremium plays no part on this path; only the slider's own state is read and
                // written.
                sliderState.displayState
                        .setValue(sliderState.computeNextValue());
                return unit;
            default:
                SettingActivity settingActivity = (SettingActivity)
                        obj;
                SettingBinding settingBinding = settingActivity.binding;
                if (settingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View linearLayout = settingBinding.layoutPremiumPlan;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "layoutPremiumPlan");
                // The premium plan row and the unlock banner are exact opposites: true shows the
                // row and hides the banner, and false does the reverse.
                linearLayout.setVisibility(isPremium ? View.VISIBLE : View.GONE);
                SettingBinding settingBinding2 = settingActivity.binding;
                if (settingBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View linearLayout2 = settingBinding2.bannerUnlockPro;
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "bannerUnlockPro");
                linearLayout2.setVisibility(isPremium ? View.GONE : View.VISIBLE);
                SettingBinding settingBinding3 = settingActivity.binding;
                if (settingBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 9 and 10 are action codes handed to SettingClickListener. Each clickable row
                // gets its own listener instance carrying its own code.
                final int premiumPlanAction = 9;
                SettingClickListener clickListener = new SettingClickListener(settingActivity, premiumPlanAction);
                settingBinding3.layoutPremiumPlan.setOnClickListener(clickListener);
                SettingBinding settingBinding4 = settingActivity.binding;
                if (settingBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final int unlockProAction = 10;
                SettingClickListener clickListener2 = new SettingClickListener(settingActivity, unlockProAction);
                settingBinding4.bannerUnlockPro.setOnClickListener(clickListener2);
                SettingBinding settingBinding5 = settingActivity.binding;
                if (settingBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The plain title is set first, so the text is correct even when the gradient
                // below has to wait for layout.
                String string = settingActivity.getString(R.string.premium_plan_purchased_title);
                settingBinding5.tvProTitle.setText(string);
                SettingBinding settingBinding6 = settingActivity.binding;
                if (settingBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View appCompatTextView = settingBinding6.tvProTitle;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvProTitle");
                // The gradient needs the view's real width and line height, which are only
                // meaningful once the view has been laid out with no layout pending. Otherwise a
                // layout-change listener is registered instead and the plain title stays for now.
                if (ViewCompat.isLaidOut(appCompatTextView)
                        && !appCompatTextView.isLayoutRequested()) {
                    SettingBinding settingBinding7 = settingActivity.binding;
                    if (settingBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SpannableStringBuilder spannableStringBuilder =
                            new SpannableStringBuilder();
                    String string2 =
                            settingActivity.getString(R.string.premium_plan_purchased_title);
                    // The two parsed colours are the gradient's end colours, spread across the
                    // title's current width.
                    int color = Color.parseColor("#0DFFFF");
                    int color2 = Color.parseColor("#A400BF");
                    SettingBinding settingBinding8 = settingActivity.binding;
                    if (settingBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int width = settingBinding8.tvProTitle.getWidth();
                    SettingBinding settingBinding9 = settingActivity.binding;
                    if (settingBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the span covers exactly the
                    // appended title. Wrapping the builder in SpannedString hands the TextView an
                    // immutable spanned text.
                    spannableStringBuilder.append(
                            string2,
                            new GradientTextSpan(
                                    color, color2, width, settingBinding9.tvProTitle.getLineHeight()),
                            33);
                    SpannedString spannedString = new SpannedString(spannableStringBuilder);
                    settingBinding7.tvProTitle.setText(spannedString);
                } else appCompatTextView.addOnLayoutChangeListener(new a3_2(settingActivity, 7));
                SettingBinding settingBinding11 = settingActivity.binding;
                if (settingBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View linearLayout3 = settingBinding11.layoutEditorSetting;
                Intrinsics.checkNotNullExpressionValue(linearLayout3, "layoutEditorSetting");
                // The editor settings row is shown only to premium users. Its listener, with
                // action code 5, is attached whatever the visibility.
                linearLayout3.setVisibility(isPremium ? View.VISIBLE : View.GONE);
                SettingBinding settingBinding12 = settingActivity.binding;
                if (settingBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SettingClickListener clickListener3 = new SettingClickListener(settingActivity, 5);
                settingBinding12.layoutEditorSetting.setOnClickListener(clickListener3);
                SettingBinding settingBinding13 = settingActivity.binding;
                if (settingBinding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View linearLayout4 = settingBinding13.layoutWatermark;
                Intrinsics.checkNotNullExpressionValue(linearLayout4, "layoutWatermark");
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.INSTANCE;
                // The watermark row needs both a loaded remote config whose enableWaterMark is
                // true and a non-premium user; a null config or a null flag counts as false. 0 and
                // 8 are View.VISIBLE and View.GONE. Example: config loaded, flag true and
                // isPremium false gives 0; the same with isPremium true gives 8.
                FetchConfig fetchConfig = RemoteConfigManager.getFetchConfig();
                linearLayout4.setVisibility(
                        (BooleanUtils.isTrue(fetchConfig != null ? fetchConfig.getEnableWaterMark() : null)
                                        && !isPremium)
                                ? 0
                                : 8);
                SettingBinding settingBinding14 = settingActivity.binding;
                if (settingBinding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view = settingBinding14.dividerWaterMark;
                Intrinsics.checkNotNullExpressionValue(view, "dividerWaterMark");
                SettingBinding settingBinding15 = settingActivity.binding;
                if (settingBinding15 != null) {
                    View linearLayout5 = settingBinding15.layoutWatermark;
                    Intrinsics.checkNotNullExpressionValue(linearLayout5, "layoutWatermark");
                    // The divider mirrors the watermark row, so it must be read after that row's
                    // visibility has just been set above.
                    view.setVisibility(linearLayout5.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }

    /**
     * Dispatches one emitted value by kind. The value must have the type its branch casts to,
     * otherwise ClassCastException: Boolean for 0 and 7, Number for 1 and 5, Unit for 3,
     * PagingData for 4, RestyleUiState for 6. When a downstream call returns COROUTINE_SUSPENDED,
     * it is returned unchanged so the coroutine machinery can resume the caller later; otherwise
     * Unit is returned.
     */
    @Override // flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        Object outcome;
        // Starts at 0 and serves as the false value in the restyle branch's non-empty checks. It
        // is set to 1 only when a restyled image path exists.
        int hasRestyled = 0;
        Object obj = this.channel;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The Boolean cast still runs even though updateUi ignores the flag for kind 0, so
                // a non-Boolean value throws here.
                outcome = updateUi(((Boolean) value).booleanValue());
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return unit;
            // The number is narrowed to float before being set, so an Integer or a Double value
            // both work; nothing suspends.
            case 1:
                ((p1_2) obj)
                        .a.setValue(((Number) value).floatValue());
                return unit;
            case 2:
                // send may return COROUTINE_SUSPENDED. Passing it back lets the caller's coroutine
                // park until send completes.
                outcome = ((ActionChannel) obj)
                        .send(value, continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return unit;
            case 3:
                ((SignalChannel) obj)
                        .signal((Unit) value);
                return unit;
            case 4:
                ImagePickerController imagePickerController =
                        ((ImagePickerActivity) obj)
                                .imagePickerController;
                // A controller that has not been assigned yet throws
                // UninitializedPropertyAccessException rather than silently dropping the page of
                // data.
                if (imagePickerController != null) {
                    outcome = imagePickerController.submitData(
                            (PagingData) value, continuation);
                    if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return outcome;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imagePickerController");
                    throw null;
                }
                return unit;
            // The Number cast only checks the type; the value's content does not affect the
            // refresh, which runs for every emission.
            case 5:
                ((Number) value).intValue();
                EditBackgroundFragment editBackgroundFragment =
                        (EditBackgroundFragment)
                                obj;
                int id = EditBackgroundFragment.ID;
                editBackgroundFragment.refresh();
                return unit;
            case 6:
                // Renders one RestyleUiState onto RestyleActivity. It picks which image to show,
                // updates the save and compare controls and the style list, shows or hides
                // loading, handles a pending save result, and sets the save button's state and
                // counter. binding is checked non-null at each use, so this branch needs the
                // activity's views bound.
                RestyleUiState restyleUiState = (RestyleUiState) value;
                int hasOriginal = (restyleUiState.originalImagePath.length() > 0 ? 1 : hasRestyled);
                String str = restyleUiState.restyledImagePath;
                // The original image is shown only while no restyled image exists; once
                // restyledImagePath is non-empty, the block below takes over.
                if (hasOriginal != 0 && str.length() == 0) {
                    RestyleActivity restyleActivity =
                            (RestyleActivity) obj;
                    ResultPanelBinding resultPanelBinding = restyleActivity.binding;
                    Intrinsics.checkNotNull(resultPanelBinding);
                    // The tag holds the path currently displayed, so repeated emissions with the
                    // same path skip reloading. Example: original a.jpg with an empty restyled
                    // path loads a.jpg and tags it; the same state again finds tag a.jpg and does
                    // nothing.
                    if (!Intrinsics.areEqual(
                            ((ZoomImageView) resultPanelBinding.toolbar).getTag(),
                            restyleUiState.originalImagePath)) {
                        ResultPanelBinding resultPanelBinding2 = restyleActivity.binding;
                        Intrinsics.checkNotNull(resultPanelBinding2);
                        ((ZoomImageView) resultPanelBinding2.toolbar).getEngine().c();
                        ResultPanelBinding resultPanelBinding3 = restyleActivity.binding;
                        Intrinsics.checkNotNull(resultPanelBinding3);
                        ZoomImageView zoomImageView = (ZoomImageView) resultPanelBinding3.toolbar;
                        Intrinsics.checkNotNullExpressionValue(zoomImageView, "vSnapPad");
                        // Builds a fresh loader from the activity's shared Coil loader with
                        // defaults applied, then enqueues an asynchronous request that loads the
                        // file into the zoom view.
                        File file = new File(restyleUiState.originalImagePath);
                        ImageLoader baseLoader = Coil.imageLoader(restyleActivity);
                        ImageLoaderBuilder imageLoaderBuilder = new ImageLoaderBuilder(baseLoader);
                        imageLoaderBuilder.applyDefaults();
                        ImageLoader imageLoader = imageLoaderBuilder.build();
                        RequestBuilder requestBuilder = new RequestBuilder(zoomImageView.getContext());
                        requestBuilder.data = file;
                        requestBuilder.target(zoomImageView);
                        imageLoader.enqueue(requestBuilder.build());
                        // The tag is updated right after enqueueing, so the next emission compares
                        // against the new path even while loading is still in progress.
                        ResultPanelBinding resultPanelBinding4 = restyleActivity.binding;
                        Intrinsics.checkNotNull(resultPanelBinding4);
                        ((ZoomImageView) resultPanelBinding4.toolbar).setTag(restyleUiState.originalImagePath);
                    }
                }
                // hasRestyled is still 0 here, so this is a plain non-empty test on the restyled
                // path, and the same tag check prevents reloading. Example: restyled b.jpg with
                // tag a.jpg loads b.jpg and retags the view.
                if ((str.length() > 0 ? 1 : hasRestyled) != 0) {
                    RestyleActivity restyleActivity2 = (RestyleActivity) obj;
                    ResultPanelBinding resultPanelBinding5 = restyleActivity2.binding;
                    Intrinsics.checkNotNull(resultPanelBinding5);
                    if (!Intrinsics.areEqual(((ZoomImageView) resultPanelBinding5.toolbar).getTag(), str)) {
                        ResultPanelBinding resultPanelBinding6 = restyleActivity2.binding;
                        Intrinsics.checkNotNull(resultPanelBinding6);
                        ((ZoomImageView) resultPanelBinding6.toolbar).getEngine().c();
                        ResultPanelBinding resultPanelBinding7 = restyleActivity2.binding;
                        Intrinsics.checkNotNull(resultPanelBinding7);
                        ZoomImageView zoomImageView2 = (ZoomImageView) resultPanelBinding7.toolbar;
                        Intrinsics.checkNotNullExpressionValue(zoomImageView2, "vSnapPad");
                        File file2 = new File(str);
                        ImageLoader baseLoader2 = Coil.imageLoader(restyleActivity2);
                        ImageLoaderBuilder imageLoaderBuilder2 = new ImageLoaderBuilder(baseLoader2);
                        imageLoaderBuilder2.applyDefaults();
                        ImageLoader imageLoader2 = imageLoaderBuilder2.build();
                        RequestBuilder requestBuilder2 = new RequestBuilder(zoomImageView2.getContext());
                        requestBuilder2.data = file2;
                        requestBuilder2.target(zoomImageView2);
                        imageLoader2.enqueue(requestBuilder2.build());
                        ResultPanelBinding resultPanelBinding8 = restyleActivity2.binding;
                        Intrinsics.checkNotNull(resultPanelBinding8);
                        ((ZoomImageView) resultPanelBinding8.toolbar).setTag(str);
                    }
                }
                // The save button is enabled and the compare button shown only when a restyled
                // path exists. With an empty path the button is disabled and compare is set to 8,
                // GONE.
                RestyleActivity restyleActivity3 = (RestyleActivity) obj;
                ResultPanelBinding resultPanelBinding9 = restyleActivity3.binding;
                Intrinsics.checkNotNull(resultPanelBinding9);
                ((SaveButton) resultPanelBinding9.previewImage).setEnabled(str.length() > 0);
                ResultPanelBinding resultPanelBinding10 = restyleActivity3.binding;
                Intrinsics.checkNotNull(resultPanelBinding10);
                ImageButton imageButton = (ImageButton) resultPanelBinding10.button;
                Intrinsics.checkNotNullExpressionValue(imageButton, "btnCompare");
                imageButton.setVisibility(str.length() > 0 ? 0 : 8);
                List list = restyleUiState.availableStyles;
                // An empty style list leaves the list view's current content untouched instead of
                // clearing it.
                if (!list.isEmpty()) {
                    ResultPanelBinding resultPanelBinding11 = restyleActivity3.binding;
                    Intrinsics.checkNotNull(resultPanelBinding11);
                    ((EpoxyRecyclerView) resultPanelBinding11.list).c(
                            new RestyleLambda(list, restyleUiState.selectedStyle, restyleActivity3, 20));
                }
                // Loading is shown only if the fragment tagged LoadingDialogFragment is absent or
                // not visible, so repeated loading states do not stack dialogs. A null message
                // resource id shows an empty message.
                if (restyleUiState.isLoading) {
                    Fragment loadingFragment = restyleActivity3.getSupportFragmentManager()
                            .findFragmentByTag("LoadingDialogFragment");
                    Boolean loadingVisible = loadingFragment != null ? Boolean.valueOf(loadingFragment.isVisible()) : null;
                    if (!BooleanUtils.isTrue(loadingVisible)) {
                        ResultPanelBinding resultPanelBinding12 = restyleActivity3.binding;
                        Intrinsics.checkNotNull(resultPanelBinding12);
                        LinearLayout linearLayout6 = (LinearLayout) resultPanelBinding12.bar;
                        Intrinsics.checkNotNullExpressionValue(linearLayout6, "blockView");
                        linearLayout6.setVisibility(View.VISIBLE);
                        Integer messageResId = restyleUiState.loadingMessageResId;
                        String string3 = messageResId != null ? restyleActivity3.getString(messageResId.intValue()) : "";
                        Intrinsics.checkNotNull(string3);
                        restyleActivity3.showLoading(string3);
                    }
                }
                // Any non-loading state hides the blocking bar and calls hideLoading, even when
                // neither was shown.
                if (!restyleUiState.isLoading) {
                    ResultPanelBinding resultPanelBinding13 = restyleActivity3.binding;
                    Intrinsics.checkNotNull(resultPanelBinding13);
                    LinearLayout linearLayout7 = (LinearLayout) resultPanelBinding13.bar;
                    Intrinsics.checkNotNullExpressionValue(linearLayout7, "blockView");
                    linearLayout7.setVisibility(View.GONE);
                    restyleActivity3.hideLoading();
                }
                // When a save result is present, y_2.Z runs only if the activity's hasSaved flag
                // is false. On every such emission, a value one above what y_2.w returns for
                // SAVED_RESTYLE_IMAGE_COUNT is passed to y_2.T, before handleSaveResult processes
                // the result.
                SaveResult saveResult = restyleUiState.saveResult;
                if (saveResult != null) {
                    if (!restyleActivity3.hasSaved) {
                        y_2.Z(y_2.A() + 1);
                    }
                    int savedCount = y_2
                                    .w(y_2.t(), "SAVED_RESTYLE_IMAGE_COUNT")
                            + 1;
                    y_2.T(y_2.t(), savedCount, "SAVED_RESTYLE_IMAGE_COUNT");
                    restyleActivity3.handleSaveResult(saveResult, null, null);
                    StateFlow stateFlow = restyleActivity3.getViewModel().uiState;
                    // This compareAndSet loop rereads the view model state and retries until the
                    // copy built with mask 1007 replaces exactly the value it was made from, so an
                    // update made in between is never overwritten.
                    while (true) {
                        Object value2 = stateFlow.getValue();
                        if (stateFlow.compareAndSet(
                                value2,
                                RestyleUiState.copy$default(
                                        (RestyleUiState) value2, null, null, null, null, null, false, false, null, null, 1007))) {
                            break;
                        }
                    }
                }
                // hasRestyled becomes 1 only now, after every earlier use needed it as 0.
                if (str.length() > 0) {
                    hasRestyled = 1;
                }
                // checkFeature("restyle") takes priority: true gives LIMIT whatever the path.
                // Otherwise the state is ENABLE with a restyled image and DISABLE without one.
                RemoveBackgroundState removeBackgroundState =
                        restyleActivity3.getViewModel().checkFeature(
                                        "restyle")
                                ? RemoveBackgroundState.LIMIT
                                : hasRestyled != 0 ? RemoveBackgroundState.ENABLE : RemoveBackgroundState.DISABLE;
                ResultPanelBinding resultPanelBinding14 = restyleActivity3.binding;
                Intrinsics.checkNotNull(resultPanelBinding14);
                ((SaveButton) resultPanelBinding14.previewImage).setState(removeBackgroundState);
                ResultPanelBinding resultPanelBinding15 = restyleActivity3.binding;
                Intrinsics.checkNotNull(resultPanelBinding15);
                ((SaveButton) resultPanelBinding15.previewImage).setCounter(restyleUiState.availableSaveCount);
                return unit;
            case 7:
                // Kind 7 reaches updateUi's default branch, so the target must be a
                // SettingActivity and the Boolean is the premium flag.
                outcome = updateUi(((Boolean) value).booleanValue());
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return unit;
            default:
                // Any kind outside 0 to 7 hands the value to the binder's action and passes a
                // suspension marker back unchanged.
                outcome = ((FlowLifecycleBinder) obj)
                        .action.invoke(value, continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return unit;
        }
    }

    /**
     * obj must match kind as emit expects: 0 SliderState, 1 p1_2, 2 ActionChannel, 3
     * SignalChannel, 4 ImagePickerActivity, 5 EditBackgroundFragment, 6 RestyleActivity, 7
     * SettingActivity, any other value FlowLifecycleBinder. Unlike the single-argument
     * constructor, this one makes no null check.
     */
    public ActionCollector(Object obj, int kind) {
        this.kind = kind;
        this.channel = obj;
    }
}
