/*
 * Handles confirmation in the terminate-bidding dialog. It closes the dialog, sends
 * terminateBraveVelMicBid for the view model's room, and records an analytics popup-click event
 * with scene, anchor id and room id. The response goes to TerminateBidSuccessConsumer or
 * TerminateBidErrorConsumer, and the subscription joins the view model's compositeDisposable.
 */
package app.interact.audience.ui

import android.content.DialogInterface
import app.core.ServiceLocator
import app.link.event.LinkLogger
import app.sytato.bid.BidViewModel
import app.sytato.bid.TerminateBidErrorConsumer
import app.sytato.bid.TerminateBidSuccessConsumer
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.logging.LogUtils
import app.network.api.NetworkManager
import app.common.util.rx.RxTransformers
import app.common.util.rx.RxUtils
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi
import com.bytedance.android.livesdkapi.depend.model.live.Room

class TerminateBidDialogListener(
    private val viewModel: BidViewModel?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Dismissal happens first, so the dialog is already closed even if the code below throws.
        dialog.dismiss()
        // A null view model ends in NullPointerException here, so neither the request nor the
        // analytics event is sent.
        if (viewModel == null) {
            throw NullPointerException()
        } else {
            // With no room only an error is logged and no request goes out, yet the analytics
            // event below is still tracked.
            if (viewModel.room == null) {
                LogUtils.error("LinkBidViewModel", "terminateBraveVelMicBid error, room is null")
            } else {
                RxUtils.addTo(NetworkManager.getInstance()
                    .getService(LinkAnchorApi::class.java)
                    .terminateBraveVelMicBid(viewModel.room!!.roomId)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(TerminateBidSuccessConsumer, TerminateBidErrorConsumer), viewModel.compositeDisposable)
            }
            val map = hashMapOf<String, String>()
            val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value

            val currentScene = ServiceLocator.getService(IInteractService::class.java).getCurrentScene()
            LinkLogger.putLiveType(map, currentScene)
            LinkLogger.putFunctionType(map, currentScene)
            // Missing room data yields empty strings for anchor_id and room_id instead of leaving
            // the keys out.
            map["anchor_id"] = room?.ownerUserId?.toString() ?: ""
            map["room_id"] = room?.id?.toString() ?: ""
            EventTracker.getInstance()
                .track("livesdk_anchor_audience_connection_rechargeable_auc_popup_click", map, Room::class.java)

        }
    }
}
