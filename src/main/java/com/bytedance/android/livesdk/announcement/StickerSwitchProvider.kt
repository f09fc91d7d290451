/*
 * Supplies the sticker switch preference, keyed "live_announcement_sticker_can_open" with a
 * default of false.
 */
package com.bytedance.android.livesdk.announcement

import app.live.prefs.PrefValue

object StickerSwitchProvider: Function0<PrefValue<Boolean>> {
    override fun invoke(): PrefValue<Boolean> {
        return PrefValue("live_announcement_sticker_can_open", false)
    }
}
