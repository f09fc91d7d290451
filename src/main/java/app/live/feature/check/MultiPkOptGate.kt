/*
 * Enables the multi-PK message-list height optimization when the setting for the viewer's role is
 * on: the anchor setting for anchors, and the audience setting for everyone else. Both settings
 * are read once at initialization. A Robust redirect in changeQuickRedirect can take over the
 * call.
 */
package app.live.feature.check

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room.LiveRoomViewModel

object MultiPkOptGate {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val audienceOptEnabled: Boolean =
        LiveSettingKeys.LIVE_MESSAGELIST_HEIGHT_MULTI_PK_OPT_AUDIENCE_ENABLE.value

    @JvmField
    val anchorOptEnabled: Boolean =
        LiveSettingKeys.LIVE_MESSAGELIST_HEIGHT_MULTI_PK_OPT_ANCHOR_ENABLE.value

    @JvmStatic
    fun isMultiPkOptEnabled(): Boolean {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            null,
            changeQuickRedirect,
            true,
            39316
        )
        if (result.isSupported) {
            return result.result as Boolean
        }

        if (anchorOptEnabled) {
            val vm = LiveRoomViewModel.getOrCreate()
            // An unknown role counts as not anchor here.
            val isAnchor = vm?.isAnchor2?.value ?: false
            if (isAnchor) {
                return true
            }
        }

        if (audienceOptEnabled) {
            val vm = LiveRoomViewModel.getOrCreate()
            // a missing room or value does not count as audience
            val isAnchor = vm?.isAnchor2?.value ?: true
            if (!isAnchor) {
                return true
            }
        }

        // Example: with both settings on and no view model, the anchor check sees false and the
        // audience check sees true, so the result is false.
        return false
    }
}
