package app.vs.paidhint

import android.content.Context
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import app.common.util.ImageLoader2
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSWatermark

/**
 * Watermark image whose layout is set after the icon loads. Its scale must be assigned before
 * then, or every size becomes 0.
 */
class WatermarkImageView(context: Context,
                         vsWatermark: VSWatermark,
                         val alignRight: Boolean,
                         val style: Int): AppCompatImageView(context, null) {
    var imageWidth: Int = 0
    var imageHeight: Int = 0
    var scale: Float = 0F
    var scaledWidth: Float = 0F
    var scaledHeight: Float = 0F
    // Base margins, multiplied by scale when applied
    var baseRightMargin: Int = 0
    var baseTopMargin: Int = 0
    lateinit var imageParams : RelativeLayout.LayoutParams
    var sourceHeight = 0
    var sourceWidth = 0

    /**
     * Null when the watermark has no position.
     */
    val position = vsWatermark.position?.toInt()
    val icons = vsWatermark.vsWatermarkIcon

    /**
     * Loads the first icon that has an image. The widget passes whether the player is portrait as
     * alignRight and the player width as style; sizes and margins are designed for a 1080 wide
     * portrait player or a 1920 wide landscape one, and scale maps them onto the real width.
     */
    fun startLoad() {
        val icon = icons?.firstOrNull { it?.icon != null } ?: return
        scale = style / (if (alignRight) 1080F else 1920F)
        val margin = (if (alignRight) icon.getPortraitMargin() else icon.getLandscapeMargin()) ?: 0
        baseRightMargin = margin
        baseTopMargin = margin
        ImageLoader2.loadImageWithSize(this, icon.icon, -1, -1, 0, WatermarkLoadListener(this, icon))
    }

    /**
     * Positions 1 to 4 set the corner. Any other value applies the size with no alignment rules.
     */
    fun layoutImage(w: Int, h: Int, position: Int, margin : Int, topMargin:Int) {
        imageParams = RelativeLayout.LayoutParams(w, h)
        when (position) {
            1 -> {
                //左上 - on left top
                applyAlignment(false, true, margin, topMargin)
            }
            2 -> {
                //右上 - on right top
                applyAlignment(true, true, margin, topMargin)
            }
            3 -> {
                //左下 - on left bottom
                applyAlignment(false, false, margin, topMargin)
            }
            4 -> {
                //右下 - on right bottom
                applyAlignment(true, false, margin, topMargin)
            }
        }
        layoutParams = imageParams
    }

    /**
     * The same margin goes on the left or right side, and topMargin goes on the top or bottom,
     * whichever is the aligned edge.
     */
    fun applyAlignment(isRight: Boolean, isTop: Boolean, margin: Int, topMargin: Int) {
        if (isRight) {
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            imageParams.rightMargin = margin
        } else {
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            imageParams.leftMargin = margin
        }
        if (isTop) {
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            imageParams.topMargin = topMargin
        } else {
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            imageParams.bottomMargin = topMargin
        }
    }
}
