/*
 * Static switches for the gift panel, read fresh on each call. The two mode checks resolve
 * MetricConfig from the gift repository and compare one field with 1 after the usual PatchProxy
 * check. The landscape check reads the current resource configuration.
 */
package app.gift.message3

import android.content.res.Configuration
import app.common.util.ResUtil
import app.gift.config.MetricConfig
import app.gift.helper.GiftViewModels
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object GiftModeConfig {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun isFirstModeEnabled(): Boolean {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0) as Array<Any>, null as Any?,
            changeQuickRedirect as ChangeQuickRedirect?, true as Boolean, 66635
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return GiftViewModels.getGiftRepository()
            .resolve(MetricConfig::class.java).getMinCount() == 1
    }

    /**
     * Always false; no configuration is read.
     */
    @JvmStatic
    fun getEnableNewLiveRoomNav(): Boolean = false

    @JvmStatic
    fun isGiftPanelLandscape(): Boolean =
        ResUtil.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    val isSecondModeEnabled: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any>, null as Any?, changeQuickRedirect as ChangeQuickRedirect?, true as Boolean, 66632)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Enabled only when getMarginTop() is exactly 1, so 0 or 2 both count as disabled.
            return GiftViewModels.getGiftRepository()
                    .resolve(MetricConfig::class.java).getMarginTop() == 1
        }
}
