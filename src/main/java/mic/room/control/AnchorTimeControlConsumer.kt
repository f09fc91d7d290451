/*
 * Consumer that, on any received value, tells the anchor time-control widget that the official
 * room has started, passing along the message it was constructed with; the value it receives is
 * ignored.
 */
package mic.room.control

import com.bytedance.android.livesdk.microom.MicRoomAnchorTimeControlWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.message.OfficialChannelMessage
import io.reactivex.functions.Consumer

internal class AnchorTimeControlConsumer(
    widget: MicRoomAnchorTimeControlWidget?,
    message: OfficialChannelMessage
) : Consumer<Long?> {
    private val widget: MicRoomAnchorTimeControlWidget?
    private val message: OfficialChannelMessage

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.widget = widget
        this.message = message
    }

    override fun accept(aLong: Long?) {
        // When a patch reports that it supports this call, the widget is not notified.
        if (PatchProxy.proxy(arrayOf(aLong), this, changeQuickRedirect, false, 81512).isSupported) return
        // Throws if the widget is null, because of the non-null assertion.
        this.widget!!.onOfficialRoomStarted(this.message)
    }
}
