/*
 * A one-argument function whose branch is chosen by kind. first, second and count are captured
 * values whose types depend on that kind, and each branch casts them as it needs. The branches
 * place a child with an offset on one axis, pass a delta through mld.c around the scroll logic,
 * record a minimum level for each s0.e0_2 read, compact a scope's instance list by token, fill a
 * lazy row with items, and add grid models to an EpoxyController. Kind 4 and any unmatched kind
 * both reach buildModels, which splits on kind again to choose where models are added.
 */
package app.layout

import com.airbnb.epoxy.EpoxyController
import items.GridItem
import lambdas.SharedLambdas
import rows.ItemContentLambda
import rows.ItemTypeLambda
import screens.ItemGridScreen
import sizes.ItemSize
import ixvelio.app.remove.screen.home.service.model.HomeServiceItem
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import ixvelio.app.remove.screen.share.ShareImageToIxveLioActivity

class DispatchLambda(
    val first: Any?,
    val count: Int,
    val second: Any?,
    val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Takes second before count and forwards both to the primary constructor in its own order.
     */
    constructor(first: Any?, second: Any?, count: Int, kind: Int) : this(first, count, second, kind)

    /**
     * Every branch returns Unit except kind 1, which returns a y0.c_2 value.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val ctx: m1.s0_2 = p1 as m1.s0_2
                val col: m2_2 = first as m2_2
                val size: Int = col.a.g()

                val childSize: Int = bi.d0_2.t(
                    size,
                    0,
                    count,
                )

                // With col.b false the offset is -childSize, otherwise childSize - count. For
                // example, childSize 40 and count 100 give -40 or -60.
                val y = if (!col.b) -childSize else childSize - count

                val offset = y

                // col.c chooses the axis: true puts the offset on y with x at 0, and false does
                // the reverse.
                val x = if (col.c) 0 else offset
                val yOffset = if (col.c) offset else 0

                m1.s0_2.e(
                    ctx,
                    second as m1.t0_2,
                    x,
                    yOffset
                )

                Unit
            }

            1 -> {
                val a = (p1 as y0.c_2).a
                val logic = first as u.x1_2

                val mld = logic.c.value as i1.d_2

                // Without mld.c the value is y0.c_2.b, both here and again for actual below.
                val interrupt = mld.c?.i(
                    count, a
                ) ?: y0.c_2.b

                val next = y0.c_2.f(
                    a, interrupt
                )

                // When logic.b is set, the delta is scaled by -1 through h before logic.d and the
                // callback in second see it.
                val scrolled = (second as u.d1_2).a(
                    logic.d(
                        if (!logic.b) next else y0.c_2.h(
                            next, -1f
                        )
                    )
                )

                // Reversed scrolling flips the consumed delta back
                var consumed = logic.e(scrolled)
                if (logic.b) {
                    consumed = y0.c_2.h(
                        consumed, -1f
                    )
                }

                val remaining = y0.c_2.f(
                    next, consumed
                )

                val actual =
                    mld.c?.k(count, consumed, remaining) ?: y0.c_2.b

                // The result chains interrupt, consumed and actual through g, then wraps the value
                // in y0.c_2 again.
                y0.c_2(
                    y0.c_2.g(
                        y0.c_2.g(
                            interrupt, consumed
                        ), actual
                    )
                )
            }

            2 -> {
                // Reading the value that is being computed throws IllegalStateException through
                // error.
                if (p1 === first) {
                    error("A derived state calculation cannot read itself")
                }

                if (p1 is s0.e0_2) {

                    // The level must be non-null, or the !! check throws.
                    val level = (j0.l2_2.a.u()!! as Number).toInt()

                    val min = level - count

                    val readLevels = second as k0.b_2

                    // Keeps the lowest value per state. For example, level 5 and count 1 give 4,
                    // so a stored 2 stays 2, while a missing entry, taken as Int.MAX_VALUE,
                    // becomes 4.
                    val previous = readLevels.k(p1) as Int?

                    readLevels.w(
                        p1,
                        Math.min(
                            min,
                            previous ?: Int.MAX_VALUE
                        )
                    )
                }

                Unit
            }

            3 -> {
                val composition = p1 as j0.a0_2

                val scope = first as j0.p1_2

                // Pruning runs only when scope.e equals count, scope.f equals the collection in
                // second, and the composition is a j0.e0_2; otherwise nothing changes.
                if (scope.e == count) {

                    if ((second as k0.a_2) == scope.f) {

                        if (composition is j0.e0_2) {

                            val instances = second as k0.a_2

                            var kept = 0

                            // Compacts in place: entries whose token equals count move down to
                            // index kept, while the others are detached from the composition and
                            // dropped.
                            for (index in 0 until instances.a) {

                                val instance = instances.b[index] as Any

                                val token = instances.c[index]

                                val stale = token != count
                                if (stale) {

                                    val impl = composition as j0.e0_2

                                    impl.g.i(
                                        instance,
                                        scope
                                    )

                                    if (instance is j0.o0_2) {

                                        // impl.i.j is called only if impl.g.d returns false for
                                        // the instance.
                                        if (!impl.g.d(instance)) {
                                            impl.i.j(
                                                instance
                                            )
                                        }

                                        // Dependency cleanup applies only to j0.o0_2 instances.
                                        val dependencies = scope.g

                                        if (dependencies != null) {
                                            val position = dependencies.g(
                                                instance
                                            )

                                            if (position >= 0) {
                                                val values = dependencies.d as Array<Any?>

                                                val size = dependencies.b

                                                val keys = dependencies.c as Array<Any?>
                                                zj.a_2.I(
                                                    keys,
                                                    position,
                                                    keys,
                                                    position + 1,
                                                    size
                                                )

                                                zj.a_2.I(
                                                    values,
                                                    position,
                                                    values,
                                                    position + 1,
                                                    size
                                                )

                                                val last = size - 1
                                                keys[last] = null
                                                values[last] = null

                                                dependencies.b = last
                                            }

                                            // An empty dependency map is dropped by clearing
                                            // scope.g.
                                            if (dependencies.b == 0) {
                                                scope.g = null
                                            }
                                        }
                                    }
                                }

                                if (!stale) {

                                    if (kept != index) {
                                        instances.b[kept] = instance
                                        instances.c[kept] = token
                                    }

                                    kept++
                                }
                            }

                            // Nulls the instance slots past kept so dropped entries are no longer
                            // referenced; tokens in c are left in place.
                            for (index in kept until instances.a) {
                                instances.b[index] = null
                            }

                            instances.a = kept
                            // When nothing is kept, scope.f is cleared too, matching the scope.g
                            // case above.
                            if (kept == 0) {
                                scope.f = null
                            }
                        }
                    }
                }

                Unit
            }

            4 -> {
                buildModels(p1 as EpoxyController)

                Unit
            }

            5 -> {
                val lazyRow = p1 as y.h0_2

                // The items from first drive both the count and the two lambdas, so all three see
                // the same list.
                val items: List<HomeServiceUseCaseItem> = (first as HomeServiceItem).items

                // Passes the item count, a null key, a type lambda over the items and a content
                // lambda wrapped through jg.n_2.N. count is handed to ItemContentLambda as its
                // first argument.
                lazyRow.a(
                    items.size,
                    null,
                    ItemTypeLambda(
                        0,
                        items,
                        SharedLambdas.defaultItemType
                    ),
                    jg.n_2.N(
                        -632812321,
                        ItemContentLambda(
                            count,
                            items,
                            second as Function1<*, *>,
                        ),
                        true,
                    ),
                )

                Unit
            }

            else -> {
                buildModels(p1 as EpoxyController)

                Unit
            }
        }
    }

    /**
     * Kind 4 adds models through ItemGridScreen; all other kinds use ShareImageToIxveLioActivity.
     * The span and size rules are the same for both.
     */
    fun buildModels(controller: EpoxyController) {
        // Both arms share one rule. Fewer than three items get span count / size at MEDIUM,
        // exactly three get span 4, and four or more get span 3, with both of the latter at SMALL.
        when (kind) {
            4 -> {
                val list: kotlin.collections.List<GridItem> =
                    first as kotlin.collections.List<GridItem>

                if (list.size < 3) {

                    // Integer division drops any remainder: count 12 with 2 items gives 6 each,
                    // while count 11 gives 5.
                    val span = count / list.size

                    val screen = second as ItemGridScreen

                    for (item in list) {
                        ItemGridScreen.addItemModel(
                            screen,
                            controller,
                            item,
                            span,
                            ItemSize.MEDIUM
                        )
                    }

                    Unit
                } else if (list.size == 3) {

                    // Exactly three items ignore count and use a fixed span of 4.
                    val screen = second as ItemGridScreen

                    for (item in list) {
                        ItemGridScreen.addItemModel(
                            screen,
                            controller,
                            item,
                            4,
                            ItemSize.SMALL
                        )
                    }

                    Unit
                } else {

                    val screen = second as ItemGridScreen

                    for (item in list) {
                        ItemGridScreen.addItemModel(
                            screen,
                            controller,
                            item,
                            3,
                            ItemSize.SMALL
                        )
                    }

                    Unit
                }
            }

            else -> {
                // Applies the same rule as kind 4, but models are added through the share activity
                // held in second rather than the grid screen.
                val list: kotlin.collections.List<GridItem> =
                    first as kotlin.collections.List<GridItem>

                if (list.size < 3) {

                    val span = count / list.size

                    val activity = second as ShareImageToIxveLioActivity

                    for (item in list) {
                        ShareImageToIxveLioActivity.addItemModel(
                            activity,
                            controller,
                            item,
                            span,
                            ItemSize.MEDIUM
                        )
                    }

                    Unit
                } else if (list.size == 3) {

                    val activity = second as ShareImageToIxveLioActivity

                    for (item in list) {
                        ShareImageToIxveLioActivity.addItemModel(
                            activity,
                            controller,
                            item,
                            4,
                            ItemSize.SMALL
                        )
                    }

                    Unit
                } else {

                    val activity = second as ShareImageToIxveLioActivity

                    for (item in list) {
                        ShareImageToIxveLioActivity.addItemModel(
                            activity,
                            controller,
                            item,
                            3,
                            ItemSize.SMALL
                        )
                    }

                    Unit
                }
            }
        }
    }
}
