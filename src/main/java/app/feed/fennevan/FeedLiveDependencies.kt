package app.feed.fennevan

import app.feed.appointment.AppointmentFeedFragment
import app.feed.room.FeedDataManager
import app.feed.room.FeedTabRepository
import app.feed.data.FeedDataFactory
import app.feed.room.tabs.FeedProviders
import app.feed.fragment.DrawerFeedAdapter
import app.live.layout4.ViewHolderFactory
import com.bytedance.android.livesdk.feed.R
import com.meituan.robust.ChangeQuickRedirect

/**
 * item创建器共用的依赖
 */
class FeedLiveDependencies(feedLiveFragment: AppointmentFeedFragment) {
    val fragment: AppointmentFeedFragment = feedLiveFragment
    /**
     * The factory's shared data manager.
     */
    val dataSource: FeedDataManager = FeedDataFactory.manager()
    /**
     * The tab repository comes from the shared providers rather than being created per instance.
     */
    val feedCallbacks: FeedTabRepository = FeedProviders.getInstance()

    /**
     * The appointment list's adapter, which AppointmentFeedFragment builds at construction: the
     * drawer adapter lays out the appointment items (view type 19) with the appointment card,
     * and AppointmentViewHolderFactory makes that card for this fragment.
     */
    fun createViewHolderFactory(): FeedAdapter {
        val factories = HashMap<Int, ViewHolderFactory>()
        factories[R.layout.garvinia_appointment_item_vh_layout] = AppointmentViewHolderFactory(this)
        return DrawerFeedAdapter(factories, dataSource, fragment, null)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
