/*
 * Implements LiveMarkerInterface with no members of its own; the widget and mic seat given to the
 * constructor are not kept as properties.
 */
package app.live.banner

import app.live.model2.LiveMarkerInterface
import app.live.model3.MicSeat
import com.bytedance.android.livesdk.chatroom.viewmodule.AnchorStickerWrapperWidget
import com.meituan.robust.ChangeQuickRedirect

class InviteHelper(widget: AnchorStickerWrapperWidget, seat: MicSeat) : LiveMarkerInterface {


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
