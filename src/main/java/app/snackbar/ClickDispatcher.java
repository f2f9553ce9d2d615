/*
 * Routes a View click to one of twelve branches chosen by the integer kind fixed at construction,
 * so one listener class serves many screens. The two Object fields carry whatever each branch
 * needs and are cast inside that branch, so a kind paired with the wrong object types fails with
 * ClassCastException only when clicked. Kinds 2, 4, 6, 7, 8 and 10 forward to static click
 * handlers on list controllers and kind 1 to a static method. Kinds 0, 3, 5 and 9 and the default
 * branch run their logic inline.
 */
package app.snackbar;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.inmobi.media.j7_2;
import com.inmobi.media.v7_2;

import app.overlay.LazyViewStub;

import app.premium.VelvaVelPremiumSheet;
import app.premium.SubscriptionViewModel;

import models.BillingPlan;
import app.binding.RemoveObjectBinding;

import app.tuple.BundleEntry;
import app.analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import ui.state.ErrorState;
import ui.state.ErrorStateContinuation;

import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.screen.anime.effects.CategoryEpoxyController;
import ixvelio.app.remove.screen.anime.effects.EffectCategory;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.anime.effects.EffectsEpoxyController;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuEpoxyController;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustmentFilter;
import ixvelio.app.remove.screen.photoeditor.crop.CropMenuEpoxyController;
import ixvelio.app.remove.screen.photoeditor.crop.CropRatio;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationEpoxyController;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool;
import ixvelio.app.remove.screen.removebg.crop.RatioEpoxyController;
import ixvelio.app.remove.screen.removebg.crop.RatioItem;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class ClickDispatcher implements View.OnClickListener {
   /**
    * Selects the branch in onClick: 0 to 10 have their own cases, and any other value, negatives
    * included, falls to the default branch.
    */
   public final int kind;
   /**
    * First argument of the chosen branch; despite the name it is not always the clicked object,
    * since kind 5 stores a Function1 and kind 9 a BillingPlan here.
    */
   public final Object target;
   /**
    * Second argument of the chosen branch; only kind 0 treats it as a View.OnClickListener, while
    * other kinds store data such as an Effect, a RemoveObjectActivity or an
    * ErrorStateContinuation.
    */
   public final Object listener;

   public ClickDispatcher(int kind, Object target, Object listener) {
      this.kind = kind;
      this.target = target;
      this.listener = listener;
   }

   public final void onClick(View view) {
      Object target = this.target;
      Object listener = this.listener;
      switch(this.kind) {
      case 0:
         // Kind 0 runs the caller's action listener first and only then dispatches dismissal with
         // code 1, so the action always runs before the bar starts to close.
         TransientBar bar = (AccessibleSnackbar)target;
         View.OnClickListener actionListener = (View.OnClickListener)listener;
         // getClass() throws NullPointerException when target is null, before the action listener
         // is called.
         bar.getClass();
         actionListener.onClick(view);
         bar.dispatchDismiss(1);
         return;
      case 1:
         // Kind 1 passes both objects and the view to the static v7_2.a.
         v7_2.a((v7_2) target, (j7_2) listener, view);
         return;
      case 2:
         CategoryEpoxyController.onCategoryClick((CategoryEpoxyController) target, (EffectCategory) listener, view);
         return;
      case 3:
         EffectSelectionActivity activity = (EffectSelectionActivity) target;
         Effect effect = (Effect) listener;
         int flag = EffectSelectionActivity.DEFAULT_FLAG;
         // Fails fast with the parameter name this$0 if the activity is null.
         Intrinsics.checkNotNullParameter(activity, "this$0");
         // The view model is updated before the analytics event is logged, so the event follows
         // the state change.
         activity.getViewModel().selectEffect(effect);
         activity.getViewModel().hideSpotlight();
         String styleId = effect.getStyleId();
         // A null style id is replaced by an empty string so the style_id entry is always present
         // in the bundle.
         if (styleId == null) {
            styleId = "";
         }

         BundleEntry[] entries = new BundleEntry[1];
         entries[0] = new BundleEntry("style_id", styleId);
         // c_2.s receives the one-entry array and returns the Bundle that is passed to zzy
         // together with the event name.
         Bundle bundle = com.bumptech.glide.c_2.s(entries);
         Analytics.getInstance().a.zzy("TUTORIAL_VIEW_ANIME_STYLE_PICKER_CLICK_SPOTLIGHT",bundle);
         return;
      case 4:
         EffectsEpoxyController.onEffectClick((EffectsEpoxyController) target, (Effect) listener, view);
         return;
      case 5:
         // In kind 5 the target holds the click callback and the listener holds the activity, the
         // reverse of the other activity branches.
         Function1 $clickListener = (Function1) target;
         RemoveObjectActivity this$0 = (RemoveObjectActivity) listener;
         Intrinsics.checkNotNullParameter($clickListener, "$clickListener");
         Intrinsics.checkNotNullParameter(this$0, "this$0");
         // Throws if the clicked view is null, before the callback is invoked.
         Intrinsics.checkNotNull(view);
         $clickListener.invoke(view);
         RemoveObjectBinding binding = this$0.binding;
         // A binding not yet assigned raises UninitializedPropertyAccessException; the throw null
         // after it is never reached because that call always throws.
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         binding.editMenu.setVelvaVelChecked(true);
         // The overlay stub may be absent; when present it is hidden after the edit menu is
         // checked.
         LazyViewStub overlay = this$0.overlayStub;
         if (overlay != null) {
            overlay.setVisible(false);
         }

         return;
      case 6:
         AdjustMenuEpoxyController.handleItemClick((AdjustMenuEpoxyController) target, (AdjustmentFilter) listener, view);
         return;
      case 7:
         CropMenuEpoxyController.handleRatioClick((CropMenuEpoxyController) target, (CropRatio) listener, view);
         return;
      case 8:
         EditorNavigationEpoxyController.onToolClick((EditorNavigationEpoxyController) target, (EditorTool) listener, view);
         return;
      case 9:
         // In kind 9 a null plan does nothing beyond the null check on the sheet.
         BillingPlan plan = (BillingPlan) target;
         VelvaVelPremiumSheet sheet = (VelvaVelPremiumSheet) listener;
         int binding2 = VelvaVelPremiumSheet.binding2;
         Intrinsics.checkNotNullParameter(sheet, "this$0");
         if (plan != null) {
            SubscriptionViewModel vm = sheet.getViewModel();
            // requireActivity throws IllegalStateException if the sheet is not attached to an
            // activity, so billing starts only from an attached sheet.
            FragmentActivity activity2 = sheet.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity2, "requireActivity(...)");
            vm.launchBillingFlow2(activity2, plan, true);
         }

         return;
      case 10:
         RatioEpoxyController.onRatioClick((RatioEpoxyController) target, (RatioItem) listener, view);
         return;
      default:
         // Any kind outside 0 to 10 lands here; the listener must actually be an ErrorState,
         // because it is cast through ErrorStateContinuation to ErrorState before its action
         // reaches the fragment.
         RemoveBackgroundMainEditorFragment fragment = (RemoveBackgroundMainEditorFragment) target;
         ErrorStateContinuation errorState = (ErrorStateContinuation) listener;
         int flag2 = RemoveBackgroundMainEditorFragment.DEFAULT_FLAG;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         Intrinsics.checkNotNullParameter(errorState, "$errorState");
         ErrorState state = (ErrorState) errorState;
         fragment.onErrorAction(state.action);
      }
   }
}
