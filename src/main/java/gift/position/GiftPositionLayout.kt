/*
 * Positions a sticker gift animation in one of two slots: the big anchor at the container's left
 * edge and the link anchor at its right edge, both in the same vertical band. All geometry is read
 * from StickerGiftUtils at call time, so those values must be set first; a null
 * anchorInteractMarginTop or containerRect throws at the `!!`. Anchors other than LINK_ANCHOR fall
 * back to the left slot for rectangles and bounds.
 */
package gift.position

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.widget.FrameLayout
import app.cover.model.CoverConfig
import app.gift.render.StickerGiftUtils

/**
 * 动效位置布局
 *  @param anchor 锚点（大主播、连麦主播）
 */
class GiftPositionLayout(private val anchor: GiftAnchor) :
    ScreenRectPosition() {
    override fun getRect(context: Context?): Rect {
        return when (anchor) {
            GiftAnchor.BIG_ANCHOR -> getDefaultRect(context)
            GiftAnchor.LINK_ANCHOR -> {
                val linkRect = Rect()
                // The link slot is the rightmost multiAnchorVideoWidth pixels, mirroring
                // getDefaultRect's left strip.
                linkRect.left = StickerGiftUtils.containerWidth - StickerGiftUtils.multiAnchorVideoWidth
                linkRect.right = StickerGiftUtils.containerWidth
                // Top is a fraction of container height: containerHeight 1280 with margin 0.2
                // starts at 256, and a video height of 400 ends at 656.
                linkRect.top = (StickerGiftUtils.containerHeight * StickerGiftUtils.anchorInteractMarginTop!!).toInt()
                linkRect.bottom = linkRect.top + StickerGiftUtils.multiAnchorVideoHeight
                linkRect
            }
            else -> {
                getDefaultRect(context)
            }
        }
    }

    /**
     * Other anchors get fullSizeLayoutParams with no size or margin changes.
     */
    fun createLayoutParams(): FrameLayout.LayoutParams {
        return when (anchor) {
            GiftAnchor.BIG_ANCHOR -> createBigAnchorLayoutParams()
            GiftAnchor.LINK_ANCHOR -> createLinkAnchorLayoutParams()
            else -> StickerGiftUtils.fullSizeLayoutParams
        }
    }

    /**
     * 默认动效位置 布局信息
     * @param context
     */
    fun getDefaultRect(context: Context?): Rect {
        val defaultRect = Rect()
        defaultRect.left = 0
        defaultRect.right = StickerGiftUtils.multiAnchorVideoWidth
        defaultRect.top = (StickerGiftUtils.containerHeight * StickerGiftUtils.anchorInteractMarginTop!!).toInt()
        defaultRect.bottom = defaultRect.top + StickerGiftUtils.multiAnchorVideoHeight
        return defaultRect
    }

    /**
     * 获取地图式的范围(0,0)到(1,1)
     */
    fun getRectF(): RectF {
        val rectF = RectF()
        rectF.left = 0f
        // Left slot spans 0 to 0.48 and the link slot 0.52 to 1, leaving a 0.04 gap; these
        // fractions are fixed and do not follow multiAnchorVideoWidth.
        rectF.right = 0.48f
        rectF.top = StickerGiftUtils.anchorInteractMarginTop!!
        // Converting to Float first keeps e.g. 400 / 1280 at 0.3125 instead of integer 0.
        rectF.bottom = rectF.top + (StickerGiftUtils.multiAnchorVideoHeight.toFloat() / StickerGiftUtils.containerHeight)
        return rectF
    }

    /**
     * 获取地图式的范围(0,0)到(1,1)
     */
    fun getRatioBounds(): RectF {
        return when (anchor) {
            GiftAnchor.BIG_ANCHOR -> getRectF()
            GiftAnchor.LINK_ANCHOR -> {
                val rectF = RectF()
                rectF.left = 0.52f
                rectF.right = 1f
                rectF.top = StickerGiftUtils.anchorInteractMarginTop!!
                rectF.bottom = rectF.top + (StickerGiftUtils.multiAnchorVideoHeight.toFloat() / StickerGiftUtils.containerHeight)
                rectF
            }
            else -> {
                getRectF()
            }
        }
    }

    override fun computeSize(lokiExtra: CoverConfig): Pair<Int, Int> {
        if (lokiExtra.befViewRenderSize == null && lokiExtra.shouldMultiFrame && lokiExtra.needScreenShot) {
            // With an aspectRatio of 1.5 this gives 360 x 540.
            val size = 360
            return Pair(size, (size * StickerGiftUtils.aspectRatio).toInt())
        }
        lokiExtra.befViewRenderSize?.let { return Pair(it.width, it.height) }
        return Pair(720, 1280)
    }

    private fun createBigAnchorLayoutParams(): FrameLayout.LayoutParams {
        val videoWidth = StickerGiftUtils.multiAnchorVideoWidth
        val videoHeight = StickerGiftUtils.multiAnchorVideoHeight
        val frameWidth = StickerGiftUtils.getMultiAnchorFrameWidth()
        val grid = getGridPosition(videoWidth, videoHeight, frameWidth)
        return StickerGiftUtils.fullSizeLayoutParams.apply {
            width = videoWidth
            height = videoHeight
            // grid.first is container.left plus half the width, so this puts the left edge exactly
            // at container.left; topMargin is frameWidth alone, not container.top plus frameWidth.
            leftMargin = grid.first - videoWidth / 2
            topMargin = frameWidth
        }
    }

    private fun createLinkAnchorLayoutParams(): FrameLayout.LayoutParams {
        val videoWidth = StickerGiftUtils.multiAnchorVideoWidth
        val videoHeight = StickerGiftUtils.multiAnchorVideoHeight
        val frameWidth = StickerGiftUtils.getMultiAnchorFrameWidth()
        val grid = getLeftGridPosition(videoWidth, videoHeight, frameWidth)
        return StickerGiftUtils.fullSizeLayoutParams.apply {
            width = videoWidth
            height = videoHeight
            // The center is half a width left of container.right, so the view ends at
            // container.right.
            leftMargin = grid.first - videoWidth / 2
            topMargin = frameWidth
        }
    }

    /**
     * 视频区域的中心点坐标，区域左边与容器左边对齐
     */
    private fun getGridPosition(videoWidth: Int, videoHeight: Int, frameWidth: Int): Pair<Int, Int> {
        val container = StickerGiftUtils.containerRect!!
        // Example: container left 0 and top 100, frameWidth 10, video 400x300 give center (200,
        // 260).
        val result = Pair(container.left + videoWidth / 2, container.top + frameWidth + videoHeight / 2)
        return result
    }

    /**
     * 视频区域的中心点坐标，区域右边与容器右边对齐
     */
    private fun getLeftGridPosition(videoWidth: Int, videoHeight: Int, frameWidth: Int): Pair<Int, Int> {
        val container = StickerGiftUtils.containerRect!!
        // Example: container right 1080 and top 100, frameWidth 10, video 400x300 give center
        // (880, 260).
        val result = Pair(container.right - videoWidth / 2, container.top + frameWidth + videoHeight / 2)
        return result
    }
}
