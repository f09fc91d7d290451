/*
 * Observable source that serialises the hot-result response to JSON with Gson, adds the
 * presenter's playback position as start_time and emits the object.
 */
package app.ktv.challenge.view

import app.ktv.model.GetKtvSingingHotResultResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import live.base.robust.JsonUtils
import org.json.JSONObject

class StartTimeJsonSource<T>(
    private val holder: SingStatePresenter,
    private val info: GetKtvSingingHotResultResponse
) : ObservableOnSubscribe<JSONObject> {
    override fun subscribe(emitter: ObservableEmitter<JSONObject>) {
        // A supported patch result means no item is emitted at all.
        if (PatchProxy.proxy(arrayOf<Any>(emitter), this, changeQuickRedirect, false, 79094).isSupported) {
            return
        }
        val json = JSONObject(info.let { JsonUtils.getGson().toJson(it) })
        // The millisecond offset is divided by 1000 to give seconds; put returns the same
        // JSONObject, so the enriched object is what gets emitted.
        emitter.onNext(json.put("start_time", holder.playbackOffsetMs / 1000))
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
