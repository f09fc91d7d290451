/*
 * Observer for JSON timestamp pushes. Unless the controller is seeking or locked, it turns the ts
 * field into currentProgress relative to baseTimestamp and moves latestProgress along with it
 * while atLatest2 is true. It then reports both values through onProgressUpdate and records a
 * SeiTimePair of ts and local time.
 */
package app.live.progress

import app.live.room.InteractionViewModel
import app.live.room.SeiTimePair
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2
import org.json.JSONException
import org.json.JSONObject

/**
 * 处理时间戳推送
 * */
internal class TimestampConsumer<T>(private val owner: ProgressController) : y_2<String?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(data: String?) {
        val patchProxy = PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 40030)
        if (patchProxy.isSupported) {
            return
        }
        if (data == null) return
        if (owner.isSeeking || owner.isLocked) return
        try {
            // A missing ts falls back to the device clock. Malformed JSON throws here before any
            // state changes.
            val timestamp = JSONObject(data).optLong("ts", System.currentTimeMillis())
            // Example: baseTimestamp 1_000_000 and ts 1_045_000 give currentProgress 45_000.
            owner.currentProgress = timestamp - owner.baseTimestamp
            val atLatest = owner.serviceContext?.takeIf { !it.isDisposed }?.atLatest2
            if (atLatest != null && atLatest.value as Boolean)
                owner.latestProgress = owner.currentProgress
            owner.callbacks.forEach { it.onProgressUpdate(owner.currentProgress, owner.latestProgress) }
            InteractionViewModel.getOrCreate(owner.dataCenter)?.seiTimePair?.value = SeiTimePair(timestamp, System.currentTimeMillis())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
