/*
 * A FlingBehavior locked to the orientation chosen at construction. Both methods pass the
 * available amount through an orientation-specific helper, Offset.of for scroll and Velocity.of
 * for fling.
 */
package flow.collect;

import kotlin.coroutines.Continuation;

import androidx.compose.ui.geometry.Offset;

import androidx.compose.foundation.gestures.Orientation;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.gestures.FlingBehavior;

import androidx.compose.ui.unit.Velocity;

public final class OrientationFlingBehavior implements FlingBehavior {
    public final Orientation orientation;

    public OrientationFlingBehavior(Orientation orientation) {
        this.orientation = orientation;
    }

    @Override // nestedscroll.FlingBehavior
    public final long velocityToScroll(int source, long consumed, long available) {
        // Only source 2 is handled. Any other source yields Offset.Zero, so nothing is consumed.
        if (source == 2) {
            Intrinsics.checkNotNullParameter(this.orientation, "orientation");
            // Keep only the component along the orientation.
            return this.orientation == Orientation.Vertical
                    ? Offset.of(available, 0.0f, 2)
                    : Offset.of(available, 0.0f, 1);
        }
        return Offset.Zero;
    }

    @Override // nestedscroll.FlingBehavior
    public final Object fling(long consumed, long available, Continuation continuation) {
        // Returns a Velocity at once without suspending, built from available for the matching
        // axis; consumed plays no part.
        Intrinsics.checkNotNullParameter(this.orientation, "orientation");
        return new Velocity(
                this.orientation == Orientation.Vertical
                        ? Velocity.of(available, 0.0f, 0.0f, 2)
                        : Velocity.of(available, 0.0f, 0.0f, 1));
    }
}
