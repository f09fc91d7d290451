/*
 * Classifies the current device from a feature flag, notch data and screen proportions, and does
 * the ratio arithmetic that CropCalculator relies on. The ratio helpers return truncated integers,
 * or null when the ratio is missing or not positive, or the given side is zero.
 */
package app.live.layout3

import app.common.util.ScreenUtils2
import app.common.util.StatusBarUtils
import app.common.util.notch.VendorCompatUtils
import app.live.feature.LiveFeatureFlags

object DeviceLayout {
    /**
     * Checks run in order: the skin flag forces PAD whatever the screen. A notch reported with
     * height 0 means FOLD_FULL. Otherwise a short-to-long side ratio above 0.75 means FOLD_FULL.
     * For example, 1800x2200 gives about 0.82, while 1080x2400 gives 0.45 and stays NORMAL_MOBILE.
     */
    @JvmStatic
    fun getDeviceType(): DeviceType {
        val resources = ScreenUtils2.getResources2()
        val configuration = resources.configuration
        return when {
            LiveFeatureFlags.isSkinFeatureEnabled() -> DeviceType.PAD
            VendorCompatUtils.hasNotch() -> {
                if (VendorCompatUtils.notchHeightFor(ScreenUtils2.getContext(), configuration) == 0) {
                    DeviceType.FOLD_FULL
                } else {
                    var shortSide = ScreenUtils2.getSystemScreenWidth()
                    val screenHeight = ScreenUtils2.getSystemScreenHeight()
                    if (shortSide > screenHeight) {
                        shortSide = screenHeight
                    }
                    var longSide = ScreenUtils2.getSystemScreenWidth()
                    val otherScreenHeight = ScreenUtils2.getSystemScreenHeight()
                    if (longSide < otherScreenHeight) {
                        longSide = otherScreenHeight
                    }
                    // The longSide check keeps the division from running on a zero-sized screen.
                    if (longSide != 0 && shortSide.toFloat() / longSide > 0.75) {
                        DeviceType.FOLD_FULL
                    } else {
                        DeviceType.NORMAL_MOBILE
                    }
                }
            }
            else -> DeviceType.NORMAL_MOBILE
        }
    }

    /**
     * Truncates toward zero. For example, height 1080 at ratio 0.5625 gives 607.5, which becomes
     * 607.
     */
    @JvmStatic
    fun widthForRatio(height: Int, aspectRatio: Float?): Int? {
        if (aspectRatio != null && aspectRatio > 0.0f && height != 0) {
            return (aspectRatio * height).toInt()
        }
        return null
    }

    /**
     * Divides by the ratio, so width 1080 at ratio 1.0 gives 1080. The ratio is width over height,
     * as in widthForRatio.
     */
    @JvmStatic
    fun heightForRatio(width: Int, aspectRatio: Float?): Int? {
        if (aspectRatio != null && aspectRatio > 0.0f && width != 0) {
            return (width / aspectRatio).toInt()
        }
        return null
    }

    @JvmStatic
    fun resolveFlag(isImmersive: Boolean, isStatusBarHidden: Boolean, propertyFlag: Boolean): Boolean {
        // The status bar flag is looked up, but the result is always false.
        val statusBarFlag = if (propertyFlag) StatusBarUtils.lockCount else 0
        return false
    }
}
