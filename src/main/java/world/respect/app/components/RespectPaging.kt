package world.respect.app.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.compose.LazyPagingItems

/**
 * A Pager over the given PagingSource factory, remembered as long as the factory stays the same.
 */
@Composable
fun <Key : Any, Value : Any> respectRememberPager(
    pagingSourceFactory: () -> PagingSource<Key, Value>,
): Pager<Key, Value> {
    return remember(pagingSourceFactory) {
        Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = pagingSourceFactory,
        )
    }
}

/**
 * One lazy item for each item of lazyPagingItems (null while a placeholder is not loaded yet).
 */
fun <T : Any> LazyListScope.respectPagingItems(
    lazyPagingItems: LazyPagingItems<T>,
    key: (item: T?, index: Int) -> Any,
    contentType: (item: T?) -> Any? = { null },
    itemContent: @Composable LazyItemScope.(item: T?) -> Unit,
) {
    items(
        count = lazyPagingItems.itemCount,
        key = { index -> key(lazyPagingItems.peek(index), index) },
        contentType = { index -> contentType(lazyPagingItems.peek(index)) },
    ) { index ->
        itemContent(lazyPagingItems[index])
    }
}
