/*
 * A placement callback with an empty body, so calling it places nothing.
 */
package app.layout

object EmptyLayoutLambda : kotlin.jvm.internal.Lambda<Unit>(1), (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: androidx.compose.ui.layout.Placeable.PlacementScope) {}
}
