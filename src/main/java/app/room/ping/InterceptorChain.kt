/*
 * Runs end-room interceptors in list order: each proceed call gives the interceptor at the current
 * index a new chain one step further along, which carries the same end reason, error and extras.
 */
package app.room.ping

import com.bytedance.android.livesdkapi.roomplayer.EndReason
import live.player.interceptor.EndRoomInterceptor
import live.room.core.EndRoomInfo

class InterceptorChain(
    private var index: Int,
    private var interceptors: List<EndRoomInterceptor>,
    private val endReason: EndReason,
    private var errorResult: EndRoomInfo?,
    private val extras: Map<String, Any>?
) : EndRoomInterceptor.EndRoomResult {
    override fun proceed() {
        // Past the end of the list, proceed does nothing, so the last interceptor's proceed call
        // ends the chain.
        if (index >= interceptors.size) return
        val interceptor = interceptors[index]
        val next = InterceptorChain(++index, interceptors, endReason, errorResult, extras)
        interceptor.onEndRoomIntercept(next)
    }

    override fun error(): EndRoomInfo? {
        return errorResult
    }

    override fun getParams(): Map<String, Any>? {
        return extras
    }

    override fun getEndReason(): EndReason {
        return endReason
    }
}
