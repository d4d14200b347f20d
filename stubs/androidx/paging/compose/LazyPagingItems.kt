/*
 * Stand-in for androidx.paging:paging-compose, which has no desktop (JVM) jar on Maven Central:
 * only the members that this project calls, written from those callers on top of paging-common's
 * public PagingDataPresenter.
 */
package androidx.paging.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The items of a Flow<PagingData> as Compose state. Pages are presented in the collecting
 * coroutine's context (the composition's).
 */
class LazyPagingItems<T : Any> internal constructor(
    private val flow: Flow<PagingData<T>>,
) {
    private val presenter = object : PagingDataPresenter<T>(EmptyCoroutineContext) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
        }
    }

    private var snapshot by mutableStateOf(presenter.snapshot())

    init {
        presenter.addOnPagesUpdatedListener { snapshot = presenter.snapshot() }
    }

    val itemCount: Int
        get() = snapshot.size

    /**
     * The item at index, telling the presenter it was accessed so that the next page loads in time.
     */
    operator fun get(index: Int): T? {
        presenter[index]
        return snapshot[index]
    }

    /**
     * The item at index, without loading more.
     */
    fun peek(index: Int): T? = snapshot[index]

    internal suspend fun collectPagingData() {
        flow.collectLatest { presenter.collectFrom(it) }
    }
}

@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    val lazyPagingItems = remember(this) { LazyPagingItems(this) }

    LaunchedEffect(lazyPagingItems) {
        lazyPagingItems.collectPagingData()
    }

    return lazyPagingItems
}
