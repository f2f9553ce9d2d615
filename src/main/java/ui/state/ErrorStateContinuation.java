package ui.state;

/**
 * A screen's error state: an error to show (ErrorState) or none.
 */
public interface ErrorStateContinuation {
}
