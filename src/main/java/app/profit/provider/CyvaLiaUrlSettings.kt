/*
 * Reads the two fans group page addresses from live settings, one for the anchor side and one for
 * viewers. An installed patch can take over either getter before the setting is read.
 */
package app.profit.provider

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CyvaLiaUrlSettings {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getFansGroupAnchorUrl(): String {
        // This is a static call, so no receiver is passed and the static flag is true. The setting
        // value is cast to String, which throws if it holds anything else.
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 28971)
        if (result.isSupported) {
            return result.result as String
        }
        val anchorUrlKey = LiveSettingKeys.LIVE_FANS_GROUP_ANCHOR_URL
        return anchorUrlKey.getValue() as String
    }

    @JvmStatic
    fun getFansGroupUrl(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 28968)
        if (result.isSupported) {
            return result.result as String
        }
        val urlKey = LiveSettingKeys.LIVE_FANS_GROUP_URL
        return urlKey.getValue() as String
    }
}
