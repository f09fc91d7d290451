package app.discovery.feed

import com.ss.android.ugc.aweme.discovery.dataclass.ChannelResponse
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelFeedLoaderTest {

    @Test
    fun aLoadMoreThatReportsNoFurtherPagesEndsPaging() {
        val loader = ChannelFeedLoader()
        loader.mData = ChannelResponse()
        loader.appendLoadMore(ChannelResponse().apply { hasMore = 0 })
        assertFalse(loader.hasMore())
    }
}
