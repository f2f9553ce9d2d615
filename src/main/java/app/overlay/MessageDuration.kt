/*
 * Carries its length in milliseconds; MEDIUM is 3000, which is three seconds.
 */
package app.overlay

/** How long an in-app message stays before it hides itself (missing from the tree). */
enum class MessageDuration(val millis: Long) {
    MEDIUM(3000L),
}
