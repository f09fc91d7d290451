/*
 * Draws a filled rounded-rectangle bubble, with an optional curved arrow on one edge, behind the
 * views it holds. onMeasure sizes the view from its first child plus a band of mInnerPadding on
 * every side, and stores the result in mWidth and mHeight. onDraw then calls createArrowMatrix,
 * which rebuilds mRoundRect inside that band and places the arrow path built in init; it paints
 * both into a cached offscreen bitmap. Most methods first pass their arguments to PatchProxy and
 * return its result instead when it reports isSupported.
 */
package app.ui.bubble

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import kotlin.math.max
import kotlin.math.min

/**
 * Instantiates a new Bubble layout.
 *
 * @param context the context
 */
class BubbleLayout(context: Context) : LinearLayout(context, null, 0) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * The companion fields are static, so every instance shares them, and each constructor's
         * init writes them again. mInnerPadding is both the inset of the rounded rectangle and the
         * length of the arrow, so the arrow fits inside that band.
         */
        private var mInnerPadding = 0 //内边框大小，方便后面画气泡上的箭头
        private var mArrowInset = 0
        @JvmField
        var mCornerRadius = 0f
        private var mArrowSize = 0f
        @JvmField
        var mMinWidth = 0
        @JvmField
        var mMinHeight = 0
    }

    lateinit var mFillPaint: Paint
    var mNeedShadow = false
    var mShadowColor = Color.BLACK
    private lateinit var mRoundRect: RectF
    lateinit var mPath: Path
    var mWidth = 0f
    var mHeight = 0f
    lateinit var mBubbleArrowPath: Path
    /**
     * Value in dp, converted to pixels by mPaddingPx and in onMeasure for mArrowInset.
     */
    var mPadding = 12f

    /** Where along the bubble's edge the popup puts the arrow, from its anchor. */
    var mAnchorOffset = 0f

    //箭头方向：0/1/2/3 分别对应箭头旋转 90°/0°/180°/270°
    private var mBubbleOrientation = 1
    private val mMaxOffset = 0.75f
    var mBgColor = 0
    private lateinit var mCanvas: Canvas
    /**
     * Offscreen target for onDraw; mCanvas always wraps the current bitmap.
     */
    private var mBitmap: Bitmap? = null
    var mNeedArrow = true
    var mNeedPath = true
    var mNeedAddColor = true
    var mNeedPressFade = false
    var mAdjustHeight = 0

    //是否使用默认样式的气泡框，false就是外部自定义的气泡形式
    var useDefaultView = true

    /**
     * 获取箭头偏移量
     *
     * @return the bubble offset
     */
    val bubbleOffset: Float
        get() {
            // When the patch proxy reports isSupported, its result replaces the whole getter body.
            val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102370)
            if (proxy.isSupported) return proxy.result as Float
            // Trace at density 2, where mArrowSize is 36px, mInnerPadding is 26px and mHeight is
            // 136: orientation 1 gives min(36, 136 - 26 - 36 = 74) = 36.
            val confOffset = max(mMaxOffset, mArrowSize)
            return when (mBubbleOrientation) {
                1 -> {
                    min(confOffset, mHeight - mInnerPadding - mArrowSize)
                }

                0 -> {
                    min(confOffset, mWidth - mInnerPadding - mArrowSize)
                }

                3 -> {
                    min(confOffset, mWidth - mInnerPadding - mArrowSize)
                }

                2 -> {
                    min(confOffset, mHeight - mInnerPadding - mArrowSize)
                }

                else -> {
                    // Orientations outside 0..3 give no offset.
                    0f
                }
            }
        }
    val mPaddingPx: Int
        get() {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102376)
            if (proxy.isSupported) return proxy.result as Int
            // With mPadding 12dp at density 2, this gives 24px.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mPadding, Resources.getSystem().displayMetrics).toInt()
        }
    /**
     * Integer division, so 26px of inner padding gives 13.
     */
    val padding: Int
        get() = mInnerPadding / 2

    init {
        if (!PatchProxy.proxy(arrayOf<Any?>(context, null), this, changeQuickRedirect, false, 102378).isSupported) {
            // These dp sizes are converted with the system display metrics, not the context's
            // resources.
            mInnerPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, Resources.getSystem().displayMetrics).toInt()
            mCornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics)
            mArrowSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, Resources.getSystem().displayMetrics)
            mMinWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics).toInt()
            mMinHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42f, Resources.getSystem().displayMetrics).toInt()
            mFillPaint = Paint()
            mPath = Path()
            mBubbleArrowPath = Path()
            mFillPaint.style = Paint.Style.FILL
            mFillPaint.strokeCap = Paint.Cap.BUTT
            mFillPaint.isAntiAlias = true
            mFillPaint.strokeJoin = Paint.Join.MITER
            mBgColor = ContextCompat.getColor(context, R.color.SDPrimary)
            mFillPaint.color = mBgColor
            // The view draws through a software layer, with mFillPaint as the layer paint.
            this.setLayerType(LAYER_TYPE_SOFTWARE, mFillPaint)
            if (mNeedShadow) {
                mFillPaint.setShadowLayer(96f, 0f, 4f, mShadowColor)
            }
            // The arrow path depends on mInnerPadding, so it must be built after that value is set
            // above.
            initBubbleArrowPath()
            this.setBackgroundColor(Color.TRANSPARENT)
            this.clipChildren = false
        }
    }

    /**
     * 箭头路径，按内边框大小缩放
     */
    private fun initBubbleArrowPath() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102372).isSupported) return
        mBubbleArrowPath.moveTo(0f, 0f)
        // One unit is a seventh of the inner padding, so the arrow reaches exactly mInnerPadding
        // (7 units) from its tip at the origin.
        val unit = mInnerPadding / 7f
        // The curve runs from the tip at (0,0) to the top of the base at (7u, -10u).
        mBubbleArrowPath.cubicTo(0f, unit * -2.5f, unit * 7f, unit * -4f, unit * 7f, unit * -10f)
        // The straight base spans 20 units at x = 7u, where it meets the edge of the rounded
        // rectangle.
        mBubbleArrowPath.lineTo(unit * 7f, 10f * unit)
        mBubbleArrowPath.cubicTo(unit * 7f, unit * 4f, 0f, unit * 2.5f, 0f, 0f)
        mBubbleArrowPath.close()
    }

    /**
     * Sets need add color.
     *
     * @param needFill the need fill
     */
    fun setNeedAddColor(needFill: Boolean) {
        mNeedAddColor = needFill
    }

    /**
     * Orientation 0 puts the arrow on the top edge pointing up, 1 on the left pointing left, 2 on
     * the right pointing right, and 3 on the bottom pointing down.
     */
    fun setBubbleOrientation(bubbleOrientation: Int) {
        mBubbleOrientation = bubbleOrientation
    }

    @SuppressLint("CI_DrawAllocation")
    public override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 102381).isSupported) return
        // The bitmap is created from the measured size and reused until that size changes. A zero
        // measured width or height makes createBitmap throw.
        if (mBitmap == null || mBitmap!!.width != measuredWidth || mBitmap!!.height != measuredHeight) {
            mBitmap = Bitmap.createBitmap(
                context.resources.displayMetrics, measuredWidth, measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            mCanvas = Canvas(mBitmap!!)
        }

        // mWidth and mHeight come from the last onMeasure, so a draw before any measure places the
        // arrow for a size of zero.
        val bubbleWidth = mWidth
        val bubbleHeight = mHeight
        // createArrowMatrix also assigns mRoundRect, which is lateinit, so it must run before the
        // path below reads it.
        val matrix = createArrowMatrix(bubbleWidth, bubbleHeight)

        if (mNeedShadow) {
            mFillPaint.setShadowLayer(2f, 2f, 5f, mShadowColor)
        }
        // SRC mode writes the fill colour as it is, replacing the pixels instead of blending over
        // them.
        mFillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        mFillPaint.color = mBgColor
        mFillPaint.style = Paint.Style.FILL

        mPath.reset()
        mPath.addRoundRect(mRoundRect, mCornerRadius, mCornerRadius, Path.Direction.CW)
        if (mNeedArrow) {
            // The arrow is added as a separate contour in the same path, so the fill covers the
            // rectangle and the arrow together.
            mPath.addPath(mBubbleArrowPath, matrix)
        }
        // Clearing to transparent erases the previous frame, since the bitmap is reused between
        // draws.
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        mCanvas.drawPath(mPath, mFillPaint)
        mFillPaint.xfermode = null

        // Only the finished bitmap reaches the real canvas, and child views are drawn after onDraw
        // on top of it.
        canvas.drawBitmap(mBitmap!!, 0f, 0f, null)
    }

    /**
     * 计算箭头的旋转与平移，同时更新气泡的圆角矩形区域
     */
    private fun createArrowMatrix(bubbleWidth: Float, bubbleHeight: Float): Matrix {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(bubbleWidth, bubbleHeight), this, changeQuickRedirect, false, 102384)
        if (proxy.isSupported) return proxy.result as Matrix
        // At density 2 this is max(0.75, 36 + 26) = 62.
        val maxOffset = max(mMaxOffset, mArrowSize + mInnerPadding)
        val matrix = Matrix()
        var top = bubbleHeight
        var left = bubbleWidth
        when (mBubbleOrientation) {
            // A 90° rotation turns the arrow's base from x = mInnerPadding to y = mInnerPadding,
            // with the tip on the top edge at x = left.
            0 -> {
                left = min(maxOffset, bubbleWidth - mInnerPadding - mArrowSize)
                matrix.postRotate(90f)
                top = 0f
            }

            1 -> {
                // For mHeight 136 at density 2, top = min(62, 136 - 26 - 36 = 74) = 62, so the tip
                // sits 62px down the left edge.
                top = min(maxOffset, bubbleHeight - mInnerPadding - mArrowSize)
                left = 0f
            }

            2 -> {
                top = min(maxOffset, bubbleHeight - mInnerPadding - mArrowSize)
                // left keeps bubbleWidth, so the rotated tip lands on the right edge and the base
                // at mWidth - mInnerPadding.
                matrix.postRotate(180f)
            }

            3 -> {
                left = min(maxOffset, bubbleWidth - mInnerPadding - mArrowSize)
                // top keeps bubbleHeight, so the tip lands on the bottom edge.
                matrix.postRotate(270f)
            }

            else -> {
                left = 0f
                top = 0f
            }
        }
        // This runs on every draw, centring the children and clearing their padding each time.
        setGravity(Gravity.CENTER)

        //计算气泡圆角矩形区域
        val bubbleRadius = mInnerPadding.toFloat()
        // The rectangle reads mWidth and mHeight directly rather than the parameters, which onDraw
        // sets equal to them.
        mRoundRect = RectF(
            bubbleRadius, bubbleRadius, mWidth - bubbleRadius,
            mHeight - bubbleRadius
        )
        // The translation is applied after the rotation, so the tip at the origin moves to exactly
        // (left, top).
        matrix.postTranslate(left, top)
        setPadding(0, 0, 0, 0)
        return matrix
    }

    @SuppressLint("CI_DrawAllocation")
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 102374).isSupported) return
        // The parent's measurement stands unless a dimension below is AT_MOST; EXACTLY and
        // UNSPECIFIED specs keep super's result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mArrowInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mPadding, Resources.getSystem().displayMetrics).toInt()

        val view = getChildAt(0) as? TextView
        val widthModel = MeasureSpec.getMode(widthMeasureSpec)
        val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        val widthModel2 = MeasureSpec.getMode(heightMeasureSpec)
        val measureHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Only text width is measured, not height; when the first child is not a TextView, the
        // width from super.onMeasure is used.
        val contentWidth = if (view != null) {
            view.paint.measureText(view.text.toString()).toInt() + view.paddingLeft + view.paddingRight
        } else {
            measuredWidth
        }
        val desiredWidth: Int
        val desiredHeight: Int
        if (useDefaultView) {
            // At density 2 with mMinWidth 80, mArrowInset 24 and mInnerPadding 26: text 100px
            // gives 100 + 48 + 52 = 200, while text 60px falls back to 80 + 52 = 132.
            desiredWidth = (if (contentWidth > mMinWidth) {
                contentWidth + mArrowInset * 2
            } else {
                mMinWidth
            }) + mInnerPadding * 2
            // The height ignores the content: at density 2 it is always 84 + 52 = 136.
            desiredHeight = mMinHeight + mInnerPadding * 2
        } else {
            val subView = getChildAt(0)
            // For a custom child, the child is wrapped in a PopupWindow and measured with
            // unspecified specs to get its natural size.
            val popupWindows = PopupWindow(subView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindows.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            desiredWidth = popupWindows.contentView.measuredWidth + mInnerPadding * 2
            desiredHeight = popupWindows.contentView.measuredHeight + mInnerPadding * 2
        }
        if (widthModel == MeasureSpec.AT_MOST && widthModel2 == MeasureSpec.AT_MOST) {
            setMeasuredDimension(desiredWidth, desiredHeight)
        } else if (widthModel == MeasureSpec.AT_MOST) {
            setMeasuredDimension(desiredWidth, measureHeight)
        } else if (widthModel2 == MeasureSpec.AT_MOST) {
            setMeasuredDimension(measureWidth, desiredHeight)
        }
        // These values feed createArrowMatrix and bubbleOffset on the next draw.
        mWidth = measuredWidth.toFloat()
        mHeight = measuredHeight.toFloat()

    }
}
