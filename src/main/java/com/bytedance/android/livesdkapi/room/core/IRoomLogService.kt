/*
 * Declares a room logging service whose two methods share one signature: lifecycle info, message,
 * level, optional throwable and extra fields.
 */
package com.bytedance.android.livesdkapi.room.core

import androidx.annotation.Keep
import app.live.Marker
import g.a.a.n.a.lifecycle.LifecycleInfo

@Keep
interface IRoomLogService : Marker {

    companion object {

        /**
         * Level values for the level parameter; INFO is the default.
         */
        const val INFO = 1

        const val ERROR = 2

    }

    fun logCore(info: LifecycleInfo, message: String, level: Int = INFO, throwable: Throwable? = null, extra: Map<String, Any?>? = null)

    fun logFull(
        info: LifecycleInfo,
        message: String,
        level: Int = INFO,
        throwable: Throwable? = null,
        extra: Map<String, Any?>? = null
    )

}
