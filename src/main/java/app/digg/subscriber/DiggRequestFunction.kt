/*
 * Turns a batch of like events into one digg request. It first logs a livesdk_like event that
 * carries the batch size and room details. It then zips the batch size with the DiggApi response
 * into a Pair through CountPairFunction. DiggErrorFunction and DiggResultConsumer handle that Pair
 * downstream.
 */
package app.digg.subscriber

import app.common.util.LiveTypeHelper
import app.live.stats.EventTracker
import live.search.params.AdTrackContext
import live.search.params.EventParams
import live.search.params.SearchPlaceholder
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.interactivity.like.DiggApi
import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.functions.Function

class DiggRequestFunction(@JvmField val widget: DiggWidget) : Function<List<*>, Observable<Pair<*, *>>> {

    override fun apply(events: List<*>): Observable<Pair<*, *>> {
        val result = PatchProxy.proxy(arrayOf<Any?>(events), this, changeQuickRedirect, false, 69538)
        return if (result.isSupported) {
            result.result as Observable<Pair<*, *>>
        } else {
            val params = hashMapOf<String, String>().apply {
                // like_amount is the batch size; for example, a list of 5 events gives "5".
                put("like_amount", events.size.toString())
                put("live_type", LiveTypeHelper.typeToString(widget.room?.streamType))
                // These entries are added last, so if a key returned by buildInteractParams
                // matches like_amount or live_type, its value replaces the earlier one.
                putAll(LiveTypeHelper.buildInteractParams(widget.room))
            }
            // The log is sent before the request starts, so it is recorded even if the request
            // later fails.
            EventTracker.getInstance().sendLog(
                "livesdk_like",
                params,
                EventParams(),
                SearchPlaceholder::class.java,
                Room::class.java,
                AdTrackContext.current()
            )
            // Because Observable.just emits once, the zip emits at most one Pair, and only when
            // the digg call emits; an error from digg ends the zipped stream with that error.
            Observable.zip(
                Observable.just(events.size),
                NetworkManager.getInstance().getService(DiggApi::class.java)
                    .digg(widget.roomId, events.size), CountPairFunction
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
