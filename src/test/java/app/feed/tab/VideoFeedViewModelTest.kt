package app.feed.tab

import app.feed.room.FeedTabRepository
import app.live.sdk.core.feed.room.DrawerItem
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

/** A drawer tab's feed takes its feed id and style from the tab while its own are not set. */
class VideoFeedViewModelTest {
    private val tabs = object : FeedTabRepository {
        override fun getTabInfo(tabId: Long) = if (tabId == 7L) FeedTabRepository.TabInfo("/feed/tab7?style=5", "drawer") else null
        override fun requestTabs() = Observable.empty<List<DrawerItem>>()
        override fun observeTabs() = Observable.empty<List<DrawerItem>>()
        override fun getLocalTabs() = emptyList<DrawerItem>()
    }

    @Test
    fun feedIdAndStyleFallBackToTheTab() {
        val model = VideoFeedViewModel(null, null, tabs, null, null, 7L)
        assertEquals("/feed/tab7?style=5", model.getFeedId())
        val key = model.createRequest()
        assertEquals("drawer", key.label)
        assertEquals("/feed/tab7?style=5", key.url)
        assertEquals(7L, key.id)
    }

    @Test
    fun ownPathWinsAndUnknownTabStyleIsVideo() {
        val model = VideoFeedViewModel(null, null, tabs, null, null, 8L)
        model.setFeedPath("https://host/webcast/feed/?channel=2")
        assertEquals("/webcast/feed/?channel=2", model.getFeedId())
        assertEquals("video", model.createRequest().label)
    }

    @Test
    fun pathWithoutQueryIsTheFeedId() {
        val model = VideoFeedViewModel(null, null, tabs, null, null, 8L)
        model.setFeedPath("https://host/webcast/feed/")
        assertEquals("/webcast/feed/", model.getFeedId())
    }
}
