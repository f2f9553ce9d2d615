/*
 * Strategy contract: runFling animates a fling from an offset and velocity and returns a result or
 * a suspension marker.
 */
package animation.fling;

import androidx.compose.foundation.gestures.ScrollScope;

public interface FlingCalculator
{
    Object runFling(final ScrollScope scope, final Float offset, final Float velocity, final FlingListener listener, final FlingStateContinuation continuation);
}
