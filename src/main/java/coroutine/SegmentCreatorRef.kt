/*
 * A stateless function object that builds each SemaphoreSegment with third argument 0.
 */
package coroutine

/**  @suppress  */
object SegmentCreatorRef : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?) = SemaphoreSegment(id, prev, 0)
}
