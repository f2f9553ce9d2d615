/*
 * Forwards a float to one of two targets chosen by kind: kind 0 boxes it and invokes the callback
 * of a CallbackState, and any other kind passes it to the target's d method. The target must match
 * the kind, or the cast throws ClassCastException.
 */
package ui.scroll;

public final class FloatValueCallback implements FloatCallback {
    public final int kind;
    public final Object target;

    public FloatValueCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onValue(float f) {
        switch (this.kind) {
            case 0:
                ((CallbackState) this.target).callback.invoke(Float.valueOf(f));
                return;
            default:
                ((androidx.compose.material3.o2_2) this.target).d(f);
                return;
        }
    }
}
