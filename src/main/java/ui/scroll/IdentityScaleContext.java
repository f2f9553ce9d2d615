/*
 * Supplies a MotionDurationScale element that leaves motion durations unscaled, so code reading
 * the scale from a coroutine context sees a factor of one. As a single element, fold makes exactly
 * one call, operation(initial, this), and the three DefaultImpls helpers give the usual key
 * lookup, removal and merge for one element.
 */
package ui.scroll;

/**
 * Context element whose getScaleFactor() is always 1.0. fold, get, minusKey and plus go to shared helpers.
 */
public final class IdentityScaleContext implements androidx.compose.ui.MotionDurationScale {
    @Override
    public final Object fold(Object obj, kotlin.jvm.functions.Function2 operation) {
        return operation.invoke(obj, this);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key key) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final float getScaleFactor() {
        return 1.0f;
    }

    @Override
    public final kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key key) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
