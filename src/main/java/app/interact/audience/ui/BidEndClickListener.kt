/*
 * Handles a click on the end-bid control. With a view model present, it asks the presenter to show
 * the terminate-bidding dialog. In every case it then records an analytics event tagged with the
 * current interact scene, anchor id and room id.
 */
package app.interact.audience.ui

import android.view.View
import app.core.ServiceLocator
import app.link.event.LinkLogger
import app.sytato.bid.BidViewModel
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdkapi.depend.model.live.Room

class BidEndClickListener(
    private val presenter: InteractAudienceListFragmentV2,
    private val viewModel: BidViewModel?
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (viewModel != null) {
            presenter.showTerminateBiddingDialog(viewModel)
        }
        val map = hashMapOf<String, String>()
        val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value

        val currentScene = ServiceLocator.getService(IInteractService::class.java).getCurrentScene()
        LinkLogger.putLiveType(map, currentScene)
        LinkLogger.putFunctionType(map, currentScene)
        // When no current room is known, both ids are sent as empty strings rather than being left
        // out of the map.
        map["anchor_id"] = room?.ownerUserId?.toString() ?: ""
        map["room_id"] = room?.id?.toString() ?: ""
        EventTracker.getInstance()
            .track("livesdk_anchor_audience_connection_rechargeable_auc_end_click", map, Room::class.java)

    }
}
