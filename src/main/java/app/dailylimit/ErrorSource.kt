/*
 * ErrorDialog only tests for INTERNET; every other value takes the general error path.
 */
package app.dailylimit

/** Where the failure that ErrorDialog reports came from: the backend, or the device's connection. */
enum class ErrorSource {
    API,
    INTERNET,
}
