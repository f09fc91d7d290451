/*
 * Answers whether talk-room feedback is switched on for one side of the call, reading one of two
 * boolean settings picked by whether the caller is the anchor.
 */
package app.link.event

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

class FenneVanFeedbackSettings {
    companion object {

        /**
         * When non-null, isFeedbackEnabled first offers the call to PatchProxy before reading any
         * setting.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 获取是否启用通话房间反馈功能
         * @param isAnchor 是否为主播
         * @return 是否启用反馈功能
         */
        @JvmStatic
        fun isFeedbackEnabled(isAnchor: Boolean): Boolean {
            if (changeQuickRedirect != null){
                // The Boolean argument goes to PatchProxy as a byte, 1 for anchor and 0 otherwise;
                // when the proxy reports the call as supported, its result replaces the settings
                // lookup.
                val result = PatchProxy.proxy(arrayOf<Any>((if (isAnchor) 1 else 0).toByte()),null,changeQuickRedirect,true,20516)
                if (result.isSupported) {
                    return result.result as Boolean
                }
            }
            // Anchor and audience use separate setting keys, so each side can be turned on or off
            // independently, and the value read is cast straight to Boolean.
            return if (isAnchor) {
                // 主播反馈功能开关
                LiveUtils.getSettingValue(
                    LiveSettingKeys.LIVE_ENABLE_TALK_ROOM_ANCHOR_FEEDBACK,
                    "LiveSettingKeys.LIVE_ENA\u2026TALK_ROOM_ANCHOR_FEEDBACK",
                    "LiveSettingKeys.LIVE_ENA\u2026OOM_ANCHOR_FEEDBACK.value"
                ) as Boolean
            } else {
                // 观众反馈功能开关
                LiveUtils.getSettingValue(
                    LiveSettingKeys.LIVE_ENABLE_TALK_ROOM_AUDIENCE_FEEDBACK,
                    "LiveSettingKeys.LIVE_ENA\u2026LK_ROOM_AUDIENCE_FEEDBACK",
                    "LiveSettingKeys.LIVE_ENA\u2026M_AUDIENCE_FEEDBACK.value"
                ) as Boolean
            }
        }
    }
}
