/*
 * A single shared ErrorAction with no state, reached through INSTANCE.
 */
package restyle;

public final class RestyleDefaults implements ui.state.ErrorAction {
    public static final RestyleDefaults INSTANCE = new RestyleDefaults();
}
