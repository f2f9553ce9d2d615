/*
 * Handles clicks on the four brush and lasso buttons of a ManualToolsView, with kind choosing the
 * button. Kinds 0 and 1 switch the selection between the plus and minus brush icons (imageView and
 * titleText). Kind 2 and any other kind switch between the lasso pair (button and frame). Each
 * path selects one icon of its pair, deselects the other, asks the owner to notify its brush type,
 * and then logs an analytics event for that button. Any kind other than 0, 1 or 2 takes the
 * minus-lasso path.
 */
package app.overlay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import app.binding.EffectItemBinding;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.customview.ManualToolsView;

public final class ManualToolsClickListener implements View.OnClickListener {
    public final int kind;
    public final ManualToolsView owner;

    public ManualToolsClickListener(ManualToolsView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                ManualToolsView this$0 = owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The binding's fields are cast to ImageView, so these children must be
                // ImageViews.
                EffectItemBinding effectItemBinding = this$0.binding;
                ((ImageView) effectItemBinding.imageView).setSelected(true);
                ((ImageView) effectItemBinding.titleText).setSelected(false);
                this$0.notifyBrushType();
                Bundle bundle = new Bundle();
                // The event is sent with an empty Bundle, so only its name is recorded.
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_MANUAL_CLICK_PLUS_BRUSH", bundle);
                return;
            }
            // Mirrors kind 0 with the brush pair's selection reversed.
            case 1: {
                ManualToolsView this$0 = owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                EffectItemBinding effectItemBinding = this$0.binding;
                ((ImageView) effectItemBinding.imageView).setSelected(false);
                ((ImageView) effectItemBinding.titleText).setSelected(true);
                this$0.notifyBrushType();
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_MANUAL_CLICK_MINUS_BRUSH", bundle);
                return;
            }
            // The lasso pair uses button and frame, not the brush pair, so brush selection is left
            // as it was.
            case 2: {
                ManualToolsView this$0 = owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                EffectItemBinding effectItemBinding = this$0.binding;
                ((ImageView) effectItemBinding.button).setSelected(true);
                ((ImageView) effectItemBinding.frame).setSelected(false);
                this$0.notifyBrushType();

                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_MANUAL_CLICK_PLUS_LASSO", bundle);
                return;
            }
            // Every kind other than 0, 1 and 2 lands here as the minus lasso.
            default: {
                ManualToolsView this$0 = owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                EffectItemBinding effectItemBinding = this$0.binding;
                ((ImageView) effectItemBinding.button).setSelected(false);
                ((ImageView) effectItemBinding.frame).setSelected(true);
                this$0.notifyBrushType();
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_MANUAL_CLICK_MINUS_LASSO", bundle);
                return;
            }
        }
    }
}
