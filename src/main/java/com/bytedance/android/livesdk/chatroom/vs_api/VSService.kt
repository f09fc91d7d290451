/*
 * Declares a nullable-returning contract for live-room features: building room fragments and
 * dialog managers, adding a screen-cast action with a dismiss callback, toggling float-play
 * interception, and two yes/no checks on a pair of strings.
 */
package com.bytedance.android.livesdk.chatroom.vs_api

import android.os.Bundle

import androidx.annotation.Keep

import com.bytedance.ies.sdk.widgets.DataCenter

import app.live.Marker
import androidx.fragment.app.Fragment
import app.live.room.callback.DialogManager

@Keep
interface VSService : Marker {
    fun appendVSCastScreenExtraAction(dataCenter: DataCenter?, dismiss: () -> Unit)
    fun createVSPlayFragment(): DialogManager?
    fun createLiveRoomFragment(roomId:Long, bundle:Bundle?):Fragment?
    fun createFistShowFragment(): DialogManager?
    fun setInterceptFloatPlay(intercept:Boolean)
    fun isNeedSendShow(first:String?, second: String?):Boolean
    fun isFromCache(first: String?, second:String?):Boolean
}
