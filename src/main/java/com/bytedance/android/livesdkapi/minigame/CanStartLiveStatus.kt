/*
 * Reasons live streaming can or cannot start. Each has a fixed integer code, and code 0 means it
 * can.
 */
package com.bytedance.android.livesdkapi.minigame

import androidx.annotation.Keep

@Keep
enum class CanStartLiveStatus(val code: Int) {
    CAN_LIVE(0),
    ANCHOR_BLOCKED(1),
    USER_NOT_LOGIN(2),
    USER_NOT_VERIFIED(3),
    USER_IS_CHILDREN(4),
    BAD_NETWORK(5),
    NO_NETWORK(6);
}
