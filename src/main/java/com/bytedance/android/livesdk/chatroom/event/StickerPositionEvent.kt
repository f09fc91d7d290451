package com.bytedance.android.livesdk.chatroom.event

/**
 * The payload of "cmd_update_sticker_position" (AnchorStickerWrapperWidget
 * reads it): the area the room's stickers may stay in, as DecorationView.updateValidArea takes it.
 */
class StickerPositionEvent(@JvmField val validArea: IntArray)
