/*
 * Handles a tap on the explore card's dislike area. It logs the dislike through the fragment and
 * lets the card's unread-room list collect its rooms. It then passes the disliked room to the
 * fragment's listener and shows a toast whose wording depends on whether the host enables personal
 * recommendations.
 */
package app.live.explore.lynx

import android.view.View
import live.explore.room.DrawRoomListProvider
import app.common.util.ToastUtils
import app.core.ServiceLocator
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DislikeClickListener(private val fragment: LiveExploreFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // When a patch is installed for this method, PatchProxy reports isSupported and the
        // patched body replaces everything below.
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 57647).isSupported) {
            return
        }
        fragment.reportDislike()
        // The list is looked up by the fragment's hashCode(), the same number LiveExploreFragment
        // appends to the key it shares the list under; when none is found, collection is skipped.
        val unreadContext = DrawRoomListProvider.of(fragment.hashCode())
        unreadContext?.collectUnreadRooms()
        val listener = fragment.listener
        if (listener != null) {
            val exploreCard = fragment.feedItem?.exploreCard
            val room = exploreCard?.signRoom()
            // The room is null when feedItem or its exploreCard is null, and it is still passed
            // on.
            listener.onDislikeRoom(room, false)
        }
        if (ServiceLocator.getService(IHostBusiness::class.java)
                ?.isEnablePersonalRecommend() == true
        ) {
            ToastUtils.showResToast(R.string.garvinia_live_explore_dislike_toast)
        } else {
            ToastUtils.showResToast(R.string.garvinia_live_explore_dislike_toast_no_personal)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
