/*
 * Resolves a non-preferred player layout in two steps. When the user allows it and
 * overridePreferred is exactly false, it first fits the video to the full parent height. If that
 * width is less than the parent width, CropCalculator takes over. Otherwise a column of fixed
 * proportion is sized and shifted down by the configured ratio plus the status-bar distance. A
 * null size from DeviceLayout at either step returns null.
 */
package live.interact.layout.strategy

import app.live.layout3.CropCalculator
import app.live.layout3.DeviceLayout
import app.live.multiroom.layout.StrategyCandidate
import app.player.option.layout.CorePlayerLayoutData
import app.player.option.layout.TransferParam
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Lays the video out at 9/16 of the parent height, pushed down by the configured top margin ratio.
 */
class MarginAdjustedStrategy : StrategyCandidate {
    @JvmField
    val ratioHelper = CropCalculator()
    @JvmField
    val marginTop = LiveConfigSettingKeys.LIVE_PC_ANCHOR_INTERACT_VIDEO_MARGIN_TOP.value

    override fun isPreferred() = false

    override fun resolveLayout(coreViewSize: TransferParam, userAllow: Boolean, overridePreferred: Boolean?): CorePlayerLayoutData? {
        val result = PatchProxy.proxy(arrayOf<Any?>(coreViewSize, (if (userAllow) 1 else 0).toByte(), overridePreferred),
                this, changeQuickRedirect, false, 18935)
        if (result.isSupported) {
            return result.result as CorePlayerLayoutData?
        }
        if (userAllow && overridePreferred == false) {
            // For example, a 1080x1920 parent holding a landscape video gives a width above 1080,
            // so no crop happens and the column path runs.
            val dpWidth = DeviceLayout.widthForRatio(coreViewSize.parentH, coreViewSize.calculateAspectRatio())
                    ?: return null
            if (dpWidth < coreViewSize.parentW) {
                return ratioHelper.calculateCrop(coreViewSize)
            }
        }

        val parentWidth = (coreViewSize.parentH * 9f / 16f).toInt()
        val dpHeight = DeviceLayout.heightForRatio(parentWidth, coreViewSize.calculateAspectRatio())  ?: return null
        // Dividing by 0.5625, which is 9/16, recovers roughly the parent height, so the margin is
        // marginTop times that height. For example, parentH 1920 gives width 1080, then 1920
        // again, and marginTop 0.1 gives 192 px before the status-bar distance is added.
        val layoutTop = (parentWidth / 0.5625f).toInt().let { (marginTop * it).toInt() }
            .plus(coreViewSize.statusBarOption.resolveDistance(coreViewSize.isFullScreen))
            .plus(0)
        return CorePlayerLayoutData(parentWidth, dpHeight, layoutTop)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
