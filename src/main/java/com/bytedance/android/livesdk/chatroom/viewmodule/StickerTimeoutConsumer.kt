package com.bytedance.android.livesdk.chatroom.viewmodule

import app.live.model3.MicSeat
import io.reactivex.functions.Consumer

/**
 * The 30-second timer that AnchorStickerWrapperWidget starts when a sticker is placed: a sticker
 * still up after it counts as used, a text (type 1) sticker for "live_character_prop_use" and any
 * other for "live_picture_prop_use", which the widget logs when it is destroyed.
 */
class StickerTimeoutConsumer(
    @JvmField val widget: AnchorStickerWrapperWidget,
    @JvmField val decoration: MicSeat
) : Consumer<Long> {
    override fun accept(tick: Long) {
        if (decoration.type == 1) {
            widget.isStickerInUse = true
        } else {
            widget.hasUsedSticker = true
        }
    }
}
