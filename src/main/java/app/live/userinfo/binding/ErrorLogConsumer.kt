/*
 * Shared RxJava error consumer that logs any Throwable under the UserInfoNoBeautyLabelElement tag.
 */
package app.live.userinfo.binding

import app.logging.LogUtils
import io.reactivex.functions.Consumer

val ErrorLogConsumer = Consumer<Throwable> { e ->
    LogUtils.errorThrowable("UserInfoNoBeautyLabelElement", e)
}
