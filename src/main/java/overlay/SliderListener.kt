/*
 * A one-method callback with no arguments, usable as a Kotlin lambda.
 */
package overlay

/** Hears that the before/after slider could not show its after image. */
fun interface SliderListener {
    fun onLoadFailed()
}
