package com.bytedance.android.live.profit.api

import android.content.Context
import app.live.Marker
import app.live.room.LiveRoomViewModel
import com.bytedance.ies.sdk.widgets.DataCenter
import live.privilege.chat.ProfitContext

/**
 * The room's profit side, looked up through ServiceLocator: makes the ProfitContext of a room
 * (the room initializer keeps it in the room's profitContext slot).
 */
interface IProfitService : Marker {
    fun createProfitContext(context: Context, viewModel: LiveRoomViewModel, dataCenter: DataCenter): ProfitContext
}
