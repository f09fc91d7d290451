/*
 * Fits a source aspect ratio into the parent size given by a TransferParam, leaving DeviceLayout
 * to work out the missing width or height. It returns null when either parent side is zero or no
 * usable ratio can be derived.
 */
package app.live.layout3

import app.player.option.layout.CorePlayerLayoutData
import app.player.option.layout.TransferParam

class CropCalculator {
    fun calculateCrop(input: TransferParam): CorePlayerLayoutData? {
        val layoutWidth = input.parentW
        val layoutHeight = input.parentH
        if (layoutWidth == 0 || layoutHeight == 0) {
            return null
        }
        val aspectRatio = input.calculateAspectRatio()
        if (aspectRatio != null) {
            val ratio: Float = aspectRatio
            // A parent wider than the ratio keeps its full height, takes a narrower width and gets
            // offset 0. For example, 1920x1080 with ratio 1.0 gives 1080x1080.
            if (layoutWidth.toFloat() / layoutHeight > ratio) {
                val expectedWidth = DeviceLayout.widthForRatio(layoutHeight, input.calculateAspectRatio())
                if (expectedWidth != null) {
                    return CorePlayerLayoutData(expectedWidth, layoutHeight, 0)
                }
                return null
            }
            val expectedHeight = DeviceLayout.heightForRatio(layoutWidth, input.calculateAspectRatio())
            if (expectedHeight != null) {
                // Otherwise the width stays full and the third value is half the leftover height.
                // For example, 1080x1920 with ratio 1.0 gives height 1080 and (1920 - 1080) / 2 =
                // 420.
                return CorePlayerLayoutData(layoutWidth, expectedHeight, ((layoutHeight - expectedHeight) / 2.0f).toInt())
            }
            return null
        }
        return null
    }
}
