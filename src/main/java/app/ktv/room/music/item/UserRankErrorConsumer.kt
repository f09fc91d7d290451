/*
 * Stateless Rx error consumer that logs a failed waiting-rank position request with its throwable
 * under the KtvRoomSelectedWidget tag.
 */
package app.ktv.room.music.item

import app.logging.LogUtils
import io.reactivex.functions.Consumer

internal object UserRankErrorConsumer : Consumer<Any?> {
    override fun accept(p0: Any?) {
        // The value is cast to Throwable, so the consumer expects the error emitted by the request
        // stream.
        val e = p0 as Throwable
        LogUtils.errorWithThrowable("KtvRoomSelectedWidget", "LinkAudienceApi#getUserWaitingRankPosition()失败", e)
    }

}
