/*
 * Groups three lookups: a default code, a device check and a LiveMode-to-name conversion. Each one
 * first offers the call to PatchProxy and returns the patch result when it is supported.
 */
package app.live.stats

import app.common.util.LiveTypeHelper
import app.live.feature.LiveFeatureFlags
import app.live.model3.LiveMode
import app.ui.util.DeviceUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StreamTypeHelper {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun getDefaultCode(): String {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 80191)
        if (patch.isSupported) return patch.result as String
        if (LiveFeatureFlags.isPlayerAlwaysOn()) {
            return "1"
        } else {
            return "1"
        }
    }

    fun isEnabled(): Boolean {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 80189)
        if (patch.isSupported) return patch.result as Boolean
        // Reports enabled only on devices that DeviceUtils identifies as a pad.
        return DeviceUtils.isPad()
    }

    fun getStreamTypeName(streamType: LiveMode): String {
        val patch = PatchProxy.proxy(arrayOf<Any?>(streamType), this, changeQuickRedirect, false, 80188)
        if (patch.isSupported) return patch.result as String
        // The name comes entirely from LiveTypeHelper.typeToString.
        return LiveTypeHelper.typeToString(streamType)
    }

}
