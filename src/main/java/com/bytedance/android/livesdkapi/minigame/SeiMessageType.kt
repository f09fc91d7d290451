/*
 * Lists the SEI message kinds, each with a distinct integer code from 0 to 3.
 */
package com.bytedance.android.livesdkapi.minigame

import androidx.annotation.Keep

@Keep
enum class SeiMessageType(val code: Int) {
    CHANGE_GAME(0),
    ADS(1),
    RECHARGE(2),
    REAL_NAME_AUTH(3),
}
