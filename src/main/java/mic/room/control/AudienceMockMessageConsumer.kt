/*
 * On each received value, which is itself ignored, builds a room notify message from the official
 * audience string and the notify background drawable, then inserts it through the message manager
 * given at construction.
 */
package mic.room.control

import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.microom.MicRoomAudienceTimeControlWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import app.logging.LogUtils
import app.common.util.ResUtil
import app.live.datacenter.util.MessageConstructHelper
import app.live.message.RoomNotifyMessage
import io.reactivex.functions.Consumer

internal class AudienceMockMessageConsumer(private val messageManager: IMessageManager?) :
    Consumer<Long?> {
    override fun accept(aLong: Long?) {
        // A supporting patch skips both the debug log and the insertion.
        if (PatchProxy.proxy(arrayOf(aLong), this, changeQuickRedirect, false, 81537).isSupported) return
        LogUtils.debug(MicRoomAudienceTimeControlWidget.TAG, "mic room: send audience mock message")
        val message: RoomNotifyMessage = MessageConstructHelper.createNotifyMessage(
            ResUtil.getString(R.string.garvinia_mic_room_official_one_min_audience),
            R.drawable.garvinia_bg_mic_room_notify
        )
        // With a null manager the message is still built and then dropped; the true flag goes to
        // insertMessage unchanged.
        messageManager?.insertMessage(message, true)
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
