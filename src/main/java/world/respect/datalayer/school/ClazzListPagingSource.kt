package world.respect.datalayer.school

import androidx.paging.PagingSource
import androidx.paging.PagingState
import world.respect.datalayer.school.model.Clazz

/**
 * Pages through the school's class list; the key is the offset of a page's first class.
 */
class ClazzListPagingSource(
    private val classes: List<Clazz>,
) : PagingSource<Int, Clazz>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Clazz> {
        val offset = params.key ?: 0
        val page = classes.drop(offset).take(params.loadSize)
        val nextOffset = offset + page.size

        return LoadResult.Page(
            data = page,
            prevKey = null,
            nextKey = if(nextOffset < classes.size) nextOffset else null,
        )
    }

    override fun getRefreshKey(state: PagingState<Int, Clazz>): Int? = null
}
