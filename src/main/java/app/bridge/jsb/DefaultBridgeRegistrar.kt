/*
 * Registers the default set of bridge classes with ClassRegistrar, but only while the live setting
 * for default bridges is on. The class map comes from a redirect on BridgeConstants when one
 * answers, and otherwise from DrawerEventListener for the LYNX platform under the DEFAULT key.
 * Only the map's values are registered.
 */
package app.bridge.jsb

import app.bridge.registry.ClassRegistrar
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.core.PlatformKind
import jsbridge.core.registry.DrawerEventListener
import live.util2.LiveUtils

object DefaultBridgeRegistrar {
    fun registerDefaultBridges() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5288).isSupported) {
            // The setting value is cast to Boolean. When it is false, nothing is registered.
            if (LiveUtils.getSettingValue(
                    LiveSettingKeys.LIVE_ENABLE_DEFAULT_XBRIDGE,
                    "LIVE_ENABLE_DEFAULT_XBRIDGE",
                    "LIVE_ENABLE_DEFAULT_XBRIDGE.value"
                ) as Boolean
            ) {
                var bridges: Map<String?, Class<out Any?>?>? = null
                // PatchProxy is called against BridgeConstants' own redirect, so a redirect there
                // can supply the map in place of the lookup below.
                val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    BridgeConstants,
                    BridgeConstants.changeQuickRedirect,
                    false,
                    5269
                )
                if (result.isSupported) {
                    @Suppress("UNCHECKED_CAST")
                    bridges = result.result as Map<String?, Class<out Any?>?>?
                } else {
                    bridges = DrawerEventListener.getBridgeClasses(PlatformKind.LYNX, "DEFAULT")
                }
                // A null map skips registration. Keys are ignored, and each class value, null
                // included, goes to ClassRegistrar.register in map iteration order.
                if (bridges != null) {
                    for ((_, value) in bridges) {
                        ClassRegistrar.register(value)
                    }
                }
            }
        }
    }

    /**
     * Starts null. It is checked once per registerDefaultBridges call.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
