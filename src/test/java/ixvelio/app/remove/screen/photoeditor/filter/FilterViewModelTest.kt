/*
 * Checks, under Robolectric, that the app's dependency graph can hand out a FilterViewModel and
 * that FilterItem.createFilter maps FilterType cases to GPUImage filters. The first test relies on
 * the Application starting Koin, and the @After hook stops it so the next test's new Application
 * can start it again.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FilterViewModelTest {

    // Koin is started once per process by the Application, and each test gets a new Application.
    @After
    fun stopDependencyInjection() = stopKoin()

    @Test
    fun theAppGivesTheFilterMenuItsViewModel() {
        // Touching the Application creates it, which starts Koin; without this GlobalContext.get()
        // has no running context to read.
        RuntimeEnvironment.getApplication()
        val viewModel = GlobalContext.get().get<FilterViewModel>()
        assertNotNull(viewModel.scope)
        // resultsState starts as null before anything has been filtered.
        assertEquals(null, viewModel.resultsState.value)
    }

    @Test
    fun eachFilterTypeBuildsTheGpuImageFilterOfItsCase() {
        // Every entry must build without throwing; the count of 52 fails as soon as a case is
        // added to or removed from FilterType.
        val filters = FilterType.entries.map { FilterItem.createFilter(it) }
        assertEquals(52, filters.size)
        // FILTER_GROUP chains three filters, and the order of group.filters is checked as well as
        // their classes.
        val group = FilterItem.createFilter(FilterType.FILTER_GROUP) as GPUImageFilterGroup
        assertEquals(
            listOf(GPUImageContrastFilter::class.java, GPUImageDirectionalSobelEdgeDetectionFilter::class.java,
                GPUImageGrayscaleFilter::class.java),
            group.filters.map { it.javaClass },
        )
        assertEquals(GPUImageGrayscaleFilter::class.java, FilterItem.createFilter(FilterType.GRAYSCALE).javaClass)
        assertEquals(GPUImageVignetteFilter::class.java, FilterItem.createFilter(FilterType.VIGNETTE).javaClass)
        assertEquals(GPUImageDilationFilter::class.java, FilterItem.createFilter(FilterType.DILATION).javaClass)
        assertEquals(GPUImageRGBDilationFilter::class.java, FilterItem.createFilter(FilterType.RGB_DILATION).javaClass)
    }
}
