/*
 * Logs an RxJava stream error at debug level, printing only its cause, which may be null.
 */
package app.ktv.publish

import com.bytedance.common.utility.Logger

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.d("PublishKtvVideoWidget", "generate ktv video error:${throwable.cause}")
    }
}
