/*
 * Scrolls a container along one axis so that requested or tracked child bounds become visible.
 * Requests queue in PendingRequests; computeScrollDelta walks them from newest to oldest and turns
 * the chosen rectangle's edges into a signed distance through computeDistance, falling back to
 * targetBounds when none fits and a bring-into-view is pending. l receives each new viewport size
 * and, when the target needed no offset before the change but needs one after it, sets
 * bringIntoViewPending and hands a BringIntoViewTask to ci.k_2.r0 with scope. targetCoordinates
 * arrives through B, and modifier is the chain built in the constructor.
 */
package ui.scroll;

public final class ScrollableController implements a0.j_2, m1.n0_2, m1.m0_2 {
    public m1.q_2 targetCoordinates;
    public m1.q_2 containerCoordinates;
    /**
     * Target bounds stored by the previous l call that had target bounds; they are measured
     * against the old size on the next change.
     */
    public y0.d_2 lastRect;
    /**
     * Both flags gate l: it starts a new bring-into-view only when neither is set, and
     * launchBringIntoView throws if bringIntoViewActive is already true.
     */
    public boolean bringIntoViewPending;
    public boolean bringIntoViewActive;
    public final om.b0_2 scope;
    public final ScrollAxis orientation;
    public final ScrollStateSource scrollState;
    public final boolean reverseDirection;
    public final PendingRequests requests;
    /**
     * Packed size from the latest l call; it is 0 until then, and computeScrollDelta returns 0
     * while f2.h_2.a reports it equal to 0.
     */
    public long viewportSize;
    public final ScrollMutex mutex;
    public final u0.l_2 modifier;

    public ScrollableController(om.b0_2 scope, ScrollAxis orientation, ScrollStateSource scrollState, boolean reverseDirection) {
        this.scope = scope;
        this.orientation = orientation;
        this.scrollState = scrollState;
        this.reverseDirection = reverseDirection;
        this.requests = new PendingRequests();
        this.viewportSize = 0L;
        this.mutex = new ScrollMutex();
        // modifier wraps this controller twice through com.bumptech.glide.d_2.p with the same
        // inspector info; the first wrapper carries onFocused, which is built from this
        // controller.
        r.o_2 onFocused = new r.o_2(this, 6);
        androidx.compose.ui.platform.d0_2 inspectorInfo = androidx.compose.ui.platform.d0_2.u;
        u0.l_2 j = com.bumptech.glide.d_2.p(this, inspectorInfo, new t.y0_2(0, onFocused));
        this.modifier = com.bumptech.glide.d_2.p(j, inspectorInfo, new a0.h_2(this, 1));
    }

    // Distance to scroll so that the last pending request that still fits the viewport becomes visible.
    public static final float computeScrollDelta(ScrollableController controller) {
        if (!f2.h_2.a(controller.viewportSize, 0L)) {
            k0.g_2 requests = controller.requests.requests;
            int size = requests.c;
            ScrollAxis orientation = controller.orientation;
            y0.d_2 fallback = null;
            y0.d_2 rect;
            if (size > 0) {
                int index = size - 1;
                Object[] items = requests.a;
                rect = null;
                do {
                    // A request whose supplier gives null bounds is skipped without ending the
                    // scan.
                    y0.d_2 bounds = (y0.d_2) ((Request) items[index]).currentBounds.invoke();
                    if (bounds != null) {
                        long boundsSize = com.bumptech.glide.e_2.l(bounds.c - bounds.a, bounds.d - bounds.b);
                        long containerSize = com.bumptech.glide.e_2.x0(controller.viewportSize);
                        int ordinal = orientation.ordinal();
                        int compare;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw new androidx.fragment.app.z_2(15);
                            }
                            compare = Float.compare(y0.f_2.d(boundsSize), y0.f_2.d(containerSize));
                        } else {
                            compare = Float.compare(y0.f_2.b(boundsSize), y0.f_2.b(containerSize));
                        }
                        // The first request, going backwards, whose main-axis size exceeds the
                        // viewport's ends the scan, and rect keeps the last fitting one seen.
                        // Example: main sizes 80, 300 and 50 at indexes 0, 1 and 2 in a 200
                        // viewport: index 2 fits, index 1 breaks, so index 2's bounds are used; if
                        // all fit, index 0's bounds are used.
                        if (compare > 0) {
                            break;
                        }
                        rect = bounds;
                    }
                } while (--index >= 0);
            } else {
                rect = null;
            }
            if (rect == null) {
                // The tracked target counts only while a bring-into-view is pending; otherwise, or
                // when targetBounds gives null, the delta is 0.
                if (controller.bringIntoViewPending) {
                    fallback = controller.targetBounds();
                }
                if (fallback == null) {
                    return 0.0f;
                }
                rect = fallback;
            }
            long containerSize = com.bumptech.glide.e_2.x0(controller.viewportSize);
            int ordinal = orientation.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new androidx.fragment.app.z_2(15);
                }
                float mainAxisSize = y0.f_2.d(containerSize);
                // Ordinal 1 measures edges a and c against the d component of the container size,
                // while ordinal 0 below uses edges b and d against the b component.
                return computeDistance(rect.a, rect.c, mainAxisSize);
            }
            float mainAxisSize = y0.f_2.b(containerSize);
            return computeDistance(rect.b, rect.d, mainAxisSize);
        }
        return 0.0f;
    }

    // Zero when the span already lies inside the container, otherwise the smaller shift needed to reach it.
    public static float computeDistance(float leading, float trailing, float containerSize) {
        // With containerSize 100, the span 20 to 80 gives 0, and so does -10 to 150, which
        // overflows on both sides at once.
        if (leading >= 0.0f && trailing <= containerSize || leading < 0.0f && trailing > containerSize) {
            leading = 0.0f;
        } else {
            float abs = Math.abs(leading);
            float overflow = trailing - containerSize;
            // Otherwise the smaller move wins: 120 to 180 compares 120 with the overflow 80 and
            // returns 80, while -30 to 50 compares 30 with 50 and returns -30; on a tie the
            // overflow is returned.
            if (!(abs < Math.abs(overflow))) {
                leading = overflow;
            }
        }
        return leading;
    }

    @Override
    public final void B(o1.a1_2 coordinates) {
        // The stored coordinates are read by targetBounds on later size changes and delta
        // computations.
        this.targetCoordinates = coordinates;
    }

    /**
     * Gives null unless both coordinate objects are set and each passes its e() check; otherwise
     * the result of targetCoordinates.U(containerCoordinates, false).
     */
    public final y0.d_2 targetBounds() {
        m1.q_2 targetCoordinates = this.targetCoordinates;
        if (targetCoordinates != null) {
            if (!targetCoordinates.e()) {
                targetCoordinates = null;
            }
            if (targetCoordinates != null) {
                m1.q_2 containerCoordinates = this.containerCoordinates;
                if (containerCoordinates != null) {
                    if (!containerCoordinates.e()) {
                        containerCoordinates = null;
                    }
                    if (containerCoordinates != null) {
                        return targetCoordinates.U(containerCoordinates, false);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void l(long viewportSize) {
        int a;
        // j keeps the old size, which is needed both for the axis comparison and for measuring the
        // earlier rect before the change.
        long j = this.viewportSize;
        this.viewportSize = viewportSize;
        int ordinal = this.orientation.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new androidx.fragment.app.z_2(15);
            }
            a = tc.d_2.k((int) (viewportSize >> 32), (int) (j >> 32));
        } else {
            a = tc.d_2.k(f2.h_2.b(viewportSize), f2.h_2.b(j));
        }
        // A non-negative result from tc.d_2.k for the new against the old main-axis size returns
        // early and leaves lastRect unchanged.
        if (a >= 0) {
            return;
        }
        y0.d_2 targetBounds = targetBounds();
        if (targetBounds != null) {
            y0.d_2 previousRect = this.lastRect;
            // With no earlier rect, the current bounds stand in for the old position.
            if (previousRect == null) {
                previousRect = targetBounds;
            }
            if (!this.bringIntoViewActive && !this.bringIntoViewPending) {
                long calculateTargetOffset = calculateTargetOffset(previousRect, j);
                long zero = y0.c_2.b;
                // Starts only when the old rect at the old size gives an offset equal to y0.c_2.b
                // but the current bounds at the new size do not.
                if (y0.c_2.b(calculateTargetOffset, zero) && !y0.c_2.b(calculateTargetOffset(targetBounds, viewportSize), zero)) {
                    // The flag is set before the start, so computeScrollDelta can fall back to
                    // targetBounds and a later change cannot start a second task.
                    this.bringIntoViewPending = true;
                    launchBringIntoView();
                }
            }
            // Stored after every change that passes the early return while target bounds are
            // known, whether or not a task was started.
            this.lastRect = targetBounds;
        }
    }

    public final void launchBringIntoView() {
        if (true ^ this.bringIntoViewActive) {
            // Hands a new BringIntoViewTask for this controller, together with scope, to
            // ci.k_2.r0.
            ci.k_2.r0(this.scope, null, 4, new BringIntoViewTask(this, null), 1);
            return;
        }
        // Reached only when bringIntoViewActive is already true; l checks that flag before
        // calling.
        throw new IllegalStateException("Check failed.".toString());
    }

    /**
     * Measures against the packed size passed in, not the viewportSize field, so l can test both
     * the old and the new size. Ordinal 1 puts the distance in the first component of the offset
     * and ordinal 0 in the second, with 0 in the other component.
     */
    public final long calculateTargetOffset(y0.d_2 targetRect, long currentBounds) {
        long containerSize = com.bumptech.glide.e_2.x0(currentBounds);
        int ordinal = this.orientation.ordinal();
        long offset;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new androidx.fragment.app.z_2(15);
            }
            float width = y0.f_2.d(containerSize);
            float f = targetRect.c;
            offset = om.c0_2.b(computeDistance(targetRect.a, f, width), 0.0f);
        } else {
            float height = y0.f_2.b(containerSize);
            float f2 = targetRect.d;
            offset = om.c0_2.b(0.0f, computeDistance(targetRect.b, f2, height));
        }
        return offset;
    }
}
