package ui.state;

/**
 * The kind of error an error dialog shows: no connection, a failed backend call, or a backend
 * that does not answer in time.
 */
public enum ErrorType {
    NETWORK,
    API,
    SERVER_OUTAGE
}
