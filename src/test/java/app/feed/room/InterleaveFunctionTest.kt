package app.feed.room

import app.feed.room.data.FeedDataKey
import com.bytedance.android.live.base.model.feed.FeedItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A style-5 feed's next page of a single type-6 item is taken as it is. */
@RunWith(RobolectricTestRunner::class)
class InterleaveFunctionTest {
    private val key = FeedDataKey.create("drawer", "https://example.test/feed?style=5", 1L)

    private fun item(type: Int) = FeedItem().apply { this.type = type }

    @Test
    fun singleItemPageAtOddPositionWhileEvenExpected() {
        val shown = mutableListOf(item(1))
        val page = mutableListOf(item(6))
        val result = InterleaveFunction().apply(key, shown, 1, page) as List<*>
        assertEquals(listOf(6), result.map { (it as FeedItem).type })
    }

    @Test
    fun singleItemPageAtEvenPositionWhileOddExpected() {
        val shown = mutableListOf(item(6), item(1))
        val page = mutableListOf(item(6))
        val result = InterleaveFunction().apply(key, shown, 2, page) as List<*>
        assertEquals(listOf(6), result.map { (it as FeedItem).type })
    }
}
