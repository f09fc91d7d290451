package com.bytedance.android.livesdk.chatroom.viewmodule

import com.bytedance.android.livesdk.chatroom.event.StickerPositionEvent

/**
 * Posted by AnchorStickerWrapperWidget on "cmd_update_sticker_position": moves each placed
 * sticker into the event's area, as the base widget does for a PK layout change.
 */
class StickerPositionUpdater(
    @JvmField val widget: AnchorStickerWrapperWidget,
    @JvmField val event: StickerPositionEvent?
) : Runnable {
    override fun run() {
        val area = event?.validArea ?: return
        widget.updateValidArea(area)
    }
}
