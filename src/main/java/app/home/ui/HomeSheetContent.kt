/*
 * Renders the home sheet body in up to three parts: a banner row shown only while isBannerVisible
 * is true, a grid of services split into rows of at most four, and a row holding up to two
 * highlighted service cards. All drawn data comes from the HomeUiState in state, and clicks leave
 * through onBackClick, onConfirmClick and onItemClick. The row split and the per-item width are
 * rebuilt only when the service count or the Configuration is reported changed, or when the value
 * read back from the composer is the empty marker; otherwise the read-back value is reused. Every
 * row repeats the same setup, reading density, layout direction and view configuration fresh,
 * before its children are emitted.
 */
package app.home.ui

import android.content.res.Configuration
import androidx.compose.material3.e2_2
import androidx.compose.material3.v2_2
import androidx.compose.material3.x2_2
import androidx.compose.material3.y2_2
import androidx.compose.ui.platform.e1_2
import androidx.compose.ui.platform.f2_2
import servicedata.HomeService
import serviceviews.HomeServiceViews
import ixvelio.app.remove.R
import app.remove.ui.g1_2
import app.remove.ui.h1_2
import app.remove.ui.k1_2

/**
 * Implements a three-argument function type so an instance can be passed as the sheet content;
 * changed holds the caller's flag bits, and shifted parts of it are forwarded to the back and
 * confirm buttons.
 */
class HomeSheetContent(
    val state: HomeUiState,
    val controller: ServicePopupState,
    val onBackClick: () -> Unit,
    val changed: Int,
    val onConfirmClick: () -> Unit,
    val onItemClick: (HomeService) -> Unit,
) : (x.x_2, j0.j_2, Int) -> Unit {

    override fun invoke(
        modalSheetScope: x.x_2,
        composer: j0.j_2,
        i10: Int
    ) {
        // When i10 masked with 0x51 equals 16 and the y() check on the composer passes, the method
        // returns after R() and nothing below is drawn.
        if ((i10 and 0x51) == 16) {
            val skippingComposer = composer as j0.z_2
            if (skippingComposer.y()) {
                skippingComposer.R()
                return
            }
        }
        val composerImpl = composer as j0.z_2
        composerImpl.W(-407493470)
        val uiState = state
        val modifier = u0.i_2.a
        val applier = composerImpl.a
        // The popup layer built from controller and the whole banner row are composed only on this
        // branch; when the banner is hidden, composition goes straight on to the grid.
        if (uiState.isBannerVisible) {
            ci.k_2.j(Unit, ServicePopupLayer(controller, null), composerImpl)
            val bannerModifier = k1_2.d(com.google.android.play.core.integrity.d_2.o0(modifier, 16f, 0.0f, 2))
            // These three fixed colours feed the banner gradient, and the last of them is used
            // again as the confirm button's fill at buttonColor.
            val gradientColors = arrayOf(
                z0.s_2(androidx.compose.ui.graphics.a_2.c(4282771620L)),
                z0.s_2(androidx.compose.ui.graphics.a_2.c(4284361460L)),
                z0.s_2(androidx.compose.ui.graphics.a_2.c(4289857007L))
            )
            val gradient = kf.b_2.i(aa.f_2.z(*gradientColors), y0.c_2.b, y0.c_2.c, 0)
            // bannerSpacing is shared: it is passed to the shape of the gradient background and as
            // one padding argument of the prompt text, so changing it moves both.
            val bannerSpacing = 8f
            val bannerRowModifier = com.google.android.play.core.integrity.d_2.q0(
                kotlin.jvm.internal.l_2.d(bannerModifier, gradient, c0.f_2.a(bannerSpacing), 4),
                0.0f,
                0.0f,
                6f,
                0.0f,
                11
            )
            val centerVertically = da.a_2.q
            val onBack = onBackClick
            val onConfirm = onConfirmClick
            composerImpl.W(693286680)
            val measurePolicy = g1_2.a(x.l_2.a, centerVertically, composerImpl)
            composerImpl.W(-1323940314)
            val density = composerImpl.k(e1_2.e) as f2.b_2
            val layoutDirection = composerImpl.k(e1_2.k) as f2.i_2
            val viewConfiguration = composerImpl.k(e1_2.p) as f2_2
            val nodeFactory = o1.g_2.b
            val materialized = androidx.compose.ui.layout.a_2.j(bannerRowModifier)
            // If the applier read at the top is not a j0.d_2, the method throws a
            // NullPointerException here; each grid row and the highlight row repeat this same
            // guard before emitting a node.
            if (applier !is j0.d_2) {
                bi.d0_2.P()
                throw NullPointerException()
            }
            composerImpl.Z()
            if (composerImpl.L) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.k0()
            }
            composerImpl.x = false
            bi.d0_2.h0(composerImpl, measurePolicy, o1.g_2.e)
            bi.d0_2.h0(composerImpl, density, o1.g_2.d)
            bi.d0_2.h0(composerImpl, layoutDirection, o1.g_2.f)
            nk.h_2.t(
                0,
                materialized,
                nk.h_2.j(composerImpl, viewConfiguration, o1.g_2.g, composerImpl),
                composerImpl,
                2058660585
            )
            // The back button gets changed shifted right by 12, while the confirm button below
            // gets it shifted right by 6, each masked with 0xe and combined with its own constant
            // bits.
            val closeContent = HomeSheetComposables.closeButtonContent
            com.bumptech.glide.f_2.a(
                onBack, null, false, null, null, closeContent, composerImpl,
                ((changed shr 12) and 0xe) or 0x30000, 30
            )
            // The prompt comes from a string resource and is drawn in white with the style read
            // from the composer.
            val prompt = com.bumptech.glide.c_2.z0(R.string.magiccut_banner_prompt_ready, composerImpl)
            val textStyle = (composerImpl.k(y2_2.a) as x2_2).i
            val textModifier = h1_2.a(
                com.google.android.play.core.integrity.d_2.q0(k1_2.d(modifier), 0.0f, 0.0f, bannerSpacing, 0.0f, 11)
            )
            val white = z0.s_2.c
            v2_2.b(
                prompt, textModifier, white, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                textStyle, composerImpl, 384, 3120, 55288
            )
            // The confirm button has a 1-unit white border, a shape built from 4, and the
            // gradient's last colour as fill, so the two stay visually tied only while those
            // values match.
            val buttonShape = c0.f_2.a(4f)
            val buttonBorder = t.p_2(1f, z0.k0_2(white))
            val buttonColor = androidx.compose.ui.graphics.a_2.c(4289857007L)
            e2_2.b(
                onConfirm, k1_2.e(modifier, 32f), false, buttonShape, buttonColor, 0L, 0.0f, 0.0f, buttonBorder,
                null, HomeSheetComposables.confirmButtonContent, composerImpl,
                ((changed shr 6) and 0xe) or 0x6006030, 740
            )
            nk.h_2.u(composerImpl, false, true, false, false)
        }
        composerImpl.r(false)

        // services is typed as List<*>, so only its size is boxed into serviceCount for the change
        // check, and the rows are cast back to lists when they are used.
        val services: List<*> = uiState.services
        val serviceCount: Any = services.size
        composerImpl.W(1157296644)
        val countChanged = composerImpl.e(serviceCount)
        var rows = composerImpl.B()
        val empty = x9.d_2.c
        // Rows are rebuilt only when countChanged is true or the value read back is the empty
        // marker; on later compositions with the same count, rows keeps the earlier chunks.
        if (countChanged || rows === empty) {
            val items = lj.s_2.C0(services)
            val remainder = items.size % 4
            // rowCount is the item count divided by four, rounded up: 10 items give 10 / 4 = 2
            // plus 1 for the remainder of 2, so 3 rows; 8 items give exactly 2; an empty list
            // gives 0 rows and no grid.
            val rowCount = items.size / 4 + (if (remainder > 0) 1 else 0)
            val chunks = ArrayList<Any?>()
            var start = 0
            val rowIterator: dk.f_2 = bi.d0_2.n0(0, rowCount).iterator()
            while (rowIterator.c) {
                // the first row takes the remainder, every other row holds four items
                val end = (if (rowIterator.e() == 0 && remainder > 0) remainder else 4) + start
                // For 10 items the subList bounds come out as 0..2, 2..6 and 6..10, so the last
                // end equals items.size; the bounds only add up because the short chunk is taken
                // once.
                chunks.add(items.subList(start, end))
                start = end
            }
            composerImpl.i0(chunks)
            rows = chunks
        }
        composerImpl.r(false)
        val rowList = rows as List<*>

        val configuration = composerImpl.k(androidx.compose.ui.platform.n0_2.a) as Configuration
        composerImpl.W(1157296644)
        val configurationChanged = composerImpl.e(configuration)
        var cachedWidth = composerImpl.B()
        if (configurationChanged || cachedWidth === empty) {
            // The width is split after subtracting 32 and is divided as an Int before conversion,
            // so 360 gives 328 / 4 = 82 and 411 gives 379 / 4 = 94, with the fractional part
            // dropped.
            val width = ((configuration.screenWidthDp - 32) / 4).toFloat()
            cachedWidth = f2.d_2(width)
            composerImpl.i0(cachedWidth)
        }
        composerImpl.r(false)
        val itemWidth = (cachedWidth as f2.d_2).a

        composerImpl.W(-407489946)
        val topAlignment = da.a_2.p
        val itemClick = onItemClick
        // Each chunk becomes one row padded with horizontalPadding on two sides and rowSpacing
        // once, arranged by x.l_2.e and top-aligned; every item in it gets the same itemWidth.
        for (rowData in rowList) {
            val horizontalPadding = 16f
            val rowSpacing = 12f
            val rowModifier = k1_2.d(
                com.google.android.play.core.integrity.d_2.q0(
                    modifier, horizontalPadding, rowSpacing, horizontalPadding, 0.0f, 8
                )
            )
            val arrangement: x.e_2 = x.l_2.e
            composerImpl.W(693286680)
            val measurePolicy = g1_2.a(arrangement, topAlignment, composerImpl)
            composerImpl.W(-1323940314)
            val density = composerImpl.k(e1_2.e) as f2.b_2
            val layoutDirection = composerImpl.k(e1_2.k) as f2.i_2
            val viewConfiguration = composerImpl.k(e1_2.p) as f2_2
            val nodeFactory = o1.g_2.b
            val materialized = androidx.compose.ui.layout.a_2.j(rowModifier)
            if (applier !is j0.d_2) {
                bi.d0_2.P()
                throw NullPointerException()
            }
            composerImpl.Z()
            if (composerImpl.L) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.k0()
            }
            composerImpl.x = false
            bi.d0_2.h0(composerImpl, measurePolicy, o1.g_2.e)
            bi.d0_2.h0(composerImpl, density, o1.g_2.d)
            bi.d0_2.h0(composerImpl, layoutDirection, o1.g_2.f)
            materialized.invoke(nk.h_2.j(composerImpl, viewConfiguration, o1.g_2.g, composerImpl), composerImpl, 0)
            composerImpl.W(2058660585)
            composerImpl.W(-407489663)
            // The unchecked cast relies on every element of services being a HomeService, because
            // each element is passed on as one to ServiceGridItem.
            for (service in rowData as List<HomeService>) {
                composerImpl.W(1157296644)
                val clickChanged = composerImpl.e(itemClick)
                var onClick = composerImpl.B()
                // The lambda only forwards to itemClick; a new one is made only when itemClick is
                // reported changed or the read-back value is empty, so unchanged callbacks are
                // reused across compositions.
                if (clickChanged || onClick === empty) {
                    onClick = { item: HomeService -> itemClick(item) }
                    composerImpl.i0(onClick)
                }
                composerImpl.r(false)
                val itemModifier = k1_2.h(modifier, itemWidth)
                // rowSpacing is reused here as the item's own padding argument, so changing it
                // alters both the row offset and the spacing inside each grid item.
                val itemPadding = com.google.android.play.core.integrity.d_2.c(0.0f, rowSpacing, 1)
                HomeServiceViews.ServiceGridItem(
                    service,
                    onClick as (HomeService) -> Unit,
                    itemModifier,
                    itemPadding,
                    composerImpl,
                    3072,
                    0
                )
            }
            nk.h_2.u(composerImpl, false, false, true, false)
            composerImpl.r(false)
        }
        composerImpl.r(false)

        // Only highlighted entries at positions 0 and 1 are looked up; if either lookup yields
        // null its card is left out, so the row can hold zero, one or two cards.
        val highlighted = uiState.highlightedServices
        val firstHighlight = lj.s_2.o0(0, highlighted) as HomeService?
        val secondHighlight = lj.s_2.o0(1, highlighted) as HomeService?
        val lastRowModifier = com.google.android.play.core.integrity.d_2.q0(modifier, 0.0f, 12f, 0.0f, 0.0f, 13)
        composerImpl.W(693286680)
        val lastRowMeasurePolicy = g1_2.a(x.l_2.a, topAlignment, composerImpl)
        composerImpl.W(-1323940314)
        val lastRowDensity = composerImpl.k(e1_2.e) as f2.b_2
        val lastRowLayoutDirection = composerImpl.k(e1_2.k) as f2.i_2
        val lastRowViewConfiguration = composerImpl.k(e1_2.p) as f2_2
        val lastRowNodeFactory = o1.g_2.b
        val lastRowMaterialized = androidx.compose.ui.layout.a_2.j(lastRowModifier)
        if (applier !is j0.d_2) {
            bi.d0_2.P()
            throw NullPointerException()
        }
        composerImpl.Z()
        if (composerImpl.L) {
            composerImpl.l(lastRowNodeFactory)
        } else {
            composerImpl.k0()
        }
        composerImpl.x = false
        bi.d0_2.h0(composerImpl, lastRowMeasurePolicy, o1.g_2.e)
        bi.d0_2.h0(composerImpl, lastRowDensity, o1.g_2.d)
        bi.d0_2.h0(composerImpl, lastRowLayoutDirection, o1.g_2.f)
        lastRowMaterialized.invoke(
            nk.h_2.j(composerImpl, lastRowViewConfiguration, o1.g_2.g, composerImpl),
            composerImpl,
            0
        )
        composerImpl.W(2058660585)
        composerImpl.W(-1536112405)
        if (firstHighlight != null) {
            composerImpl.W(1157296644)
            val clickChanged = composerImpl.e(itemClick)
            var onClick = composerImpl.B()
            if (clickChanged || onClick === empty) {
                onClick = { item: HomeService -> itemClick(item) }
                composerImpl.i0(onClick)
            }
            composerImpl.r(false)
            // The first card's padding arguments 16 and 6 appear mirrored as 6 and 16 on the
            // second card, keeping the two cards symmetric in the row.
            val cardModifier = h1_2.a(
                k1_2.d(com.google.android.play.core.integrity.d_2.q0(modifier, 16f, 0.0f, 6f, 0.0f, 10))
            )
            HomeServiceViews.ServiceCard(
                firstHighlight,
                onClick as (HomeService) -> Unit,
                cardModifier,
                composerImpl,
                0,
                0
            )
        }
        composerImpl.r(false)
        composerImpl.W(-407488679)
        // The second card follows the same pattern as the first, with its own click lambda built
        // from itemClick under the same change check.
        if (secondHighlight != null) {
            composerImpl.W(1157296644)
            val clickChanged = composerImpl.e(itemClick)
            var onClick = composerImpl.B()
            if (clickChanged || onClick === empty) {
                onClick = { item: HomeService -> itemClick(item) }
                composerImpl.i0(onClick)
            }
            composerImpl.r(false)
            val cardModifier = h1_2.a(
                k1_2.d(com.google.android.play.core.integrity.d_2.q0(modifier, 6f, 0.0f, 16f, 0.0f, 10))
            )
            HomeServiceViews.ServiceCard(
                secondHighlight,
                onClick as (HomeService) -> Unit,
                cardModifier,
                composerImpl,
                0,
                0
            )
        }
        nk.h_2.u(composerImpl, false, false, true, false)
        composerImpl.r(false)
        com.google.android.play.core.integrity.d_2.d(
            k1_2.e(com.google.android.play.core.integrity.d_2.j0(modifier), 24f),
            composerImpl,
            0
        )
    }
}
