package app.feed.tab

import app.feed.room.DefaultListComparator
import app.feed.room.FeedTabRepository
import app.feed.room.login.LoginChecker
import app.live.sdk.core.feed.room.DrawerItem
import app.user.model2.GradeHolder
import app.user.model2.UserInfo
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.processors.PublishProcessor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tab list is fetched once at start and again whenever the user logs in or out. */
@RunWith(RobolectricTestRunner::class)
class FeedTabViewModelTest {
    @Test
    fun loggingInFetchesTheTabsAgain() {
        var fetches = 0
        val tabs = object : FeedTabRepository {
            override fun getTabInfo(tabId: Long): FeedTabRepository.TabInfo? = null
            override fun requestTabs(): Observable<List<DrawerItem>> {
                fetches++
                return Observable.empty()
            }
            override fun observeTabs() = Observable.never<List<DrawerItem>>()
            override fun getLocalTabs() = emptyList<DrawerItem>()
        }
        val userEvents = PublishProcessor.create<GradeHolder>()
        val checker = object : LoginChecker {
            override fun getFeedItems(): Flowable<GradeHolder> = userEvents
            override fun isLogin(): Boolean = true
        }
        FeedTabViewModel(tabs, DefaultListComparator(), checker)
        assertEquals(1, fetches)
        userEvents.onNext(GradeHolder(UserInfo.ItemKey.Login, null))
        assertEquals(2, fetches)
    }
}
