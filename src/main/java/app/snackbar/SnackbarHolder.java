/*
 * Wraps one TransientBar in a final field; SnackbarCallbackRef holds such holders only weakly.
 */
package app.snackbar;

public final class SnackbarHolder {
    public final TransientBar snackbar;
    public SnackbarHolder(TransientBar snackbar) {
        this.snackbar = snackbar;
    }
}
