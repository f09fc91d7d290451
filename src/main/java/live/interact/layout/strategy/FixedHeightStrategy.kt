/*
 * Resolves a non-preferred player layout. When the user allows it and overridePreferred is exactly
 * false, a parent wider than it is tall is cropped by CropCalculator instead. Otherwise the height
 * comes from the parent width and the aspect ratio, and a null height from DeviceLayout returns
 * null. The top offset adds gapWidth to the status-bar distance.
 */
package live.interact.layout.strategy

import app.common.util.ScreenUtils2
import app.live.layout3.CropCalculator
import app.live.layout3.DeviceLayout
import app.live.multiroom.layout.StrategyCandidate
import app.player.option.layout.CorePlayerLayoutData
import app.player.option.layout.TransferParam
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Keeps the full parent width and places the video below a fixed 134dp gap.
 */
class FixedHeightStrategy : StrategyCandidate {
    @JvmField
    val ratioHelper = CropCalculator()
    /**
     * Converted from dp to pixels once, when the strategy is built. For example, at a density of 3
     * this is 402 px.
     */
    @JvmField
    val gapWidth = ScreenUtils2.dpToPxInt(134F)

    override fun isPreferred() = false

    override fun resolveLayout(coreViewSize: TransferParam, userAllow: Boolean, overridePreferred: Boolean?): CorePlayerLayoutData? {
        val result = PatchProxy.proxy(arrayOf<Any?>(coreViewSize, (if (userAllow) 1 else 0).toByte(), overridePreferred),
                this, changeQuickRedirect, false, 18937)
        if (result.isSupported) {
            return result.result as CorePlayerLayoutData?
        }
        // Same crop rule as FillWidthStrategy, with the orientation test reversed. null for
        // overridePreferred skips it.
        if (userAllow && overridePreferred == false) {
            if (coreViewSize.parentW > coreViewSize.parentH) {
                return ratioHelper.calculateCrop(coreViewSize)
            }
        }
        val parentWidth = coreViewSize.parentW
        val dpHeight = DeviceLayout.heightForRatio(parentWidth, coreViewSize.calculateAspectRatio()) ?: return null
        val layoutTop =  gapWidth
            .plus(coreViewSize.statusBarOption.resolveDistance(coreViewSize.isFullScreen))
            .plus(0)
        return CorePlayerLayoutData(parentWidth, dpHeight, layoutTop)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
