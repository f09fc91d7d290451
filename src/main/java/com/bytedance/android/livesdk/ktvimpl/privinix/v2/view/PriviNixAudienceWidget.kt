package com.bytedance.android.livesdk.ktvimpl.privinix.v2.view

import com.bytedance.android.livesdk.ktvapi.HolderRoomWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect

/**
 * The audience side's KTV widget of a room (v2). Like PriviNixAudienceWidgetV1 it takes its room
 * from the data center ("data_room"), once, on first ask.
 */
open class PriviNixAudienceWidget : HolderRoomWidget() {

    @JvmField
    val roomLazy: Lazy<Room?> = lazy {
        this.dataCenter.get<Room>("data_room")
    }

    fun getRoom(): Room? {
        return this.roomLazy.value
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
