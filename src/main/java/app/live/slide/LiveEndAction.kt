/*
 * Reports the end of a live room. startObserve registers this object on the DataCenter key
 * cmd_on_live_end_fragment_show, and each change on that key logs the room id and dispatches null.
 * reset removes the observer, so startObserve must run again before further changes are seen.
 */
package app.live.slide

import androidx.lifecycle.Observer
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.room
import app.logging.LogUtils
import g.a.a.a.v1.feedback.trigger.FeedbackEvent
import g.a.a.a.v1.feedback.trigger.FeedbackTrigger

class LiveEndAction(private val dataCenter: DataCenter?) : FeedbackTrigger<Any?>(), Observer<KVData> {

    override fun getId(): FeedbackEvent = FeedbackEvent.LIVE_END

    override fun startObserve() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 59941).isSupported) {
            return
        }
        super.startObserve()
        dataCenter?.observe("cmd_on_live_end_fragment_show", this)
    }

    override fun onChanged(t: KVData?) {
        val data = t
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 59940).isSupported) {
            return
        }
        val key = data?.key
        // The key is checked again here, so a KVData for any other key, or a null KVData, is
        // ignored.
        if (key != "cmd_on_live_end_fragment_show") {
            return
        }
        // roomId is null when there is no DataCenter or no room, and it is logged even then.
        val roomId = dataCenter?.room()?.idStr
        logEvent("on action：关播", Pair("roomId", roomId))
        LogUtils.debug(tag, "on action：关播")
        dispatch(null)
    }

    override fun reset() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 59942).isSupported) {
            return
        }
        super.reset()
        dataCenter?.removeObserver(this)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
