/*
 * LiveMarkerInterface implementation whose constructor arguments are accepted but never stored, so
 * its instances carry no state and no behaviour.
 */
package app.bridge.handler

import app.live.model2.LiveMarkerInterface
import com.meituan.robust.ChangeQuickRedirect
import jsbridge.permission.BridgeContext

class NoOpBridgeHandler(host: AnnouncementSettingMethod?, context: BridgeContext?) : LiveMarkerInterface {
    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
