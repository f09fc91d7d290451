package com.bytedance.android.livesdk.chatroom.log

import app.live.model3.MicSeat
import app.live.stats.EventTracker

/**
 * The anchor's sticker logs (AnchorStickerWrapperWidget is its only caller): the
 * toolbar prop click, a text sticker taken off, and a topic text sent.
 */
object StickerLogger {
    @JvmStatic
    fun logAnchorPropClick() {
        EventTracker.getInstance().sendLog("live_anchor_prop_click", hashMapOf("user_type" to "anchor"))
    }

    @JvmStatic
    fun logDecorationDelete(decoration: MicSeat, text: String?) {
        EventTracker.getInstance().sendLog(
            "live_character_prop_delete",
            hashMapOf("prop_id" to decoration.id.toString(), "words" to text.orEmpty())
        )
    }

    @JvmStatic
    fun logTextSubmit(decoration: MicSeat?, text: String?, saveContent: Boolean) {
        EventTracker.getInstance().sendLog(
            "live_topic_sticker_submit",
            hashMapOf(
                "prop_id" to (decoration?.id ?: 0L).toString(),
                "words" to text.orEmpty(),
                "is_save" to if (saveContent) "1" else "0"
            )
        )
    }
}
