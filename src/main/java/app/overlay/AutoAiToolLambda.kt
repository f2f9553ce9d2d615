/*
 * Returns one of three results chosen by index: the view's collapsed height, its expanded height,
 * or a new ExpandCollapseAnimator.
 */
package app.overlay

import ixvelio.app.remove.customview.AutoAiToolView

class AutoAiToolLambda(
    private val view: AutoAiToolView,
    private val index: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        val view = view
        return when(index) {
            0 -> {
                view.collapsedHeight
            }
            1 -> {
                view.expandedHeight
            }
            else -> {
                // Any other index builds an animator, giving it two new lambdas that return the
                // collapsed and expanded heights each time they are invoked.
                ExpandCollapseAnimator(
                    view,
                    AutoAiToolLambda(view, 0),
                    AutoAiToolLambda(view, 1)
                )
            }
        }
    }
}
