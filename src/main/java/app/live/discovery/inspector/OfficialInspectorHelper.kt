/*
 * Static checks for the official inspector: whether the feature setting is on, and whether the
 * room context belongs to an anchor streaming in video mode.
 */
package app.live.discovery.inspector

import app.lifecycle.room.RoomContext
import app.lifecycle.room.isAnchor
import app.lifecycle.room.liveMode
import app.live.model3.LiveMode
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OfficialInspectorHelper {

    @JvmField
    var dataCenter: DataCenter? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun isEnabled(): Boolean {
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 31663).apply {
                if (isSupported) return result as Boolean
            }
            // Comparing to true makes a null setting value count as disabled.
            return LiveConfigSettingKeys.OFFICIAL_INSPECTOR_ENABLE.getValue() == true
        }

        fun isVideoLayer(c: RoomContext): Boolean {
            PatchProxy.proxy(arrayOf<Any?>(c), this, changeQuickRedirect, false, 31661).apply {
                if (isSupported) return result as Boolean
            }
            // Both conditions must hold: an audience member, or an anchor in any other live mode,
            // gets false.
            return c.isAnchor && c.liveMode == LiveMode.VIDEO
        }
    }
}
