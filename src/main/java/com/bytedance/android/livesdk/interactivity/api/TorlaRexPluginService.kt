/*
 * Attaches a DoubleLikeSummaryPresenter as the listener of the ItemPresenter when the room context
 * is an InteractionViewModel.
 */
package com.bytedance.android.livesdk.interactivity.api

import androidx.annotation.Keep

import com.bytedance.ies.sdk.widgets.DataCenter

import app.live.room.InteractionViewModel
import app.live.room.LiveRoomViewModel
import app.room.item.ItemPresenter
import app.interactivity.summary.DoubleLikeSummaryPresenter

@Keep
class TorlaRexPluginService : ITorlaRexPluginService {

    override fun loadInTorlaRexContext(
        torlaRexContext: ItemPresenter,
        roomContext: LiveRoomViewModel,
        dataCenter: DataCenter
    ) {
        (roomContext as? InteractionViewModel)?.let { torlaRexContext.setListener(DoubleLikeSummaryPresenter(it)) }
    }
}
