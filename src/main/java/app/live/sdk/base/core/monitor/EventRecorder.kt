/*
 * Logs a stage name with the milliseconds since boot, deep sleep included.
 */
package app.live.sdk.base.core.monitor

import android.os.SystemClock
import app.logging.LogUtils

object EventRecorder {
    fun record(stage: String) {
        LogUtils.info("EventRecorder", "$stage at ${SystemClock.elapsedRealtime()}")
    }
}
