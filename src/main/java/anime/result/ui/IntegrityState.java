/*
 * Two shared ErrorAction markers, idle and loading, told apart by identity.
 */
package anime.result.ui;

import ui.state.ErrorAction;

public final class IntegrityState implements ErrorAction {
    public static final IntegrityState idle = new IntegrityState();
    public static final IntegrityState loading = new IntegrityState();
}
