/*
 * Coroutine body run for each AdView value emitted to the image picker. It places the received
 * view into the activity's frame, or clears the frame when the value is null. invoke builds a
 * fresh instance carrying the value and runs invokeSuspend directly. The body never suspends.
 */
package ixvelio.app.remove.screen.picker;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AdViewCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Value captured by create for this run; null means there is no ad to show.
     */
    public Object adView;
    public final ImagePickerActivity activity;

    public AdViewCollector(ImagePickerActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AdViewCollector collector = new AdViewCollector(activity, continuation);
        collector.adView = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A new instance per emission keeps each value separate, and the body runs to the end
        // without suspending.
        AdViewCollector collector = (AdViewCollector) create((AdView) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        View view = (AdView) adView;
        ImagePickerActivity activity = this.activity;
        if (view != null) {
            ImagePickerBinding binding = activity.binding;
            Intrinsics.checkNotNull(binding);
            // A frame that already has a child is left alone, so repeated emissions do not stack
            // views.
            if (((FrameLayout) binding.frame).getChildCount() == 0) {
                // A view can have only one parent, and addView throws if it still has one. All
                // children of the old parent are removed, not only the ad.
                ViewParent parent = view.getParent();
                ViewGroup group;
                if (parent instanceof ViewGroup) {
                    group = (ViewGroup) parent;
                } else {
                    group = null;
                }
                if (group != null) {
                    group.removeAllViews();
                }
                ImagePickerBinding currentBinding = activity.binding;
                Intrinsics.checkNotNull(currentBinding);
                ((FrameLayout) currentBinding.frame).addView(view);
            }
        } else {
            // A null value clears whatever the frame shows.
            ImagePickerBinding binding = activity.binding;
            Intrinsics.checkNotNull(binding);
            ((FrameLayout) binding.frame).removeAllViews();
        }
        return Unit.INSTANCE;
    }
}
