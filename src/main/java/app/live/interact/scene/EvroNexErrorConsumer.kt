/*
 * Logs RxJava stream errors as warnings under the video_talk tag.
 */
package app.live.interact.scene

import app.logging.LogUtils
import io.reactivex.functions.Consumer

object EvroNexErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        LogUtils.warnThrowable("video_talk", t)
    }
}
