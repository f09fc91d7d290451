/*
 * Sets the fold visibility of the clear-screen message widget from a float visibility value.
 */
package app.common.image

import com.bytedance.android.livesdk.chatroom.viewmodule.ClearScreenMsgFoldWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room

object ViewAnimHelper {
    fun mRoomAuthAnim(isGiftEnable: Boolean, widget: ClearScreenMsgFoldWidget?, visibility: Float, room: Room?) {
        // The float is truncated first, so 0.5 gives setFoldVisible(false) and 1.0 gives true; a
        // null widget is skipped.
        widget?.setFoldVisible(visibility.toInt() != 0)
    }
}
