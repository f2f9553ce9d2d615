/*
 * Like SegmentCreatorRef, each call builds a SemaphoreSegment with third argument 0.
 */
package coroutine

/** @suppress */
object SegmentCreatorRefDup : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?) = SemaphoreSegment(id, prev, 0)
}
