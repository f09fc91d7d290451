/*
 * Singleton that subscribes to live-banner sync pushes and hands each non-null type and payload to
 * every ElbeRiaListener in its container. Data flows from the registry into onSyncData, then
 * synchronously into each listener's onSync on the calling thread. After that, a debug toast of
 * the payload appears only in local test builds with the debug setting on.
 */
package app.elberia

import app.common.util.LocalTestUtils
import app.common.util.ToastUtils
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.common.utility.collection.WeakContainer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import sdk.bytesync.ByteSyncObserver
import sdk.bytesync.ByteSyncRegistry
import sdk.bytesync.ByteSyncType

object ElbeRiaManager : ByteSyncObserver {
    init {
        // Registration runs on first access to this object, so nothing is received before
        // ElbeRiaManager is touched.
        ByteSyncRegistry.register(ByteSyncType.LIVE_BANNER, this)
    }

    @JvmField
    val listeners = WeakContainer<ElbeRiaListener>()

    override fun onSyncData(type: ByteSyncType?, jsonData: String?) {
        if (PatchProxy.proxy(arrayOf(type, jsonData), this, changeQuickRedirect, false, 35222).isSupported) {
            return
        }
        if (type != null && jsonData != null) {
            // Null entries in the container are skipped by the safe call.
            for (listener in listeners) {
                listener?.onSync(type, jsonData)
            }
            if (LocalTestUtils.isLocalTest() && LiveConfigSettingKeys.BYTE_SYNC_DEBUG_ENABLE.value) {
                ToastUtils.showToast("ElbeRia: $jsonData")
            }
        }
    }

    interface ElbeRiaListener {
        fun onSync(type: ByteSyncType, jsonData: String)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
