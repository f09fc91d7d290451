/*
 * Shared RxJava error handler that logs each throwable's string form.
 */
package com.bytedance.android.livesdk.widget

import com.bytedance.common.utility.Logger
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.e(throwable.toString())
    }
}
