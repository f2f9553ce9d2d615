/*
 * Runs a decay fling: runFling unboxes the offset and velocity, turns the velocity into a state
 * through FaceItemsState.fromVelocity, and hands these to FlingAnimations.animateDecay along with
 * the stored spec, listener and continuation. It returns whatever that call returns, which may be
 * the suspension marker.
 */
package animation.fling;

import anim.FaceItem;

import animstate.FaceItemsState;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.gestures.ScrollScope;

public final class DecayFlingCalculator implements FlingCalculator
{
    public final FaceItem decayAnimationSpec;
    
    public DecayFlingCalculator(final FaceItem decayAnimationSpec) {
        // A null spec is rejected here, so runFling never receives one.
        Intrinsics.checkNotNullParameter(decayAnimationSpec, "decayAnimationSpec");
        this.decayAnimationSpec = decayAnimationSpec;
    }
    
    @Override
    public final Object runFling(final ScrollScope scope, final Float offset, final Float velocity, final FlingListener listener, final FlingStateContinuation continuation) {
        final Object result = FlingAnimations.animateDecay(scope, offset.floatValue(), FaceItemsState.fromVelocity(velocity.floatValue()), this.decayAnimationSpec, listener, continuation);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return result;
    }
}
