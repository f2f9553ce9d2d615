/*
 * Runs a fling toward a fixed target rather than letting it decay freely. runFling turns the
 * velocity into a state. It then extends the offset's magnitude by one step from the layout info
 * provider, measured at the stored density, and points that distance in the velocity's direction.
 * The resulting target goes to FlingAnimations.animateToTarget together with the starting offset,
 * the low-velocity spec and the listener.
 */
package animation.fling;

import anim.AnimationSpec;
import anim.ExpandMode;

import animstate.FaceItemsState;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import flow.collect.LayoutInfoProvider;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.gestures.ScrollScope;

import androidx.compose.ui.unit.Density;

public final class LowVelocityFlingCalculator implements FlingCalculator
{
    public final AnimationSpec lowVelocityAnimationSpec;
    public final LayoutInfoProvider layoutInfoProvider;
    public final Density density;
    
    public LowVelocityFlingCalculator(final AnimationSpec lowVelocityAnimationSpec, final LayoutInfoProvider layoutInfoProvider, final Density density) {
        Intrinsics.checkNotNullParameter(lowVelocityAnimationSpec, "lowVelocityAnimationSpec");
        Intrinsics.checkNotNullParameter(layoutInfoProvider, "layoutInfoProvider");
        Intrinsics.checkNotNullParameter(density, "density");
        this.lowVelocityAnimationSpec = lowVelocityAnimationSpec;
        this.layoutInfoProvider = layoutInfoProvider;
        this.density = density;
    }
    
    @Override
    public final Object runFling(final ScrollScope scope, final Float offset, final Float velocity, final FlingListener listener, final FlingStateContinuation continuation) {
        final float floatValue = offset.floatValue();
        final float floatValue2 = velocity.floatValue();
        final ExpandMode state = FaceItemsState.fromVelocity(floatValue2);
        // Only the magnitude of the offset is used here, so the direction of travel comes from the
        // velocity alone.
        final float distance = Math.abs(floatValue);
        final float total = this.layoutInfoProvider.stepSize(this.density) + distance;
        // Example: offset -30 with stepSize 100 gives a total of 130. Velocity 500 gives a target
        // of 130, velocity -500 gives -130, and velocity 0 gives a signum of 0, so the target is
        // 0.
        final Object result = FlingAnimations.animateToTarget(scope, Math.signum(floatValue2) * total, floatValue, state, this.lowVelocityAnimationSpec, listener, continuation);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return result;
    }
}
