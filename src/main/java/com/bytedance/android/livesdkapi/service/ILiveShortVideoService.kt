/*
 * Declares a service that takes chat-room events and invite-calling status from callers. It also
 * builds guest and broadcast components from a Bundle of arguments, returning a StubListener and a
 * StubMarker respectively.
 */
package com.bytedance.android.livesdkapi.service

import android.os.Bundle
import androidx.annotation.Keep
import app.feature.stub.StubListener
import app.feature.stub.StubMarker
import app.live.room.config.ChatRoomEvent
import app.live.room.config.InviteCallingStatus
import app.live.Marker

@Keep
interface ILiveShortVideoService : Marker {
    fun notifyChatRoomEvent(event: ChatRoomEvent)

    fun setInviteCallingStatus(status: InviteCallingStatus)

    fun createGuestComponent(args: Bundle): StubListener

    fun createBroadcastComponent(args: Bundle): StubMarker
}
