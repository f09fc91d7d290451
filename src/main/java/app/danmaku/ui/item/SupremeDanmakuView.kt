/*
 * Renders a scrolling "supreme" barrage item on top of LayoutBarrage. measure() builds a content
 * view (bold nickname, emoji-parsed text, stroke, ceremony or default background) and hands it to
 * loadBitmap, which stores the result in cachedBitmap. draw() shifts the item by its own
 * accumulated scroll offset, draws the base layout, then, once the bitmap exists, erases a
 * soft-edged pill behind it, draws the bitmap and an overlay at half scale. The 0–100 alpha
 * setting feeds the item paint, the bitmap paint and the overlay. onRecycle hands the bitmap back
 * to the config's provider.
 */
package app.danmaku.ui.item

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.barrage.controller.BarrageController2
import app.barrage.controller.BarrageController2.SpeedStrategy
import app.barrage.style.BarrageBackgroundStyle
import app.common.util.ScreenUtils2
import app.danmaku.data.DualFlagState
import app.calnevio.NickNameHelper
import app.live.message.BarrageMessageSource
import app.core.ServiceLocator
import app.torlarex.widget.style.barrage.BarrageBubbleStyle
import barrage.render.LayoutBarrage
import com.bytedance.android.live.emoji.api.IEmojiService
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.interactivity.barrage.view.StrokeColorTextView

/**
 * 超级留言
 */
class SupremeDanmakuView(
    private val message: BarrageMessageSource,
    private val env: DualFlagState,
    private val scrollBarrageController: BarrageController2,
    private val mView: View,
    condition: Boolean,
    private val itemView: View,
    private val mContext: Context,
    private val speedStrategy: SpeedStrategy,
    private val danmakuSettingConfig: BarrageBubbleStyle,
) : LayoutBarrage(itemView, if (condition) danmakuSettingConfig.minHeight else danmakuSettingConfig.maxWidth, mView.width, danmakuSettingConfig.positions) {
    private val animationView = g.c.a.i()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 2f
        color = Color.RED
        style = Paint.Style.STROKE
    }
    /**
     * Stops give a 10% ramp from transparent to white at each end with a solid middle, so the
     * erase paint fades out at the pill's left and right edges.
     */
    private val gradientColors = intArrayOf(Color.TRANSPARENT, Color.WHITE, Color.WHITE, Color.TRANSPARENT)
    private val gradientPositions = floatArrayOf(0f, 0.1f, 0.9f, 1f)
    private var cachedBitmap: Bitmap? = null
    /**
     * Example: right 300, distance 500, speed 2 gives 800 / 2 = 400, which is settled for a view
     * 360 wide but not for one 480 wide.
     */
    override fun isSettled(): Boolean {
        return (bounds.right + distance) / speedStrategy.getSpeed(this) > mView.width
    }
    /**
     * Starts at 0 and decreases by the controller's shiftOffset on each frame drawn while the
     * item's left edge is within the view.
     */
    private var scrollOffset = 0f
    private val textColor =
        danmakuSettingConfig.params.textColor
    private val clipRect = RectF()
    private val blurRadius = danmakuSettingConfig.params.blurRadius
    /**
     * Defined over the unit span 0..1 on x (constant y); draw() maps it onto the real rectangle
     * through matrix each frame.
     */
    private val gradient = LinearGradient(
        0f, 1f, 1f, 1f, gradientColors, gradientPositions, Shader.TileMode.CLAMP
    )
    private val matrix = Matrix()
    /**
     * Stays 0 until measure() runs.
     */
    private var alphaValue = 0
    override fun draw(canvas: Canvas) {
        // An offscreen layer is needed so the DST_OUT fade paint erases only this item's pixels.
        // The layer covers the full canvas width and height.
        val layerId = canvas.saveLayer(
            0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), null,
            Canvas.ALL_SAVE_FLAG
        )
        // appliedOffset records exactly what is added to bounds, so the offset undone after
        // super.draw matches it even when the item is still off to the right.
        val appliedOffset = if (bounds.left <= mView.width) scrollOffset else 0f
        if (bounds.left <= mView.width) {
            bounds.offset(scrollOffset, 0f)
            scrollOffset -= scrollBarrageController.shiftOffset
        }
        super.draw(canvas)
        // Restores bounds so the stored position does not accumulate this frame's scroll offset.
        bounds.offset(-appliedOffset, 0f)
        // The bitmap drawing below runs only once the content bitmap has loaded; the layer is
        // always popped by restoreToCount afterwards.
        cachedBitmap?.let { bitmap ->
            val newLeft = bounds.left.toFloat()
            // Centres the bitmap vertically: top 100, height 60, bitmap height 40 gives 100 + 30 -
            // 20 = 110.
            val newTop = bounds.top + bounds.height() * 0.5f - bitmap.height * 0.5f
            val newRight = newLeft + bitmap.width
            val newBottom = newTop + bitmap.height
            paint.shader = gradient
            matrix.reset()
            matrix.setTranslate(newLeft - blurRadius, newTop)
            // Translate then scale about the translated origin maps the unit gradient onto the
            // widened rect: left 10, blur 5, width 100 spans x 5..115, erasing fully from 16 to
            // 104.
            matrix.postScale(
                (newRight - newLeft) + blurRadius * 2,
                newBottom - newTop,
                newLeft - blurRadius,
                newTop
            )
            gradient.setLocalMatrix(matrix)
            clipRect.left = newLeft - blurRadius
            clipRect.right = newRight + blurRadius
            clipRect.top = newTop
            clipRect.bottom = newBottom
            // With DST_OUT, this erases pixels already drawn in the layer under the bitmap area,
            // fully in the middle and fading at the ends; radii equal to the height give rounded
            // ends.
            canvas.drawRoundRect(clipRect, bitmap.height.toFloat(), bitmap.height.toFloat(), paint)
            canvas.drawBitmap(bitmap, newLeft, newTop, lazyPaint.value)

            canvas.save()
            // The overlay is placed at the item's left edge, a quarter of its height down, and
            // drawn at half size.
            canvas.translate(
                bounds.left.toFloat(), bounds.top + bounds.height() * 0.25f
            )
            canvas.scale(0.5f, 0.5f)
            animationView.K = alphaValue
            animationView.draw(canvas)
            canvas.restore()
        }
        // Composites the layer back onto the canvas whether or not the bitmap branch ran.
        canvas.restoreToCount(layerId)
    }

    override fun onRecycle() {
        cachedBitmap?.let { config.bitmapProvider.recycle(it) }
    }

    override fun measure() {
        // The asset is requested on every measure(); the result arrives in the callback, which
        // also sets the "supreme/images" folder and repeatCount -1.
        k.y.s_2.n(mContext,"supreme/data.json", object: g.c.a.p_2 {
            override fun a(composition: g.c.a.e?) {
                animationView.g(composition)
                animationView.t = "supreme/images"
                animationView.e()
                animationView.j.repeatCount = -1
                animationView.setCallback(mView)
            }
        })

        // The xfermode is set only here, so the fade paint erases nothing until measure() has run.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        // Percent to 0–255: alpha 60 gives 0.6 * 255 = 153.
        alphaValue = (danmakuSettingConfig.alpha/100f * 255).toInt()
        itemPaint().alpha = alphaValue
        message.also {
            // A null user yields an empty nickname, which skips the bold prefix below.
            val nickName = it.user?.let { user ->
                NickNameHelper.getSafeNickName(user, env.second)
            } ?: ""
            val realDanmaku = it.content
            val contentView =
                LayoutInflater.from(mContext).inflate(R.layout.garvinia_layout_barrage_advanced, null)
            val strokeColorTextView =
                contentView.findViewById<StrokeColorTextView>(R.id.advanced_barrage)
            val containerView =
                contentView.findViewById<LinearLayout>(R.id.container)
            val contentSpan = SpannableStringBuilder()
            if (nickName.isNotEmpty()) {
                contentSpan.append("$nickName：")
                // The bold span covers the nickname and the full-width colon only, since it is set
                // before the message text is appended.
                contentSpan.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    contentSpan.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            contentSpan.append(
                ServiceLocator.getService(IEmojiService::class.java).parseEmojiWithFontSize(
                    ScreenUtils2.getContext(), realDanmaku, danmakuSettingConfig.params.textSize, false
                )
            )
            strokeColorTextView.text = contentSpan
            strokeColorTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, danmakuSettingConfig.params.textSize)
            strokeColorTextView.setTextColor(textColor)
            strokeColorTextView.updateStroke(
                ScreenUtils2.dpToPxInt(0.5f),
                danmakuSettingConfig.params.strokeColor
            )

            // The ceremony background is used when buildCeremonyBackground returns one; otherwise
            // buildBackground supplies both the drawable and the padding.
            val (background, padding) =
                BarrageBackgroundStyle.buildCeremonyBackground(
                    mContext, it, danmakuSettingConfig.params.backgroundColor
                ) ?: BarrageBackgroundStyle.buildBackground(it)
            containerView.background = background
            containerView.setPadding(padding.left, padding.top, padding.right, padding.bottom)

            // Only the bitmap is kept; the left and top values are ignored.
            val listener = { bitmap: Bitmap, left: Int, top: Int ->
                cachedBitmap = bitmap
            }
            // Loading goes through the working executor, so cachedBitmap may still be null for the
            // first frames and draw() then skips the bitmap section.
            loadBitmap(contentView, config.bitmapProvider, config.workingExecutor, listener)
        }
        super.measure()
    }

    /**
     * NONE mode does no locking, so the first access must not race between threads; the alpha
     * matches alphaValue's formula.
     */
    val lazyPaint = lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            style = Paint.Style.FILL
            isDither = true
            isAntiAlias = true
            alpha = (danmakuSettingConfig.alpha / 100f * 255).toInt()
        }
    }

    private val paint2 = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = ScreenUtils2.dpToPxInt(1f).toFloat()
    }


}
