package com.bytedance.android.live.liveinteract.voicechat.match

import app.prefs.LiveSettingKeys2

/**
 * The voice chat's fast match. Its companion keeps the match state that the link requests and
 * the match reports read: the page the match was asked from ("request_page"), whether the user
 * joins with the microphone silenced, and whether the first recommendation is skipped.
 */
class ChatMatchWidget {
    companion object {
        @JvmField
        var requestPage: String = ""

        @JvmField
        var silenceOn: Boolean = false

        @JvmField
        var skipFirstRecommend: Boolean = false

        /** Fast match is on unless the setting forbids it in the live room. */
        @JvmStatic
        fun isMatchEnabled(): Boolean = !LiveSettingKeys2.LIVE_ROOM_FORBID_FAST_MATCH.getValue()
    }
}
