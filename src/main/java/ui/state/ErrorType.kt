/*
 * Reordering or inserting constants shifts the ordinals that pick the dialog's texts.
 */
package ui.state

/**
 * Kinds of failure a screen reports. BaseActivity.showErrorDialog picks its texts and icon by the ordinal, in this
 * order: no connection, an error from the backend, the backend being down.
 */
enum class ErrorType {
    NETWORK,
    API,
    SERVER_OUTAGE,
}
