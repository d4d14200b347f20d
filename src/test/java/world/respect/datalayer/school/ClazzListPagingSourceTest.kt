/*
 * Loads five classes in pages of three. A Refresh with no key starts at offset 0 and returns
 * classes 1–3 with nextKey 3. An Append at 3 returns classes 4 and 5, and because offset 5 equals
 * the list size, nextKey is null.
 */
package world.respect.datalayer.school

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import world.respect.datalayer.school.model.Clazz

class ClazzListPagingSourceTest {

    @Test
    fun givenClasses_whenLoadedPageByPage_thenNextKeyIsOffsetUntilLastPage() = runBlocking {
        val classes = (1..5).map { Clazz("c$it", "Class $it") }
        val source = ClazzListPagingSource(classes)

        val first = source.load(LoadParams.Refresh(null, 3, false)) as LoadResult.Page
        assertEquals(classes.take(3) to 3, first.data to first.nextKey)

        val last = source.load(LoadParams.Append(3, 3, false)) as LoadResult.Page
        assertEquals(classes.drop(3) to null, last.data to last.nextKey)
    }
}
