/*
 * Suspend lambda that updates the sale badge of a SelectTierDialog from a discount percent. Each
 * invoke creates a fresh instance holding the value through create, then runs its body immediately
 * and returns Unit. The body does not suspend, so the badge is updated synchronously within
 * invoke.
 */
package app.dailylimit;

import android.view.View;
import android.widget.TextView;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

public final class SaleBadgeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Copied in by create from the first argument after the Number is narrowed to int.
     */
    public int discountPercent;
    public final SelectTierDialog owner;

    public SaleBadgeUpdater(SelectTierDialog selectTierDialog, Continuation continuation) {
        super(2, continuation);
        this.owner = selectTierDialog;
    }

    @Override
    public final Continuation create(Object discountPercent, Continuation continuation) {
        SaleBadgeUpdater saleBadgeUpdater = new SaleBadgeUpdater(this.owner, continuation);
        saleBadgeUpdater.discountPercent = ((Number) discountPercent).intValue();
        return saleBadgeUpdater;
    }

    @Override
    public final Object invoke(Object discountPercent, Object continuation) {
        int intValue = ((Number) discountPercent).intValue();
        SaleBadgeUpdater saleBadgeUpdater = (SaleBadgeUpdater) create(Integer.valueOf(intValue), (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        saleBadgeUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int i = this.discountPercent;
        SelectTierDialog selectTierDialog = this.owner;
        TextView textView = selectTierDialog.getBinding().badgeText;
        Intrinsics.checkNotNull(textView);
        // A positive discount shows the badge and anything else hides it. For example, 40 makes it
        // visible with 40 formatted into premium_plan_badge_sale, and the text is refreshed even
        // for 0.
        textView.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
        textView.setText(selectTierDialog.getString(R.string.premium_plan_badge_sale, Integer.valueOf(i)));
        return Unit.INSTANCE;
    }
}
