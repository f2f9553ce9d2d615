/*
 * A Comparator that sorts scanned objects by box area, largest first.
 */
package app.remove.erase

import ixvelio.app.remove.network.model.DetectObjectModel

/**
 * Orders the scanned objects before the suggested ones are moved first: larger boxes (left, top, right, bottom)
 * first. The variant is the one the caller passes; every variant orders the same way.
 */
class DetectedObjectComparator(private val variant: Int) : Comparator<DetectObjectModel> {
    /**
     * Comparing b to a reverses the natural order; equal areas give 0, so a stable sort keeps
     * their scan order.
     */
    override fun compare(a: DetectObjectModel, b: DetectObjectModel): Int = area(b).compareTo(area(a))

    /**
     * The box holds left, top, right and bottom: [10, 20, 50, 40] gives 40 x 20 = 800.
     */
    private fun area(it: DetectObjectModel) = (it.box[2] - it.box[0]) * (it.box[3] - it.box[1])
}
