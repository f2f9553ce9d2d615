/*
 * Applies one RemoveObjectUiModel to the object-removal activity's views. When detectedObjects is
 * present, it loads them into the pad view and the Auto AI tool list, selects the suggested ids,
 * and then clears the suggestions from the view model's UI state flow. It then logs an analytics
 * event if the suggestion banner is about to appear, sets banner and tooltip visibility, pushes
 * any text and wire masks with their visibility, refreshes the tabs, and syncs the VelvaVel switch
 * and the type view. invoke creates a fresh instance holding the model and runs it at once;
 * nothing suspends.
 */
package app.remove.coroutine;

import android.os.Bundle;
import android.view.View;

import kotlin.NoWhenBranchMatchedException;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import app.binding.RemoveObjectBinding;
import kotlin.ResultKt;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import androidx.core.os.BundleKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Unit;
import app.remove.objectlist.ObjectAdapter;
import app.overlay.AutoAiTab;
import app.overlay.LazyViewStub;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import util.BooleanUtils;
import state.FaceSelectionState;

import java.util.ArrayList;
import java.util.List;

import ixvelio.app.remove.customview.AutoAiToolView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.customview.VelvaVelSwitchView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class SuggestionUiUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object model;
    public final RemoveObjectActivity this$0;

    public SuggestionUiUpdater(RemoveObjectActivity removeObjectActivity, Continuation continuation) {
        super(2, continuation);
        this.this$0 = removeObjectActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SuggestionUiUpdater suggestionUiUpdater = new SuggestionUiUpdater(this.this$0, continuation);
        suggestionUiUpdater.model = obj;
        return suggestionUiUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a RemoveObjectUiModel, or this cast throws
        // ClassCastException.
        SuggestionUiUpdater suggestionUiUpdater = (SuggestionUiUpdater) create((RemoveObjectUiModel) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        suggestionUiUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        RemoveObjectUiModel removeObjectUiModel = (RemoveObjectUiModel) this.model;
        List list = removeObjectUiModel.detectedObjects;
        RemoveObjectActivity removeObjectActivity = this.this$0;
        // A null list skips the whole object and suggestion block, including clearing suggestions.
        // The banner, masks, tabs and switch below are still updated.
        if (list != null) {
            RemoveObjectBinding removeObjectBinding = removeObjectActivity.binding;
            if (removeObjectBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            IxveLioPadView ixveLioPadView = removeObjectBinding.padView;
            ixveLioPadView.setDetectObjects(list);
            List list2 = removeObjectUiModel.suggestedObjectIds;
            // The suggested ids go to the pad view as a list here and to the tool view as a set
            // below, both with true, so canvas and list start from the same suggestion.
            ixveLioPadView.setMasksSelected(list2, true);
            RemoveObjectBinding removeObjectBinding2 = removeObjectActivity.binding;
            if (removeObjectBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AutoAiToolView autoAiToolView = removeObjectBinding2.autoAiTool;
            autoAiToolView.getClass();
            // The tool view's list and the adapter's list are both replaced with the detected
            // objects before the adapter syncs removed and selected state and rebinds fully.
            ArrayList arrayList = autoAiToolView.objects;
            arrayList.clear();
            arrayList.addAll(list);
            ObjectAdapter objectAdapter = autoAiToolView.adapter;
            objectAdapter.getClass();
            ArrayList arrayList2 = objectAdapter.objects;
            arrayList2.clear();
            arrayList2.addAll(list);
            objectAdapter.syncRemovedState();
            objectAdapter.syncSelectedState();
            objectAdapter.notifyDataSetChanged();
            autoAiToolView.updateSelectAllState();
            // toSet drops duplicate ids before the tool view applies them.
            autoAiToolView.setSelectedByMaskIds(CollectionsKt.toSet((Iterable) list2), true);
            // Suggestions are applied; clear them from the UI state
            MutableStateFlow stateFlowImpl = removeObjectActivity.getViewModel().getUiStateFlow();
            // Mask 1021 keeps every field except suggestedObjectIds, which becomes the empty list,
            // so the next state carries no suggestions unless the view model sets them again. The
            // loop retries when the flow changed between read and compareAndSet.
            while (true) {
                Object value = stateFlowImpl.getValue();
                if (stateFlowImpl.compareAndSet(value, RemoveObjectUiModel.copy((RemoveObjectUiModel) value, null, EmptyList.INSTANCE, false, false, null, null, false, false, false, false, 1021))) {
                    break;
                }
            }
        }
        // Banner visibility is read from the stub's inflated view. A missing stub or a view not
        // yet inflated gives null, which is passed through BooleanUtils.orFalse.
        LazyViewStub lazyViewStub = removeObjectActivity.suggestionBanner;
        Boolean bool = null;
        if (lazyViewStub != null) {
            View view = lazyViewStub.inflatedView;
            bool = Boolean.valueOf(BooleanUtils.orFalse(view != null ? Boolean.valueOf(view.getVisibility() == View.VISIBLE) : null));
        }
        boolean isTrue = BooleanUtils.orFalse(bool);
        boolean z = removeObjectUiModel.shouldShowSuggestionMessage;
        // The event is logged only when the banner is not showing and the model asks for it, so
        // later emissions with the banner already up log nothing.
        if (!isTrue && z) {
            String sessionId = removeObjectActivity.getSessionId();
            RemoveObjectBinding removeObjectBinding3 = removeObjectActivity.binding;
            if (removeObjectBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AutoAiTab autoAiTab = removeObjectBinding3.autoAiTool.getCurrentTab();
            Intrinsics.checkNotNullParameter(autoAiTab, "tab");
            // Tab ordinal to suggestion_type: 0 gives Object, 1 Text, 2 Wire; any other ordinal
            // throws NoWhenBranchMatchedException before anything is logged.
            int ordinal = autoAiTab.ordinal();
            String str = "Object";
            if (ordinal != 0) {
                if (ordinal == 1) {
                    str = "Text";
                } else {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    str = "Wire";
                }
            }
            Bundle bundle = BundleKt.bundleOf(new Pair("session_id", sessionId), new Pair("suggestion_type", str));
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_SUGGESTION_FOUND_LAUNCH", bundle);
        }
        // Visibility is set after the check above, so that check sees the banner as it was before
        // this model.
        LazyViewStub lazyViewStub2 = removeObjectActivity.suggestionBanner;
        if (lazyViewStub2 != null) {
            lazyViewStub2.setVisible(z);
        }
        // The tooltip stub, when present, follows shouldShowVelvaVelSettingTooltip on every
        // emission.
        LazyViewStub lazyViewStub3 = removeObjectActivity.velvaVelTooltip;
        if (lazyViewStub3 != null) {
            lazyViewStub3.setVisible(removeObjectUiModel.shouldShowVelvaVelSettingTooltip);
        }
        String str2 = removeObjectUiModel.wireMask;
        // A null wire mask leaves the pad view's current wire mask and its visibility alone.
        // Otherwise the mask is set and shown only while isWireRemoved is false.
        if (str2 != null) {
            RemoveObjectBinding removeObjectBinding4 = removeObjectActivity.binding;
            if (removeObjectBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            removeObjectBinding4.padView.setWireMask(str2);
            RemoveObjectBinding removeObjectBinding5 = removeObjectActivity.binding;
            if (removeObjectBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            removeObjectBinding5.padView.setWireMaskVisibility(!removeObjectUiModel.isWireRemoved);
        }
        String str3 = removeObjectUiModel.textMask;
        // Same rule for the text mask: set it when present and show it only while isTextRemoved is
        // false.
        if (str3 != null) {
            RemoveObjectBinding removeObjectBinding6 = removeObjectActivity.binding;
            if (removeObjectBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            removeObjectBinding6.padView.setTextMask(str3);
            RemoveObjectBinding removeObjectBinding7 = removeObjectActivity.binding;
            if (removeObjectBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            removeObjectBinding7.padView.setTextMaskVisibility(!removeObjectUiModel.isTextRemoved);
        }
        // The tabs are refreshed on every emission, whether or not objects were loaded above.
        removeObjectActivity.updateTabs();
        RemoveObjectBinding removeObjectBinding8 = removeObjectActivity.binding;
        if (removeObjectBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        boolean z2 = removeObjectUiModel.isVelvaVelEnabled;
        VelvaVelSwitchView velvaVelSwitchView = removeObjectBinding8.velvaVelSwitch;
        velvaVelSwitchView.setVelvaVelChecked(z2);
        RemoveObjectBinding removeObjectBinding9 = removeObjectActivity.binding;
        if (removeObjectBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // isVelvaVelEnabled drives both the switch and the type view: true gives PRO, false gives
        // FREE.
        FaceSelectionState faceSelectionState = z2 ? FaceSelectionState.PRO : FaceSelectionState.FREE;
        removeObjectBinding9.typeView.setType(faceSelectionState);
        return Unit.INSTANCE;
    }
}
