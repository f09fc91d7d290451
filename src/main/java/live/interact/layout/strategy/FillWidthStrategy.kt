/*
 * Resolves a player layout and reports itself as the preferred candidate. When the user allows it
 * and overridePreferred is exactly false, a parent narrower than it is tall goes to
 * CropCalculator. Otherwise the width comes from the aspect ratio. A null width from DeviceLayout
 * makes the method return null.
 */
package live.interact.layout.strategy

import app.live.layout3.CropCalculator
import app.live.layout3.DeviceLayout
import app.live.multiroom.layout.StrategyCandidate
import app.player.option.layout.CorePlayerLayoutData
import app.player.option.layout.TransferParam
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Keeps the full parent height and derives the width from the aspect ratio.
 */
class FillWidthStrategy : StrategyCandidate {
    @JvmField
    val ratioHelper = CropCalculator()

    override fun isPreferred() = true

    override fun resolveLayout(coreViewSize: TransferParam, userAllow: Boolean, overridePreferred: Boolean?): CorePlayerLayoutData? {
        val result = PatchProxy.proxy(arrayOf<Any?>(coreViewSize, (if (userAllow) 1 else 0).toByte(), overridePreferred),
                this, changeQuickRedirect, false, 18936)
        if (result.isSupported) {
            return result.result as CorePlayerLayoutData?
        }
        // overridePreferred is nullable, and null skips the crop path just as true does.
        if (userAllow && overridePreferred == false) {
            if (coreViewSize.parentW < coreViewSize.parentH) {
                return ratioHelper.calculateCrop(coreViewSize)
            }
        }

        val parentHeight = coreViewSize.parentH
        val dpWidth = DeviceLayout.widthForRatio(parentHeight, coreViewSize.calculateAspectRatio()) ?: return null
        // Starting from 0 leaves no gap above the video beyond the status-bar distance for the
        // current full-screen state.
        val layoutTop =  0
            .plus(coreViewSize.statusBarOption.resolveDistance(coreViewSize.isFullScreen))
        return CorePlayerLayoutData(dpWidth, parentHeight, layoutTop)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
