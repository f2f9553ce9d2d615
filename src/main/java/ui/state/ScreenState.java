package ui.state;

/**
 * What a screen's loading indicator shows: plain (none), loading, or loading with a message.
 */
public interface ScreenState {
}
