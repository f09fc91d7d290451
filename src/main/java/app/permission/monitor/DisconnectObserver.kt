/*
 * Routes a disconnect update to one of two cells on the current permission model. A true payload
 * sets the self-disconnect cell. Anything else, including a false or null payload or a null
 * update, sets the other-disconnect cell. Nothing is written when there is no current model.
 */
package app.permission.monitor

import android.util.Log
import com.bytedance.ies.sdk.widgets.KVData
import app.permission.data.CheckData
import k.o.y_2

/**
 * 下麦
 * */
object DisconnectObserver : y_2<KVData> {
    override fun onChanged(kvData: KVData?) {
        Log.e(
            "BasePermissionMonitor",
            "manager DATA_DISCONNECT_LINK_BYSELF event = " + kvData?.getData<Boolean>()
        )
        // 主动下麦
        if (kvData?.getData<Boolean>() == true) {
            PermissionMonitor.currentState?.run {
                disconnectSelfCell?.value = CheckData(true)
            }
        } else {
            // 被动下麦
            PermissionMonitor.currentState?.run {
                disconnectOtherCell?.value = CheckData(true)
            }
        }
    }

}
