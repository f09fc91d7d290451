/*
 * Builds the bitmaps and the image controller for a double-like effect. It makes a circular avatar
 * badge with a "+n" count drawn below it, and a small icon tilted at random and repositioned so
 * its centre stays put. Pixel sizes are converted from dp once, when the object is initialised.
 * The functions share no mutable state.
 */
package app.live.doublelike

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import app.common.image.OfflineResources
import app.common.util.ScreenUtils2
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController

object DoubleLikeRes {

    private val SHAKE_ANGLES = listOf(-15F, 15F)

    // 头像
    val AVATAR_WIDTH = ScreenUtils2.dpToPxInt(32F)
    /**
     * The height is 4dp more than the width, and that strip below the square avatar area holds the
     * count text.
     */
    val AVATAR_HEIGHT = ScreenUtils2.dpToPxInt(36F)

    private val BORDER_COLOR = Color.parseColor("#BDBDBE")
    private var strokeColor = Color.WHITE
    private val strokeWidth = ScreenUtils2.dpToPxInt(1.3f).toFloat()

    // 文字
    private val textSize = ScreenUtils2.dpToPxInt(11F).toFloat()
    private val TEXT_COLOR = Color.parseColor("#FF308A")
    /**
     * drawBadge adds this to the x position, not y, so the text shifts 2dp left of the centre.
     */
    private val textOffsetY = -ScreenUtils2.dpToPxInt(2f)
    private var textStrokeColor = Color.WHITE
    private val textStrokeWidth = ScreenUtils2.dpToPxInt(2f).toFloat()

    // dialog
    private val DIALOG_WIDTH = ScreenUtils2.dpToPxInt(54F)

    // Icon
    private val ICON_SIZE = ScreenUtils2.dpToPxInt(22F)

    // Icon File
    val DIGG_ICON_PATH = OfflineResources.getResourceUrl("/digg/live_digg_double_like_stmosphere.webp")
    val DIGG_BEGIN_ICON_PATH = OfflineResources.getResourceUrl("/digg/live_digg_double_like_stmosphere_begin.webp")

    /**
     * 绘制圆形头像，并在底部画上 "+数量" 角标
     */
    fun drawBadge(avatar: Bitmap, number: Int): Bitmap {
        val mAvatarWidth: Int = AVATAR_WIDTH
        val mAvatarHeight: Int = AVATAR_HEIGHT

        // 设置输出的bitmap
        val output = Bitmap.createBitmap(mAvatarWidth, mAvatarHeight, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(output)

        val paint = Paint()
        paint.isAntiAlias = true

        // 设置输出的头像区域
        val rect = Rect(0, 0, mAvatarWidth, mAvatarWidth)
        val rectF = RectF(rect)
        // A corner radius of half the side turns the rounded square into a circle.
        val roundPx = (mAvatarWidth / 2).toFloat()

        // 清空画布
        canvas.drawARGB(0, 0, 0, 0)

        // 头像底色圆形
        paint.color = BORDER_COLOR
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

        // SRC_IN keeps avatar pixels only where the grey circle was already drawn, which clips the
        // avatar to the circle. It only works because the circle is drawn first.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(avatar, null, rect, paint)

        // show border
        paint.color = strokeColor
        // The xfermode is still SRC_IN here, so the outer half of the centred stroke lands on
        // transparent pixels and is dropped.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2, paint)

        // show count text
        val text = "+$number"
        // 文字画笔
        val textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = textSize
        //字体倾斜
        textPaint.textSkewX = -0.25f
        textPaint.isFakeBoldText = true

        val xPos = roundPx + textOffsetY
        // The baseline is raised by the font's bottom metric, so the lowest descender touches the
        // bitmap's bottom edge.
        val yPos = mAvatarHeight - textPaint.fontMetrics.bottom

        //描边画笔
        textPaint.style = Paint.Style.FILL_AND_STROKE
        textPaint.color = textStrokeColor
        textPaint.strokeWidth = textStrokeWidth
        canvas.drawText(text, xPos, yPos, textPaint)

        //前景画笔
        textPaint.color = TEXT_COLOR
        textPaint.strokeWidth = 0f
        canvas.drawText(text, xPos, yPos, textPaint)

        return output
    }

    /**
     * 把图标缩放到 ICON_SIZE 并按 SHAKE_ANGLES 中随机一个角度倾斜；返回倾斜后的图标，以及让它的中心
     * 仍落在原中心上的新位置（旋转后图标变大，位置向左上移动一半的增量）。
     */
    fun createTiltedIcon(bitmap: Bitmap, position: PointF): Pair<Bitmap, PointF> {
        val matrix = Matrix()
        // Both axes are scaled to ICON_SIZE whatever the source's aspect ratio, and the rotation
        // is applied after that.
        matrix.postScale(ICON_SIZE.toFloat() / bitmap.width, ICON_SIZE.toFloat() / bitmap.height)
        matrix.postRotate(SHAKE_ANGLES.random())
        val tilted = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // A tilted square has a larger bounding box. With ICON_SIZE at 66px and a 15° tilt, the
        // box is about 81px, so x and y each move back by about 7.5px.
        val newPosition = PointF(
            position.x - (tilted.width - ICON_SIZE) / 2F,
            position.y - (tilted.height - ICON_SIZE) / 2F
        )
        return Pair(tilted, newPosition)
    }

    /**
     * Animated images start playing as soon as they load.
     */
    fun buildController(uri: Uri): AbstractDraweeController<Any, Any> {
        return Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setAutoPlayAnimations(true)
            .build()
    }

}
