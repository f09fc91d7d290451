/*
 * Carries a user id and whether that user is banned from talking.
 */
package com.bytedance.android.livesdk.kickout.event

class BanTalkEvent(val isBanned: Boolean, val mUserId: Long)
