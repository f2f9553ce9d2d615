/*
 * Holds a state code and a weak reference to a SnackbarHolder, plus a mutable dismissed flag.
 */
package app.snackbar;

import java.lang.ref.WeakReference;

public final class SnackbarCallbackRef {
    public boolean isDismissed;
    public final WeakReference owner;
    public int state;

    public SnackbarCallbackRef(int state, SnackbarHolder dispatcher) {
        this.owner = new WeakReference(dispatcher);
        this.state = state;
    }
}
