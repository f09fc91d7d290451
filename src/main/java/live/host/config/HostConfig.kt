package live.host.config

import app.core.ServiceLocator
import com.bytedance.android.livehostapi.platform.IHostAction
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HostConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Pushes the dex image flag straight to the host action service. A supported patch proxy
         * result skips the call entirely.
         */
        public fun applyDexImageEnabled(enable: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any>((if (enable) 1 else 0).toByte()), this, changeQuickRedirect, false, 86389).isSupported) {
                return
            }
            var hostAction = ServiceLocator.getService(IHostAction::class.java)
            hostAction.setDexImageEnable(enable)
        }

        @Volatile
        private var dexLoadOptimizeApplied = false

        /**
         * Tells the host once per process, before the first room is entered, that the dex load
         * optimization stays off; later calls do nothing.
         */
        @JvmStatic
        fun applyDexLoadOptimizeConfigIfNeed() {
            if (dexLoadOptimizeApplied) {
                return
            }
            dexLoadOptimizeApplied = true
            applyDexImageEnabled(false)
        }
    }
}
