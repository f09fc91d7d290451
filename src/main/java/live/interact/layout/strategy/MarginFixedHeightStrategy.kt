/*
 * Resolves a non-preferred player layout. When the user allows it and overridePreferred is exactly
 * false, a parent wider than it is tall is cropped by CropCalculator. Otherwise the layout uses
 * the full parent width and a height from the aspect ratio, and a null height from DeviceLayout
 * returns null. The top offset is the configured ratio of a 16:9 box plus the status-bar distance.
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
 * Keeps the full parent width, pushed down by the configured top margin ratio.
 */
class MarginFixedHeightStrategy : StrategyCandidate {
    @JvmField
    val ratioHelper = CropCalculator()
    @JvmField
    val marginTop = LiveConfigSettingKeys.LIVE_PC_ANCHOR_INTERACT_VIDEO_MARGIN_TOP.value

    override fun isPreferred() = false

    override fun resolveLayout(coreViewSize: TransferParam, userAllow: Boolean, overridePreferred: Boolean?): CorePlayerLayoutData? {
        val result = PatchProxy.proxy(arrayOf<Any?>(coreViewSize, (if (userAllow) 1 else 0).toByte(), overridePreferred),
                this, changeQuickRedirect, false, 18934)
        if (result.isSupported) {
            return result.result as CorePlayerLayoutData?
        }
        if (userAllow && overridePreferred == false) {
            if (coreViewSize.parentW > coreViewSize.parentH) {
                return ratioHelper.calculateCrop(coreViewSize)
            }
        }
        val parentWidth = coreViewSize.parentW
        val dpHeight = DeviceLayout.heightForRatio(parentWidth, coreViewSize.calculateAspectRatio()) ?: return null
        // The margin is taken against a 9:16 box of the parent width. For example, parentW 1080
        // gives 1920, and marginTop 0.1 gives 192 px before the status-bar distance is added.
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
