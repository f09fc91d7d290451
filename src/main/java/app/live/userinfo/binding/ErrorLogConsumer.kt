package app.live.userinfo.binding

import app.common.log.LiveLog
import io.reactivex.functions.Consumer

/**
 * Only logs under the no-beauty label tag. Nothing is rethrown.
 */
val ErrorLogConsumer = Consumer<Throwable> { e ->
    LiveLog.logThrowable("UserInfoNoBeautyLabelElement", e)
}
