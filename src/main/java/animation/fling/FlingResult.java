/*
 * Pairs a fling's final value with the animation state it ended in. The state must be non-null,
 * while the value may be null.
 */
package animation.fling;

import anim.ExpandMode;

import kotlin.jvm.internal.Intrinsics;

public final class FlingResult {
    public final Object value;
    public final ExpandMode animationState;
    
    public FlingResult(final Float value, final ExpandMode animationState) {
        Intrinsics.checkNotNullParameter(animationState, "currentAnimationState");
        this.value = value;
        this.animationState = animationState;
    }
}
