/*
 * Declares a logging contract with two calls, logCore and logFull, that take the same lifecycle,
 * tag, priority, throwable and message arguments, plus getRealTag; LogDefaults adds a shorter
 * logCore call.
 */
package com.bytedance.android.livesdkapi.roomset

import androidx.annotation.Keep
import g.a.a.n.a.lifecycle.LifecycleInfo
import app.live.Marker

@Keep
interface IRoomSetLogService : Marker {
    fun logCore(
        lifecycleInfo: LifecycleInfo,
        tag: String,
        priority: Int,
        throwable: Throwable?,
        message: Map<String, Any>?
    )

    fun logFull(
        lifecycleInfo: LifecycleInfo,
        tag: String,
        priority: Int,
        throwable: Throwable?,
        message: Map<String, Any>?
    )

    fun getRealTag(): String

    object LogDefaults {
        /**
         * Fills priority with 1 and throwable and message with null; the five-argument call inside
         * resolves to the member logCore, not back to this extension, because members take
         * precedence.
         */
        @JvmOverloads
        fun IRoomSetLogService.logCore(
            lifecycleInfo: LifecycleInfo,
            tag: String,
            priority: Int = 1,
            throwable: Throwable? = null,
            message: Map<String, Any>? = null
        ) {
            // The throwable is passed on
            logCore(lifecycleInfo, tag, priority, throwable, message)
        }
    }
}
