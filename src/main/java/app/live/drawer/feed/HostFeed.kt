package app.live.drawer.feed

import androidx.fragment.app.Fragment
import app.feed.fragment.LiveDrawerFeedFragment
import app.feed.room.DrawerFragment
import app.live.room2.RoomController
import com.bytedance.android.livehostapi.business.IHostFeed

/**
 * The host's live feed for the drawers of the live rooms (IHostFeed), bound to the room through its
 * controller: a live room's drawer shows the tabbed drawer feed (DrawerFragment); a vs (episode)
 * room's drawer shows the vs drawer feed (LiveDrawerFeedFragment, source "vs_drawer").
 */
class HostFeed : IHostFeed {
    override fun createDrawerFeedFragment(controller: RoomController?, inDrawer: Boolean): Fragment =
        DrawerFragment().apply { roomContext = controller }

    override fun createVsDrawerFeedFragment(controller: RoomController?): Fragment =
        LiveDrawerFeedFragment.newInstance(controller)
}
