/*
 * Carries a user id and a banned flag, shaped like BanTalkEvent.
 */
package com.bytedance.android.livesdk.kickout.event

class UserKickOutEvent(val isBanned: Boolean, val mUserId: Long)
