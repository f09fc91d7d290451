package app.live.drawer.feed

import androidx.fragment.app.Fragment
import app.feed.fragment.LiveDrawerFeedFragment
import app.live.room2.RoomController
import com.bytedance.android.livehostapi.business.IHostFeed

/**
 * The host's live feed for the drawers of the live rooms (IHostFeed): the drawer feed page, bound
 * to the room through its controller. A vs (episode) room's drawer shows the same feed.
 */
class HostFeed : IHostFeed {
    override fun createDrawerFeedFragment(controller: RoomController?, inDrawer: Boolean): Fragment =
        LiveDrawerFeedFragment.newInstance(controller)

    override fun createVsDrawerFeedFragment(controller: RoomController?): Fragment =
        LiveDrawerFeedFragment.newInstance(controller)
}
