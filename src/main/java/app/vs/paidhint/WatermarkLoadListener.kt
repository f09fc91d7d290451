/*
 * Sizes and places a WatermarkImageView once its icon image loads. onLoadSuccess stores unscaled
 * and scaled sizes on the view, then sets layout params for its position. Position 0 gets fixed
 * design sizes pinned top-right, and other positions go through the view's layoutImage. Load start
 * and failure do nothing, so a failed load leaves the layout untouched.
 */
package app.vs.paidhint

import android.widget.RelativeLayout
import app.common.util.ImageLoader2
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSWatermarkIcon

class WatermarkLoadListener(val imageView: WatermarkImageView,
                            val icon: VSWatermarkIcon) : ImageLoader2.ImageLoadListener {
    override fun onLoadFailed(model: ImageModel?, e: Exception?) {
    }

    override fun onLoadSuccess(model: ImageModel?, height: Int, width: Int, animated: Boolean) {
        // Without an icon width, imageWidth keeps its earlier value, which is 0 on a fresh view.
        val iconWidth = icon.iconWidth
        if (iconWidth != null) {
            imageView.imageWidth = iconWidth.toInt()
        }
        imageView.sourceHeight = height
        imageView.sourceWidth = width
        // 未缩放的展示宽高
        imageView.imageHeight = imageView.imageWidth * width / height
        val oldW = imageView.imageWidth
        val oldH = imageView.imageHeight
        // 考虑“缩放”效果
        imageView.scaledWidth = oldW * imageView.scale
        imageView.scaledHeight = oldH * imageView.scale

        imageView.setAlign()
    }

    override fun onLoadStart(model: ImageModel?) {
    }

    /**
     * The receiver is the same view as imageView. The view is placed only when it already holds
     * RelativeLayout.LayoutParams, which it has once added to a RelativeLayout; a null position
     * places nothing.
     */
    private fun WatermarkImageView.setAlign() {
        if (this.layoutParams !is RelativeLayout.LayoutParams) {
            return
        }
        if (alignRight) {
            when (position) {
                // position 0: fixed size at top right
                0 -> {
                    // Portrait design is 282 wide, with height 282 × sourceWidth / sourceHeight
                    // before scaling. For example, sourceWidth 200, sourceHeight 100 and scale 0.5
                    // give 141 by 282, with margins 18 and 127.
                    this.imageParams = RelativeLayout.LayoutParams(
                        (282 * imageView.scale).toInt(),
                        (282 * imageView.sourceWidth / imageView.sourceHeight * imageView.scale).toInt())
                    this.imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    this.imageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    this.imageParams.rightMargin = (36F * imageView.scale).toInt()
                    this.imageParams.topMargin = (254F * imageView.scale).toInt()
                    this.layoutParams = this.imageParams
                }
                else -> {
                    if (position != null) {
                        // The margin that startLoad took from the icon serves as both the side
                        // margin and the top-or-bottom margin, scaled like the size. Positions
                        // outside 1 to 4 get size-only params with no alignment rules.
                        this.layoutImage(
                            imageView.scaledWidth.toInt(),
                            imageView.scaledHeight.toInt(),
                            position,
                            (imageView.baseRightMargin * imageView.scale).toInt(),
                            (imageView.baseTopMargin * imageView.scale).toInt()
                        )
                    }
                }
            }
        } else {
            when (position) {
                0 -> {
                    // Landscape design uses 352 with margins 84 and 92, still pinned top-right.
                    this.imageParams = RelativeLayout.LayoutParams(
                        (352 * imageView.scale).toInt(), (352 * imageView.sourceWidth / imageView.sourceHeight * imageView.scale).toInt())
                    this.imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    this.imageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    this.imageParams.rightMargin = (84F * imageView.scale).toInt()
                    this.imageParams.topMargin = (92F * imageView.scale).toInt()
                    this.layoutParams = this.imageParams
                }
                else -> {
                    if (position != null) {
                        this.layoutImage(
                            imageView.scaledWidth.toInt(),
                            imageView.scaledHeight.toInt(),
                            position,
                            (imageView.baseRightMargin * imageView.scale).toInt(),
                            (imageView.baseTopMargin * imageView.scale).toInt()
                        )
                    }
                }
            }
        }
    }
}
