/*
 * Contract for a feed view built on SeatBase: it binds a FeedModel, takes click listeners, and
 * receives updates for the online seat list, KTV SEI strings and video state, talk state, room
 * status and page selection. The two SEI getters default to an empty string, and the current
 * singer id defaults to 0L.
 */
package com.bytedance.android.livesdkapi.ktv

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import com.bytedance.android.live.base.model.ImageModel
import app.live.player.user.sei.InteractSeiParser
import live.ktv.seat.FeedModel
import live.ktv.seat.KtvSeatModel
import live.ktv.seat.SeatBase
import java.util.ArrayList
import java.util.HashMap

@Keep
interface IMimeTorFeedView : SeatBase {
    companion object

    fun bind(feedModel: FeedModel)

    fun setClickListener(onClickListener: View.OnClickListener)

    fun setOnNickClickListener(onClickListener: View.OnClickListener)

    fun reset()

    fun updateEnterFrom(enterFrom: String?, requestPage: String?)

    fun onOnlineListChanged(list: ArrayList<KtvSeatModel>, state: Long)

    fun onKtvRoomSeiModel(str: String)
    /**
     * This does nothing by default, so an implementation that keeps no SEI string does not need to
     * override it.
     */
    fun resetKtvSeiModelStr() {}
    fun getKtvSeiModelStr(): String = ""
    fun getSingModeSei(): String = ""
    fun updateJoinLabel(view: View?)

    fun onKtvVideoStateChange(interactSeiParser: InteractSeiParser)

    fun getKtvVideoContainer(): ViewGroup?

    fun getCurrentSingUserId(): Long = 0L

    fun updateTalkState(hashMap: HashMap<String, Int>)

    fun updateRoomStatus(isEffectShow: Boolean, effectText: String, image: ImageModel, followEffectText: String?)

    fun updateLabelInfo(view: View?)

    fun pageSelected()

    fun pageUnSelected()
}
