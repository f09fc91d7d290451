/*
 * Sets the current permission model's broadcast-end cell to true on any non-null update. A null
 * update, or no current model, does nothing.
 */
package app.permission.monitor

import com.bytedance.ies.sdk.widgets.KVData
import app.permission.data.CheckData
import k.o.y_2

/**
 * 主播结束直播
 * */
object BroadcastEndObserver : y_2<KVData> {
    override fun onChanged(kvData: KVData?) {
        if (kvData == null) return
        PermissionMonitor.currentState?.broadcastEndCell?.let {
            it.value = CheckData(true)
        }
    }
}
