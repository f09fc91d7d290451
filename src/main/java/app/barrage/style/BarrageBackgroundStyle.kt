/*
 * Chooses the bubble drawable and its padding for a barrage message by level. buildBackground
 * always returns a level drawable with fixed dp paddings and falls back to the base art for
 * unknown levels. buildCeremonyBackground returns null unless the message has background type 1
 * and level 1 to 3. It scales the ceremony nine-patch to the requested height when that height
 * differs from the bubble's default. Each returned Rect holds left, top, right and bottom paddings
 * in pixels.
 */
package app.barrage.style

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.common.util.ScreenUtils2
import app.torlarex.widget.style.barrage.BarrageBubbleStyle
import app.common.image.ImageLoader
import app.live.message.BarrageMessageSource
import com.bytedance.android.live.interactivity.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object BarrageBackgroundStyle {

    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Converted to pixels once, when the object is first used.
     */
    val topPadding = ScreenUtils2.dpToPxInt(2f)
    val bottomPadding = ScreenUtils2.dpToPxInt(2f)
    val leftPadding = ScreenUtils2.dpToPxInt(8f)
    val rightPadding = ScreenUtils2.dpToPxInt(8f)
    val ninePatchTopPadding = ScreenUtils2.dpToPxInt(2f)
    val ninePatchBottomPadding = ScreenUtils2.dpToPxInt(2f)
    val ninePatchLeftPadding = ScreenUtils2.dpToPxInt(16f)
    val ninePatchRightPadding = ScreenUtils2.dpToPxInt(16f)

    fun buildCeremonyBackground(context: Context, message: BarrageMessageSource, height: Int): Pair<Drawable?, Rect>? {
        val proxyResult = PatchProxy.proxy(arrayOf(context, message, height), null, changeQuickRedirect, true, 67775)
        if (proxyResult.isSupported) {
            return proxyResult.result as Pair<Drawable?, Rect>?
        }
        if (message.backgroundType != 1) {
            return null
        }
        val ceremonyResId = when (message.level) {
            1L -> R.drawable.garvinia_barrage_base_ceremony_background
            2L -> R.drawable.garvinia_barrage_advanced_ceremony_background
            3L -> R.drawable.garvinia_barrage_supreme_ceremony_background
            else -> return null
        }
        // At the default height, the resource is used as-is, with unscaled nine-patch paddings.
        if (height == BarrageBubbleStyle.defaultHeight) {
            return Pair(ScreenUtils2.getDrawable2(ceremonyResId),
                Rect(
                    ninePatchLeftPadding,
                    ninePatchTopPadding,
                    ninePatchRightPadding,
                    ninePatchBottomPadding
                )
            )
        }
        val resources = context.resources
        val options = BitmapFactory.Options().apply {
            // inScaled = false keeps the bitmap at its file pixel size, so the scale below is
            // measured against real pixels rather than density-adjusted ones.
            inScaled = false
        }
        val originalBitmap = BitmapFactory.decodeResource(resources, ceremonyResId, options)
        var ceremonyDrawable: Drawable? = null
        var scale = 0f
        // Zero width or height is skipped to avoid an infinite scale, and the result then stays
        // null.
        if (originalBitmap != null && originalBitmap.width != 0 && originalBitmap.height != 0) {
            // Example: a requested height of 60 px over a 40 px bitmap gives a scale of 1.5.
            scale = height.toFloat() / originalBitmap.height.toFloat()
            val renderedDrawable = ImageLoader.createScaledNinePatch(originalBitmap, scale, true, true)
            if (renderedDrawable != null) {
                ceremonyDrawable = renderedDrawable
                // The bitmap is recycled only after a scaled drawable exists; if scaling fails, it
                // is not recycled here.
                if (!originalBitmap.isRecycled) {
                    originalBitmap.recycle()
                }
            }
        }

        if (ceremonyDrawable == null) {
            return null
        } else {
            // Horizontal padding grows with the scale but never shrinks: with a 32 px nine-patch
            // padding, scale 1.5 gives 48 and scale 0.5 keeps 32. Vertical padding is never
            // scaled.
            val scale2 = Math.max(1.0f, scale)
            return Pair(ceremonyDrawable, Rect((ninePatchLeftPadding * scale2).toInt(), ninePatchTopPadding, (ninePatchRightPadding * scale2).toInt(), ninePatchBottomPadding))
        }
    }

    fun buildBackground(message: BarrageMessageSource): Pair<Drawable?, Rect> {
        val proxyResult = PatchProxy.proxy(arrayOf(message), null, changeQuickRedirect, true, 67774)
        if (proxyResult.isSupported) {
            return proxyResult.result as Pair<Drawable?, Rect>
        }
        val bgResId = when (message.level) {
            1L -> R.drawable.garvinia_barrage_base_background
            2L -> R.drawable.garvinia_barrage_advanced_background
            3L -> R.drawable.garvinia_barrage_supreme_background
            else -> R.drawable.garvinia_barrage_base_background
        }
        return Pair(
            ScreenUtils2.getDrawable2(bgResId),
            Rect(leftPadding, topPadding, rightPadding, bottomPadding)
        )
    }
}
