/*
 * Places a gift view over one side of a split-screen (PK) layout: the left half, the right half,
 * or BOTH. It produces three forms of the same area: FrameLayout params in pixels, a RectF in
 * fractions of the container, and a pixel Rect. All three are derived from StickerGiftUtils'
 * container size, PK video height and anchorInteractMarginTop, and the !! calls throw when
 * containerRect or that margin is null. BOTH is handled like LEFT for both rects but gets the
 * unmodified full-size params. computeSize separately picks a render size from a CoverConfig.
 */
package gift.position

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.widget.FrameLayout
import app.cover.model.CoverConfig
import app.gift.render.StickerGiftUtils

/**
 * position is fixed at construction and selects the branch in every builder below.
 */
class LeftEdgeLayout(val position: Side): ScreenRectPosition() {
    fun buildLayoutParams(): FrameLayout.LayoutParams {
        return when (position) {
            Side.BOTH -> {
                // Returned as-is, without the sizing that the other two branches apply.
                StickerGiftUtils.fullSizeLayoutParams
            }
            Side.LEFT -> {
                val pkTextureWidth = StickerGiftUtils.containerWidth / 2
                val pkTextureHeight = StickerGiftUtils.getPkVideoHeight()
                val topMargin = StickerGiftUtils.getPkFrameWidth()
                // center of the left half, relative to the texture rect
                val textureRect = StickerGiftUtils.containerRect!!
                // With a 1080-wide container whose rect starts at 0, the center x is 270 and the
                // leftMargin below is 0, the rect's left edge.
                val centerPoint = Pair(pkTextureWidth / 2 + textureRect.left,
                        pkTextureHeight / 2 + textureRect.top + topMargin)
                // apply mutates whatever object fullSizeLayoutParams returns and hands back that
                // same object.
                StickerGiftUtils.fullSizeLayoutParams.apply {
                    // The left side is one pixel wider than the right; with an odd width such as
                    // 1081, the halves come out at 541 and 540, which together cover the full
                    // width.
                    width = pkTextureWidth + 1
                    height = pkTextureHeight
                    leftMargin = centerPoint.first - pkTextureWidth / 2
                    // The vertical offset is the PK frame width alone.
                    this.topMargin = topMargin
                }
            }
            Side.RIGHT -> {
                val pkTextureWidth = StickerGiftUtils.containerWidth / 2
                val pkTextureHeight = StickerGiftUtils.getPkVideoHeight()
                val topMargin = StickerGiftUtils.getPkFrameWidth()
                // center of the right half, relative to the texture rect
                val textureRect = StickerGiftUtils.containerRect!!
                // With a 1080-wide container starting at 0, 540 * 3 / 2 gives a center x of 810,
                // so leftMargin becomes 540.
                val centerPoint = Pair(pkTextureWidth * 3 / 2 + textureRect.left,
                        pkTextureHeight / 2 + textureRect.top + topMargin)
                StickerGiftUtils.fullSizeLayoutParams.apply {
                    width = pkTextureWidth
                    height = pkTextureHeight
                    leftMargin = centerPoint.first - pkTextureWidth / 2
                    this.topMargin = topMargin
                }
            }
        }
    }

    /**
     * Without an explicit render size, a multi-frame cover gets 720x1280, or 360 by 360 times
     * aspectRatio, truncated, when a screenshot is needed; for example, a ratio of 1.78 gives
     * 360x640. Otherwise the given size is used, and 720x1280 is the fallback when it is null.
     */
    override fun computeSize(lokiExtra: CoverConfig): Pair<Int, Int> {
        return if (lokiExtra.befViewRenderSize == null &&
                lokiExtra.shouldMultiFrame) {
            if (lokiExtra.needScreenShot) {
                val size = 360
                Pair(size, (size * StickerGiftUtils.aspectRatio).toInt())
            } else {
                Pair(720, 1280)
            }
        } else {
            lokiExtra.befViewRenderSize?.let {
                Pair(it.width, it.height)
            } ?: Pair(720, 1280)
        }
    }

    /**
     * All values are fractions of the container; for example, a margin of 0.1 and a PK height of
     * 960 out of 1920 give x 0 to 0.5 and y 0.1 to 0.6.
     */
    fun leftHalfRectF(): RectF {
        val leftHalfTextureWidth = 1f / 2
        val halfHeight = (StickerGiftUtils.getPkVideoHeight()).toFloat() / (
                StickerGiftUtils.containerHeight)
        val rectF = RectF()
        rectF.left = 0f
        rectF.right = leftHalfTextureWidth
        rectF.top = StickerGiftUtils.anchorInteractMarginTop!!
        rectF.bottom = StickerGiftUtils.anchorInteractMarginTop!! + halfHeight
        return rectF
    }

    /**
     * BOTH and LEFT share the left half; RIGHT spans x 0.5 to 1 with the same vertical range.
     */
    fun computeRectF(): RectF {
        return when (position) {
            Side.BOTH -> {
                leftHalfRectF()
            }
            Side.LEFT -> {
                leftHalfRectF()
            }
            Side.RIGHT -> {
                val leftHalfTextureWidth = 1f
                val leftHalfTextureLeft = 1f / 2
                val halfHeight = (StickerGiftUtils.getPkVideoHeight()).toFloat() / (
                        StickerGiftUtils.containerHeight)
                val rectF = RectF()
                rectF.left = leftHalfTextureLeft
                rectF.right = leftHalfTextureWidth
                rectF.top = StickerGiftUtils.anchorInteractMarginTop!!
                rectF.bottom = StickerGiftUtils.anchorInteractMarginTop!! + halfHeight
                rectF
            }
        }
    }

    /**
     * Example for RIGHT: a 1080x1920 container, a margin of 0.1 and a PK height of 960 give left
     * 540, right 1080, top 192 and bottom 1152.
     */
    override fun getRect(context: Context?): Rect {
        return when (position) {
            Side.BOTH -> {
                createFullRect(context)
            }
            Side.LEFT -> {
                createFullRect(context)
            }
            Side.RIGHT -> {
                val textureWidth = StickerGiftUtils.containerWidth / 2
                Rect().apply {
                    left = textureWidth
                    right = StickerGiftUtils.containerWidth
                    top = (StickerGiftUtils.containerHeight *
                            StickerGiftUtils.anchorInteractMarginTop!!).toInt()
                    bottom = (StickerGiftUtils.containerHeight *
                            StickerGiftUtils.anchorInteractMarginTop!!).toInt() +
                            StickerGiftUtils.getPkVideoHeight()
                }
            }
        }
    }

    /**
     * Always the left half, from x 0 to containerWidth / 2, with the top truncated to whole pixels
     * and the context argument not read.
     */
    fun createFullRect(context: Context?): Rect {
        return Rect().apply {
            left = 0
            right = StickerGiftUtils.containerWidth / 2
            top = (StickerGiftUtils.containerHeight *
                    StickerGiftUtils.anchorInteractMarginTop!!).toInt()
            bottom = (StickerGiftUtils.containerHeight *
                    StickerGiftUtils.anchorInteractMarginTop!!).toInt() +
                    StickerGiftUtils.getPkVideoHeight()
        }
    }

}
