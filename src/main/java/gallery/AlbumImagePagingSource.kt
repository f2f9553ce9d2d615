/*
 * Loads pages of one album's images from AlbumRepository on the IO dispatcher for the Paging
 * library. Each load turns its key into an offset and a row count, and the page's keys point at
 * the pages next to it.
 */
package gallery

import androidx.paging.PagingSource
import androidx.paging.PagingState
import gallerymodel.GalleryImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * An album's images for the picker's grid, page by page; a page's key is the offset of its first image,
 * except that a prepended page's key is the offset just past its last image.
 */
class AlbumImagePagingSource(
    private val repository: AlbumRepository,
    private val albumName: String,
) : PagingSource<Int, GalleryImage>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GalleryImage> {
        // A prepend ends just before its key: key 60 with loadSize 20 reads 20 rows from 40, while
        // key 10 reads only 10 rows from 0.
        val offset = if (params is LoadParams.Prepend) maxOf(0, params.key - params.loadSize) else params.key ?: 0
        val limit = if (params is LoadParams.Prepend) params.key - offset else params.loadSize
        val rows = withContext(Dispatchers.IO) { repository.loadImages(albumName, offset, limit) }
        // Rows that can't be read are left out of the page but still count for the next page's offset.
        return LoadResult.Page(
            data = rows.filterNotNull(),
            prevKey = if (offset == 0) null else offset,
            nextKey = if (rows.size < limit) null else offset + rows.size,
        )
    }

    /**
     * The refresh starts half the first load before the anchor: anchor 50 with initialLoadSize 60
     * gives 20, and anchor 10 gives 0.
     */
    override fun getRefreshKey(state: PagingState<Int, GalleryImage>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
