/*
 * Suspend lambda that updates the sale badge of a TierSelectDialogFragment from a discount
 * percent. create copies the incoming number into the discountPercent of a fresh instance. invoke
 * builds that instance, runs its body at once and returns Unit. The body never suspends. It reads
 * badgeText from the binding, hides the badge when the discount is 0 or less, and sets its text
 * from the premium_plan_badge_sale string.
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

public final class SaleBadgeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create, from the lambda's first argument narrowed to int.
     */
    public int discountPercent;
    public final TierSelectDialogFragment owner;

    public SaleBadgeCoroutine(TierSelectDialogFragment tierSelectDialogFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = tierSelectDialogFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaleBadgeCoroutine saleBadgeCoroutine = new SaleBadgeCoroutine(this.owner, continuation);
        saleBadgeCoroutine.discountPercent = ((Number) obj).intValue();
        return saleBadgeCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
        SaleBadgeCoroutine saleBadgeCoroutine = (SaleBadgeCoroutine) create(Integer.valueOf(intValue), continuation);
        Unit unit = Unit.INSTANCE;
        saleBadgeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int i = this.discountPercent;
        int i2 = TierSelectDialogFragment.DEFAULT_TIER;
        TextView textView = this.owner.getBinding().badgeText;
        Intrinsics.checkNotNull(textView);
        // The sale badge is only shown while there is a discount
        textView.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the badge is hidden. For example, 0 gives a gone badge whose
        // text holds 0, while 25 makes the badge visible with 25 in the string.
        textView.setText(this.owner.getString(R.string.premium_plan_badge_sale, Integer.valueOf(i)));
        return Unit.INSTANCE;
    }
}
