/*
 * Logs a failed waiting-rank request through LogUtils, with a fixed tag and message, and passes
 * the Throwable along.
 */
package mimetor.widget.handlers

import app.logging.LogUtils
import io.reactivex.functions.Consumer

/**
 * 获取用户等待排位失败后，记录错误
 */
class ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        // t is forwarded exactly as received, even when it is null.
        LogUtils.errorWithThrowable("KtvRoomSelectedWidget", "LinkAudienceApi#getUserWaitingRankPosition()失败", t)
    }
}
