/*
 * Turns each SEI string from the player into a position. It parses the JSON, reads the ts
 * timestamp and sets the tracker's position to ts minus firstShowTime. When the view model is not
 * complete and reports atLatest, duration is set to match. Listeners then get a progress update,
 * and ts is stored with the local receive time as seiTimePair.
 */
package app.live.playback.progress

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.room.SeiTimePair
import app.live.room.VsPlayerContext

import org.json.JSONException
import org.json.JSONObject

import androidx.lifecycle.Observer

class SeiUpdateObserver<T>(val tracker: ProgressTracker) : Observer<Any?> {
    override fun onChanged( sei: Any?) {
        val sei=sei as String?
        if (PatchProxy.proxy(arrayOf<Any?>(sei),this, changeQuickRedirect,  false,52284).isSupported) {
            return
        }
        if (sei != null) {
            tracker.run {
                if (seeking || backToLatest) {
                    // 如果用户正在跳转或正在返回到最新状态，那么代码将退出。
                    // We want to maintain the 'seeking' or 'back to latest' state for now.
                    return
                }
                try {
                    val jsonObject = JSONObject(sei)
                    // A missing ts falls back to the current time. For example, a ts 45000 ms
                    // after firstShowTime gives position 45000.
                    val ts = jsonObject.optLong("ts", System.currentTimeMillis()) // 从这个JSON对象中解析出一个名为ts的长整型值，该值表示一个时间戳
                    position = ts - firstShowTime

                    val atLatest = (if (playbackViewModel?.isComplete() == true) null else playbackViewModel)?.atLatest
                    if (atLatest != null && atLatest.value as Boolean) {
                        // 如果用户位于最新，总时长就等于当前位置
                        duration = position
                    }
                    for (callback: ProgressCallback in listeners) {
                        callback.onProgressUpdate(position, duration)
                    }
                    VsPlayerContext.findByCenter(dataCenter)?.seiTimePair?.value = SeiTimePair(
                        ts,
                        System.currentTimeMillis()
                    )
                } catch (e: JSONException) { // 捕获了一个可能因解析JSON数据而抛出的异常，并打印出堆栈跟踪信息，以便于诊断和调试。
                    // Malformed JSON skips the callbacks and leaves seiTimePair unchanged.
                    e.printStackTrace()
                }
            }

        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
