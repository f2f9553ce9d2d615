/*
 * Three constants with no attached data, in the order DISABLE, ENABLE, LIMIT.
 */
package app.overlay;

/** The save button's looks: disabled, enabled, and the daily limit reached. */
public enum RemoveBackgroundState {
    DISABLE,
    ENABLE,
    LIMIT
}
