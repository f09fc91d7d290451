package app.feed.fennevan

import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.live.layout4.ViewHolderFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedAdapterTest {

    @Test
    fun emptyRowAppearingIsAnnounced() {
        val adapter = object : FeedAdapter(emptyMap<Int?, ViewHolderFactory>(), null) {
            override fun getEmptyLayoutRes(): Int = 1
        }
        var changed = false
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                changed = true
            }
        })
        val source = object : PageKeyedDataSource<Int, Any>() {
            override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) =
                callback.onResult(emptyList(), null, null)
            override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {}
            override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {}
        }
        adapter.submitList(PagedList.Builder(source, 10).setFetchExecutor { it.run() }.setNotifyExecutor { it.run() }.build())
        assertEquals(1, adapter.itemCount)
        assertTrue(changed)
    }
}
