/*
 * Shows the room owner's fan ticket count on a gift ticket view and controls whether gifts may be
 * sent to linked guests, driven by data center keys. onBind reads the current room, seeds the view
 * from stored values, subscribes to the online-list and send-gift-support keys, and wires a click
 * that opens the rank list. onChanged sends later updates through the same checks, and
 * onReleaseData removes the subscriptions and dismisses the dialog if it is showing. Sending is
 * gated by a link-state bit flag and is turned off for audio rooms or empty player lists.
 */
package com.bytedance.android.livesdk.gift.platform.core

import android.view.View
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.gift.R
import app.live.battle.lynxrank.RankListOpener
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.ui.LinkGuestSendGiftView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import app.core.ServiceLocator
import app.sytato.platform.model.LinkPlayerInfo
import app.live.callback.BitFlags
import app.live.model3.LiveMode
import androidx.fragment.app.DialogFragment as l_2
import k.o.y_2

/**
 * A widget for the anchor contribution ticket.
 */
class GiftAnchorTicketWidget : LiveRecyclableWidget(), y_2<KVData> {

    /**
     * Bound in onInit from the container view, and used by onBind and the update methods, so
     * onInit must run first.
     */
    private lateinit var guestSendGiftView: LinkGuestSendGiftView

    /**
     * Set in onBind and null before that; while it is null, clicks do nothing and the owner id
     * falls back to 0.
     */
    private var currentRoom: Room? = null

    private var dialogFragment: l_2? = null

    override fun onInit(vararg args: Any?) {
        guestSendGiftView = containerView.findViewById(R.id.online_fans_ticket_count)
    }

    override fun onBind(vararg args: Any?) {
        currentRoom = ServiceLocator.getService(IRoomService::class.java).getCurrentRoom()
        if (!isSendGiftEnabled()) {
            guestSendGiftView.setAllowSendGift(false)
        }
        guestSendGiftView.isAllowSendGift = dataCenter.get("data_big_party_support_send_gift_to_linker", false)
        dataCenter.observeForever("data_online_changed_list", this)
        dataCenter.observe("data_big_party_support_send_gift_to_linker", this)

        // Seeds the view with the stored list so the ticket count shows before the first change
        // event; a missing key gives an empty list, which turns sending off.
        updateOnlineList(dataCenter.get("data_online_changed_list", ArrayList()))
        containerView.setOnClickListener(View.OnClickListener {
            showDialog()
        })
    }

    override fun onReleaseData() {
        // Drops both subscriptions registered in onBind.
        dataCenter.removeObserver(this)
        if (dialogFragment?.dialog?.isShowing == true) {
            dialogFragment?.dismiss()
        }
        dialogFragment = null
    }

    override fun getSpm(): String {
        return "a100.a100.a154"
    }

    private fun showDialog() {
        if (currentRoom == null || currentRoom?.owner == null) return
        val room = currentRoom ?: return
        val user = room.owner ?: return
        RankListOpener.openRankList(context, user, room)
    }

    /**
     * A null list is ignored and leaves the view unchanged. A missing flag, an empty list or an
     * audio stream turns sending off and returns before the lookup. Otherwise it shows the fan
     * ticket of the first player whose user id equals the room owner's id, and with no match the
     * count stays as it was.
     */
    fun updateOnlineList(playerInfoList: List<LinkPlayerInfo>?) {
        if (playerInfoList == null) return
        if (!isSendGiftEnabled()) {
            guestSendGiftView.isAllowSendGift = false
            return
        }
        if (playerInfoList.isEmpty()) {
            guestSendGiftView.isAllowSendGift = false
            return
        }

        if (currentRoom?.streamType == LiveMode.AUDIO) {
            guestSendGiftView.isAllowSendGift = false
            return
        }
        // With no room or owner this is 0, so only a player with id 0 would match.
        val anchorId = currentRoom?.owner?.id ?: 0L
        for (info in playerInfoList) {
            if (info.user.id == anchorId) {
                guestSendGiftView.setFanTicket(info.fanTicket)
                break
            }
        }
    }

    fun isSendGiftEnabled(): Boolean {
        // A missing link state reads as 0, which has no flags set, so sending is off.
        val linkState: Int = dataCenter.get("data_link_state", 0);
        // Sending is enabled when link-state flag 32 is set.
        return BitFlags.hasFlags(linkState, 32)
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_base_anchor_ticket_widget;
    }

    /**
     * Events for other keys, or a null event, match neither branch and are ignored.
     */
    override fun onChanged(data: KVData?) {
        if (data?.key == "data_online_changed_list") {
            val playerInfoList = data.data as List<LinkPlayerInfo>?
            updateOnlineList(playerInfoList)
        } else if ("data_big_party_support_send_gift_to_linker" == data?.key) {
            if (isSendGiftEnabled()) {
                // A null payload counts as false, and the value is applied only while the
                // link-state flag is set.
                val canSending = if (data.data != null) data.data as Boolean else false
                guestSendGiftView.isAllowSendGift = canSending
            }
        }
    }
}
