/*
 * Renders one SkyWizardUiModel onto the activity's views each time it is invoked. That covers the
 * editor's bitmaps, the selected sky image loaded through Coil, the background tabs and list, the
 * two alpha sliders and their labels, the save button, the loading dialog, the save popup, and the
 * retry and blocking views. invoke wraps the model in a fresh instance through create and runs
 * invokeSuspend at once, so each render is synchronous and returns Unit. Every access to binding
 * throws if the activity has not set it yet. The renderer writes back to the view model state in
 * one place, to clear the popup flag.
 */
package ixvelio.app.remove.screen.skywizard;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import java.util.Iterator;
import java.util.List;

import app.binding.SkyWizardBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import ui.state.ProgressLoadingState;
import app.overlay.RemoveBackgroundState;
import coil.Coil;
import coil.request.Disposable;
import coil.request.ImageRequest;
import coil.transition.Transition;

import ixvelio.app.remove.customview.SaveButton;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundPhoto;

public final class SkyWizardStateRenderer extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The SkyWizardUiModel handed to create; invoke casts its argument to that type, so any other
     * type fails with ClassCastException.
     */
    public Object value;
    public final SkyWizardActivity activity;

    public SkyWizardStateRenderer(SkyWizardActivity skyWizardActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = skyWizardActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SkyWizardStateRenderer skyWizardStateRenderer = new SkyWizardStateRenderer(this.activity, continuation);
        skyWizardStateRenderer.value = obj;
        return skyWizardStateRenderer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SkyWizardStateRenderer skyWizardStateRenderer =
                (SkyWizardStateRenderer) create((SkyWizardUiModel) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        skyWizardStateRenderer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Visibility for blockView: it starts at View.VISIBLE and changes to View.GONE only
        // when neither loading nor error holds.
        int i = View.VISIBLE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SkyWizardUiModel skyWizardUiModel = (SkyWizardUiModel) this.value;
        int i2 = SkyWizardActivity.stability;
        SkyWizardActivity skyWizardActivity = this.activity;
        skyWizardActivity.getClass();
        Bitmap bitmap = skyWizardUiModel.editBitmap;
        // A null editBitmap leaves the editor's current image in place rather than clearing it; a
        // null maskBitmap below works the same way.
        if (bitmap != null) {
            SkyWizardBinding skyWizardBinding = skyWizardActivity.binding;
            if (skyWizardBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((SkyWizardEditorView) skyWizardBinding.editorView).setInitialImageBitmap(bitmap);
        }
        Bitmap bitmap2 = skyWizardUiModel.maskBitmap;
        if (bitmap2 != null) {
            SkyWizardBinding skyWizardBinding2 = skyWizardActivity.binding;
            if (skyWizardBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((SkyWizardEditorView) skyWizardBinding2.editorView).setMaskBitmap(bitmap2);
        }
        SkyWizardBinding skyWizardBinding3 = skyWizardActivity.binding;
        if (skyWizardBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SkyWizardEditorView skyWizardEditorView = (SkyWizardEditorView) skyWizardBinding3.editorView;
        // The listener constructor takes these in the order editorView, skyWizardCallback2,
        // skyWizardCallback. So the kind-2 callback receives the loading flags and the kind-1
        // callback receives the loaded drawable.
        SkyWizardCallback skyWizardCallback = new SkyWizardCallback(skyWizardActivity, 1);
        SkyWizardCallback skyWizardCallback2 = new SkyWizardCallback(skyWizardActivity, 2);
        skyWizardEditorView.getClass();
        String str = skyWizardUiModel.selectedItemId;
        // z means no item is selected, with null and empty treated alike; it also decides below
        // whether the thumbnail and save button are enabled.
        boolean z = str == null || str.length() == 0;
        if (z) {
            // The pending request is cancelled first, so a load still in flight cannot set a
            // drawable after the image is cleared. Resetting loadedItemId lets the same id load
            // again if it is chosen later.
            Disposable pending = skyWizardEditorView.loadRequest;
            if (pending != null) {
                pending.dispose();
            }
            skyWizardEditorView.loadRequest = null;
            skyWizardEditorView.loadedItemId = null;
            ((SkyWizardImageView) skyWizardEditorView.binding.skyImage).setImageDrawable(null);
        } else if (!Intrinsics.areEqual(skyWizardEditorView.loadedItemId, str)) {
            Context context = skyWizardEditorView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            ImageRequest.Builder g_2Var = new ImageRequest.Builder(context);
            g_2Var.data(str);
            // With no transition, the new drawable replaces the old one directly.
            g_2Var.transitionFactory(Transition.Factory.NONE);
            g_2Var.target(new SkyWizardImageRequestListener(
                    skyWizardEditorView, skyWizardCallback2, skyWizardCallback));
            // With hardware bitmaps off, the decoded image stays in regular memory, where its
            // pixels can be read and drawn on a software canvas.
            g_2Var.allowHardware(false);
            ImageRequest i_2Var = g_2Var.build();
            // Any earlier request is cancelled before the new one is enqueued, so only the latest
            // selection reaches the listener.
            Disposable c_2Var = skyWizardEditorView.loadRequest;
            if (c_2Var != null) {
                c_2Var.dispose();
            }
            Context context2 = skyWizardEditorView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            skyWizardEditorView.loadRequest = Coil.imageLoader(context2).enqueue(i_2Var);
            // loadedItemId is recorded when the request is issued, not when it completes, so the
            // same id is not requested again until a different id or a cleared selection comes in.
            skyWizardEditorView.loadedItemId = str;
        }
        // skyAlpha is used on a scale of 100. A value of 75 gives the sky image alpha 0.75, sets
        // the secondary slider to 75 and shows "75"; the cast truncates, so 42.9 shows "42".
        float f = skyWizardUiModel.skyAlpha;
        List list = skyWizardUiModel.backgrounds;
        // When backgrounds is null, the tab and list update and the sky image alpha are all
        // skipped; an empty list skips only the tabs and list.
        if (list != null) {
            int size = list.size();
            if (size != 0) {
                SkyWizardBinding skyWizardBinding4 = skyWizardActivity.binding;
                if (skyWizardBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Tabs are rebuilt only when there are fewer tabs than groups; an equal or larger
                // count keeps the existing tabs even if their names no longer match.
                if (((TabLayout) skyWizardBinding4.tabs).getTabCount() < size) {
                    SkyWizardBinding skyWizardBinding5 = skyWizardActivity.binding;
                    if (skyWizardBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TabLayout) skyWizardBinding5.tabs).removeAllTabs();
                    SkyWizardBinding skyWizardBinding6 = skyWizardActivity.binding;
                    if (skyWizardBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TabLayout) skyWizardBinding6.tabs).clearOnTabSelectedListeners();
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        SkyWizardBinding skyWizardBinding7 = skyWizardActivity.binding;
                        if (skyWizardBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TabLayout.Tab tabItemJ = ((TabLayout) skyWizardBinding7.tabs).newTab();
                        tabItemJ.setText(((BackgroundPhoto) it2.next()).name);
                        SkyWizardBinding skyWizardBinding8 = skyWizardActivity.binding;
                        if (skyWizardBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TabLayout) skyWizardBinding8.tabs).addTab(tabItemJ);
                    }
                    SkyWizardBinding skyWizardBinding9 = skyWizardActivity.binding;
                    if (skyWizardBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TabLayout) skyWizardBinding9.tabs).addOnTabSelectedListener(
                            skyWizardActivity.tabSelectedListener);
                }
                SkyWizardBinding skyWizardBinding10 = skyWizardActivity.binding;
                if (skyWizardBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int selectedTabPosition = ((TabLayout) skyWizardBinding10.tabs)
                        .getSelectedTabPosition();
                int i3 = skyWizardUiModel.selectedTabIndex;
                // Selecting only on a mismatch avoids firing the tab listener again for a tab that
                // is already selected. getTabAt returns null for an index out of range, and then
                // nothing is selected.
                if (selectedTabPosition != i3) {
                    SkyWizardBinding skyWizardBinding11 = skyWizardActivity.binding;
                    if (skyWizardBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TabLayout.Tab i4 = ((TabLayout) skyWizardBinding11.tabs).getTabAt(i3);
                    if (i4 != null) {
                        i4.select();
                    }
                }
                // selectedTabIndex must lie within backgrounds here, or list.get throws
                // IndexOutOfBoundsException; each element is cast to BackgroundPhoto.
                List list2 = ((BackgroundPhoto) list.get(i3)).backgrounds;
                SkyBackgroundSelectionController skyBackgroundSelectionController =
                        skyWizardActivity.backgroundController;
                // The controller gets the backgrounds of the selected group and the selected id,
                // which may be null or empty.
                skyBackgroundSelectionController.setBackgrounds(list2);
                skyBackgroundSelectionController.setSelectedItemId(str);
            }
            SkyWizardBinding skyWizardBinding12 = skyWizardActivity.binding;
            if (skyWizardBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((SkyWizardImageView) ((SkyWizardEditorView) skyWizardBinding12.editorView).binding.skyImage)
                    .setAlpha(f / 100.0f);
        }
        SkyWizardBinding skyWizardBinding13 = skyWizardActivity.binding;
        if (skyWizardBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SkyWizardFilterAverageColorImageView skyWizardFilterAverageColorImageView =
                (SkyWizardFilterAverageColorImageView)
                        ((SkyWizardEditorView) skyWizardBinding13.editorView).binding.averageColorImage;
        // averageColor may be null. averageColorAlpha uses the same scale of 100, so 50 becomes
        // 0.5, and invalidate makes the view redraw with the new values.
        float f2 = skyWizardUiModel.averageColorAlpha;
        skyWizardFilterAverageColorImageView.averageColor = skyWizardUiModel.averageColor;
        skyWizardFilterAverageColorImageView.colorAlpha = f2 / 100.0f;
        skyWizardFilterAverageColorImageView.invalidate();
        SkyWizardBinding skyWizardBinding14 = skyWizardActivity.binding;
        if (skyWizardBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Slider) skyWizardBinding14.secondarySlider).setValue(f);
        SkyWizardBinding skyWizardBinding15 = skyWizardActivity.binding;
        if (skyWizardBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        skyWizardBinding15.actionText.setText(String.valueOf((int) f));
        SkyWizardBinding skyWizardBinding16 = skyWizardActivity.binding;
        if (skyWizardBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Slider) skyWizardBinding16.primarySlider).setValue(f2);
        SkyWizardBinding skyWizardBinding17 = skyWizardActivity.binding;
        if (skyWizardBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        skyWizardBinding17.subtitleText.setText(String.valueOf((int) f2));
        // z2 is true only when an item is selected; the thumbnail is enabled only then.
        boolean z2 = !z;
        SkyWizardBinding skyWizardBinding18 = skyWizardActivity.binding;
        if (skyWizardBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        skyWizardBinding18.thumbnail.setEnabled(z2);
        // The limit check comes first, so once isLimitReached returns true for "sky_wizard" the
        // button shows LIMIT whether or not an item is selected. Otherwise a selection gives
        // ENABLE and no selection gives DISABLE.
        RemoveBackgroundState saveState =
                skyWizardActivity.getViewModel().isLimitReached("sky_wizard")
                        ? RemoveBackgroundState.LIMIT
                        : z2
                                ? RemoveBackgroundState.ENABLE
                                : RemoveBackgroundState.DISABLE;
        SkyWizardBinding skyWizardBinding19 = skyWizardActivity.binding;
        if (skyWizardBinding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SaveButton) skyWizardBinding19.saveButton).setState(saveState);
        SkyWizardBinding skyWizardBinding20 = skyWizardActivity.binding;
        if (skyWizardBinding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SaveButton) skyWizardBinding20.saveButton).setCounter(skyWizardUiModel.availableSaveCount);
        Unit unit = Unit.INSTANCE;
        ProgressLoadingState progressLoadingState = skyWizardUiModel.progressLoading;
        if (progressLoadingState != null) {
            // A messageRes of 0 counts as no message, and the dialog is then shown with an empty
            // string.
            Number number = progressLoadingState.messageRes;
            if (number.intValue() == 0) number = null;
            String strString =
                    number != null
                            ? skyWizardActivity.getString(number.intValue())
                            : null;
            Fragment fragment = skyWizardActivity.currentFragment;
            // The dialog is requested only while currentFragment is null or not added; an added
            // fragment suppresses it. A null progressLoading dismisses it just below.
            if (!Boolean.TRUE.equals(fragment != null ? Boolean.valueOf(fragment.isAdded()) : null)) {
                if (strString == null) strString = "";
                skyWizardActivity.showLoadingIfStarted(strString);
            }
        }
        if (progressLoadingState == null) {
            skyWizardActivity.dismissLoadingDialog();
        }
        if (skyWizardUiModel.shouldShowSaveImagePopup) {
            skyWizardActivity.showSavedImagePopup(skyWizardUiModel.saveImageResult, null, null);
            // Mask 7167 holds every bit except 1024, so only shouldShowSaveImagePopup takes the
            // passed false. The loop retries if another writer changed state in between.
            MutableStateFlow stateFlow = skyWizardActivity.getViewModel().state;
            Object value;
            // Clears shouldShowSaveImagePopup so the popup is shown only once.
            do {
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(
                    value,
                    SkyWizardUiModel.copy(
                            (SkyWizardUiModel) value, null, null, null, 0, null, 0.0f, 0.0f,
                            null, null, null, false, false, null, 7167)));
            // The value from y_2.w plus one is passed to y_2.T under the key
            // SAVED_SKY_WIZARD_IMAGE_COUNT, once for each popup shown.
            int i5 = com.facebook.internal.y_2.w(com.facebook.internal.y_2.t(), "SAVED_SKY_WIZARD_IMAGE_COUNT") + 1;
            com.facebook.internal.y_2.T(com.facebook.internal.y_2.t(), i5, "SAVED_SKY_WIZARD_IMAGE_COUNT");
            // Boolean.TRUE.equals treats a null isPremium as not premium, and y_2.Z is then called
            // with y_2.A() plus one.
            if (!Boolean.TRUE.equals(skyWizardActivity.isPremium)) {
                com.facebook.internal.y_2.Z(com.facebook.internal.y_2.A() + 1);
            }
        }
        // refreshViews runs on every render, after all of the model's values have been applied.
        skyWizardActivity.refreshViews();
        // A render with progressLoading set and no error hides retry but still shows the blocking
        // view.
        boolean z3 = progressLoadingState != null;
        boolean z4 = skyWizardUiModel.hasError;
        SkyWizardBinding skyWizardBinding21 = skyWizardActivity.binding;
        if (skyWizardBinding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = skyWizardBinding21.titleText;
        Intrinsics.checkNotNullExpressionValue(view, "btnRetry");
        // Retry is visible only on error.
        view.setVisibility(z4 ? View.VISIBLE : View.GONE);
        SkyWizardBinding skyWizardBinding22 = skyWizardActivity.binding;
        if (skyWizardBinding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view2 = skyWizardBinding22.divider;
        Intrinsics.checkNotNullExpressionValue(view2, "blockView");
        if (!z3 && !z4) {
            i = View.GONE;
        }
        view2.setVisibility(i);
        return unit;
    }
}
