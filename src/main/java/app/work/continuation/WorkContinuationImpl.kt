/*
 * Collects the identifiers of a list of prerequisites, converted to strings, into two lists when
 * constructed. hasCycle adds the current identifiers to the shared visited set and compares the
 * set with the result of newIdSet. It removes those identifiers again only when it returns false.
 */
package app.work.continuation

import androidx.work.t_2

import java.util.ArrayList
import java.util.HashSet

class WorkContinuationImpl(
    @JvmField val workManagerImpl: WorkManagerImpl,
    @JvmField val prerequisites: List<*>,
) : kotlin.jvm.internal.f0_2(0) {
    @JvmField
    var enqueued: Boolean = false

    /**
     * Sized to the prerequisite count; ids and allIds receive the same strings in the same order.
     */
    @JvmField
    val ids: ArrayList<String?> = ArrayList<String?>(prerequisites.size)

    @JvmField
    val allIds: ArrayList<String?> = ArrayList<String?>()

    init {
        for (i in prerequisites.indices) {
            // Each prerequisite must be an androidx.work.f0_2, or construction throws
            // ClassCastException.
            val id = (prerequisites[i] as androidx.work.f0_2).a.toString()
            ids.add(id)
            allIds.add(id)
        }
    }

    companion object {
        init {
            t_2.h("WorkContinuationImpl")
        }

        @JvmStatic
        fun hasCycle(
            current: WorkContinuationImpl,
            visited: HashSet<String?>,
        ): Boolean {
            // visited is mutated in place; on a true return the current ids stay added to it.
            visited.addAll(current.ids)
            val prerequisiteIds: HashSet<String?> = newIdSet(current)
            for (id: String? in visited) {
                if (prerequisiteIds.contains(id)) {
                    return true
                }
            }
            visited.removeAll(current.ids)
            return false
        }

        @JvmStatic
        fun newIdSet(work: WorkContinuationImpl): HashSet<String?> {
            // Returns a new empty set on each call.
            return HashSet<String?>()
        }
    }
}
