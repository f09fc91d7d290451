/*
 * Shared single instance of an error consumer that logs the throwable's message as an error under
 * the audience time-control widget's tag.
 */
package mic.room.control

import com.bytedance.android.livesdk.microom.MicRoomAudienceTimeControlWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logging.LogUtils
import io.reactivex.functions.Consumer

internal class AudienceErrorLogConsumer : Consumer<Throwable?> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        val instance: AudienceErrorLogConsumer = AudienceErrorLogConsumer()
    }

    override fun accept(throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 81538).isSupported) return
        // A null throwable fails at the non-null assertion instead of being logged.
        LogUtils.error(MicRoomAudienceTimeControlWidget.TAG, throwable!!.message)
    }
}
