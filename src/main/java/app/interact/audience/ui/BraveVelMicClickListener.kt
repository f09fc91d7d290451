/*
 * Handles a click that calls startBidBraveVelMic on LinkAnchorApi for the view model's room and
 * then records an analytics click event. The response goes to BidMicSuccessConsumer on success or
 * to StartBidErrorConsumer on error. The subscription is added to the view model's
 * compositeDisposable, tying the pending request to that container.
 */
package app.interact.audience.ui

import android.view.View
import app.common.util.rx.RxTransformers
import app.common.util.rx.RxUtils
import app.core.ServiceLocator
import app.link.event.LinkLogger
import app.sytato.bid.BidMicSuccessConsumer
import app.sytato.bid.BidViewModel
import app.sytato.bid.StartBidErrorConsumer
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.logging.LogUtils
import app.network.api.NetworkManager
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi
import com.bytedance.android.livesdkapi.depend.model.live.Room

class BraveVelMicClickListener(
    private val viewModel: BidViewModel?
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (viewModel != null) {
            // Without a room there is no roomId to send, so only an error is logged and no request
            // is made.
            if (viewModel.room == null) {
                LogUtils.error("LinkBidViewModel", "startBidBraveVelMic error, room is null")
            } else {
                // The !! relies on the null check just above; the returned Disposable joins
                // compositeDisposable, so disposing that container cancels a request still in
                // flight.
                RxUtils.addTo(NetworkManager.getInstance()
                    .getService(LinkAnchorApi::class.java)
                    .startBidBraveVelMic(viewModel.room!!.roomId)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(BidMicSuccessConsumer, StartBidErrorConsumer), viewModel.compositeDisposable)
            }
        }
        // The event is tracked even when the view model or room is null and before the request
        // answers, so it counts clicks rather than successful starts.
        val map = hashMapOf<String, String>()
        val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value

        val currentScene = ServiceLocator.getService(IInteractService::class.java).getCurrentScene()
        LinkLogger.putLiveType(map, currentScene)
        LinkLogger.putFunctionType(map, currentScene)
        map["anchor_id"] = room?.ownerUserId?.toString() ?: ""
        map["room_id"] = room?.id?.toString() ?: ""
        EventTracker.getInstance()
            .track("livesdk_anchor_audience_connection_rechargeable_auction_click", map, Room::class.java)
    }
}
