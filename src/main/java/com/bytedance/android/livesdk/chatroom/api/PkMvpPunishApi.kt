/*
 * Declares one battle call that controls a punishment effect. Only the control type is required;
 * the source user, room, effect, channel, battle and end reason are nullable. The Observable is
 * typed Void, so callers get no response body.
 */
package com.bytedance.android.livesdk.chatroom.api

import g.a.f0.c0.h
import g.a.f0.c0.y_2
import io.reactivex.Observable

interface PkMvpPunishApi {

    @h("/webcast/sytato/battle/control_punish/")
    fun controlPunishEffect(
        @y_2("control_type") controlType: Int,
        @y_2("from_user_id") fromUserId: Long?, //触发对广播的用户id
        @y_2("from_user_type") fromUserType: Int?,
        @y_2("from_room_id") fromRoomId: Long?, //触发对广播的直播间id
        @y_2("punish_effect_id") punishEffectId: Long?, // 惩罚玩法的ID
        @y_2("channel_id") channelId: Long?, // 触发惩罚对应的赛道ID
        @y_2("battle_id")  battleId: Long?, // 触发惩罚的对战ID
        @y_2("end_reason")  endReason: Int?,

        ): Observable<Void>
}
