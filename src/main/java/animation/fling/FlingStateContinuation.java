/*
 * Holds the resume state of a suspended FlingAnimations.performFling call, along with fields for a
 * layout info provider and a density. On resume it records the result, sets label's sign bit and
 * re-enters performFling with placeholder arguments and itself.
 */
package animation.fling;

import flow.collect.LayoutInfoProvider;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.compose.ui.unit.Density;

public final class FlingStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public LayoutInfoProvider layoutInfoProvider;
    public Density density;

    protected FlingStateContinuation() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return FlingAnimations.performFling(null, 0.0f, 0.0f, null, null, null, null, this);
    }
}
