/*
 * Supplies the side-panel look that CastScreenActionSheet.configActionSheet applies in pad mode: a
 * container background and a fixed sheet width. get shares one instance per DataCenter under a
 * fixed key, so sheets that use the same data center reuse it. Each getter resolves its resource
 * on every call and caches nothing.
 */
package app.cast.screen.actionsheet

import android.graphics.drawable.Drawable
import app.common.util.ResUtil
import app.live.feature.LiveFeatureFlags
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class UiConfig(dataCenter: DataCenter?) {

    fun getContainerBg(): Drawable? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35709)
        if (result.isSupported) {
            return result.result as Drawable?
        }
        LiveFeatureFlags.isLiveNavEnabled()
        // Loads the pad background drawable afresh on each call.
        return ResUtil.getDrawable(R.drawable.garvinia_bg_broadcast_more_action_pad)
    }

    val sheetWidth: Int
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35710)
            if (result.isSupported) {
                return result.result as Int
            }
            LiveFeatureFlags.isLiveNavEnabled()
            // 375dp converted to whole pixels, recomputed on every call.
            return ResUtil.dpToPxInt(375f)
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Returns the config shared through the data center, creating it on first use.
        fun get(dataCenter: DataCenter?): UiConfig {
            val result = PatchProxy.proxy(arrayOf<Any?>(dataCenter), this, changeQuickRedirect, false, 35707)
            if (result.isSupported) {
                return result.result as UiConfig
            }
            // Without a data center nothing is stored, so each call returns a new instance.
            if (dataCenter == null) {
                return UiConfig(null)
            }
            if (!dataCenter.has("data_center_cast_screen_config_key")) {
                dataCenter.put("data_center_cast_screen_config_key", UiConfig(dataCenter))
            }
            // Reads back the stored entry. The UiConfig(null) fallback is built on every call but
            // used only when the key holds nothing.
            val config: UiConfig = dataCenter.get("data_center_cast_screen_config_key", UiConfig(null))
            return config
        }
    }
}
