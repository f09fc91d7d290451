/*
 * Lists the reasons live playback can end as a sealed hierarchy. Most cases are singletons, while
 * LIVE_END and LIVE_END_NO_INTERCEPT carry whether to show an end page, defaulting to true, and
 * FETCH_FAILED carries an error code.
 */
package com.bytedance.android.livesdkapi.roomplayer

import androidx.annotation.Keep

@Keep
sealed class EndReason {

    @Keep
    object MEDIA_END: EndReason()

    /**
     * Data class, so two instances with the same flag compare equal.
     */
    @Keep
    data class LIVE_END(val showEndPage: Boolean = true): EndReason()

    @Keep
    data class LIVE_END_NO_INTERCEPT(val showEndPage: Boolean = true): EndReason()

    @Keep
    object USER_CLOSE: EndReason()

    @Keep
    object PING_LOST_FOCUS: EndReason()

    @Keep
    object JUMP_TO_OTHER: EndReason()

    @Keep
    object JUMP_TO_OTHER_MIX_ROOM: EndReason()

    @Keep
    object BACKGROUND_TIMEOUT: EndReason()

    @Keep
    object ENTER_FAILED: EndReason()

    @Keep
    object EMPTY_URL: EndReason()

    @Keep
    object PING_KICK_OUT: EndReason()

    @Keep
    object USER_KICK_OUT: EndReason()

    @Keep
    object WATCHER_KIT_OUT: EndReason()

    @Keep
    object STOP_WITHOUT_RELEASE_PLAYER: EndReason()

    @Keep
    data class FETCH_FAILED(val errorCode: Int): EndReason()

    @Keep
    object AUDIENCE_BAN: EndReason()

    @Keep
    object PLAYER_ERROR: EndReason()

    @Keep
    object FINAL_CLEANUP: EndReason()

}
