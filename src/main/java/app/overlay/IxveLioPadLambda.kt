/*
 * Runs one of two actions on the pad view chosen by index: index 0 invokes onBrushChange, and any
 * other index calls updateSnapImagePosition. The outer when repeats the inner test, so both outer
 * branches reduce to the same choice.
 */
package app.overlay

import ixvelio.app.remove.customview.IxveLioPadView

class IxveLioPadLambda  (
    private val view: IxveLioPadView,
    private val index: Int,
) : Function0<Unit> {

    override fun invoke(): Unit {
        val view = view
        when(index) {
            0 -> {
                when(index) {
                    0 -> {


                        // Safe call: when no brush-change callback is set, index 0 does nothing.
                        view.onBrushChange?.invoke()



                    }
                    else -> {
                        view.updateSnapImagePosition()
                    }
                }
            }
            else -> when(index) {
                0 -> {


                    view.onBrushChange?.invoke()


                }
                else -> {
                    view.updateSnapImagePosition()
                }
            }
        }
    }
}
