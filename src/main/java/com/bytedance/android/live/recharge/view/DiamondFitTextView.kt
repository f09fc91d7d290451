/*
 * Shows an amount followed by a unit suffix in one text view, with the suffix drawn at its own
 * pixel size and color through spans. setFitText stores the amount, suffix and color resource,
 * then builds the spanned text. When fixSize is set, it goes through applyTextSize instead, which
 * picks the whole view's text size from the amount's length and then builds the spans.
 * onSizeChanged repeats applyTextSize with the stored values when the width changes. The
 * constructor reads the suffix size from XML attributes and records the base text size used for
 * short amounts.
 */
package com.bytedance.android.live.recharge.view

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import app.common.util.ResUtil
import com.bytedance.android.live.core.widget.LiveTextView
import com.bytedance.android.live.recharge.R

/**
 * @des 充值页面固定放置金币数量的控件，该控件文本大小根据文字长度动态调整
 */
class DiamondFitTextView : LiveTextView {
    /**
     * Amount and suffix from the last setFitText call, which onSizeChanged reuses to rebuild the
     * text.
     */
    private var text: String? = null
    private var suffix: String? = null
    private var textColorRes = 0
    /**
     * Pixel size for the suffix span; while it is zero, setSpannableText leaves the text
     * unchanged.
     */
    private var desTextSize = 0f
    private var paint: Paint? = null
    /**
     * Base text size in pixels, read at construction before any applyTextSize call changes it.
     */
    private var textSize = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paint = TextPaint()
        if (attrs != null) {
            // Without attributes, desTextSize stays 0 until setDesTextSize is called, so no text
            // is shown through setFitText.
            val t = context.obtainStyledAttributes(
                attrs,
                R.styleable.garvinia_DiamondFitTextView
            )
            // Falls back to 13dp, in pixels, when the attribute is absent.
            desTextSize = t.getDimensionPixelSize(
                R.styleable.garvinia_DiamondFitTextView_garvinia_fit_des_text_size,
                ResUtil.dpToPxInt(13f)
            ).toFloat()
            t.recycle()
        }
        initPaint()
    }

    private fun initPaint() {
        val textPaint = TextPaint()
        // Copies the view's current paint settings into a separate TextPaint object.
        textPaint.set(getPaint())
        this.paint = textPaint
        textSize = getTextSize()
    }

    /**
     * @des 获取父布局宽度减去其他子 View 宽度后的可用宽度
     */
    private val availableWidth: Int
        private get() {
            val parent = parent
            return if (parent is ViewGroup) {
                if (parent.width == 0) {
                    0
                } else {
                    val childCount = parent.childCount
                    var totalWidth = 0
                    for (i in 0 until childCount) {
                        if (parent.getChildAt(i) != this) {
                            totalWidth += parent.getChildAt(i).width
                        }
                    }
                    // Parent width minus all sibling widths minus a 20px margin; for example,
                    // parent 400 with siblings of 120 and 60 gives 200.
                    parent.width - totalWidth - 20
                }
            } else {
                0
            }
        }

    /**
     * 动态调整文字大小
     * @param sourceText  文字内容
     * @param srcSuffix   文字后缀
     */
    fun applyTextSize(sourceText: String?, srcSuffix: String?) {
        // Text longer than five characters switches to a fixed 15dp size; shorter text returns to
        // the size captured in initPaint.
        val size = if (sourceText != null && sourceText.length > 5) ResUtil.dpToPxInt(15f).toFloat() else this.textSize
        // The unit is pixels because both candidate sizes are already converted.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        // Passes fixSize false so the spans are built here rather than looping back into
        // applyTextSize.
        setSpannableText(sourceText, desTextSize, false)
    }

    /**
     * @param t            充值数额 字符串
     * @param coinUnit     展示金币的单位 如钻石、金币
     * @param textColorRes 金币单位的颜色资源
     */
    fun setFitText(t: String?, coinUnit: String?, textColorRes: Int, fixSize: Boolean) {
        text = t
        suffix = coinUnit
        this.textColorRes = textColorRes
        setSpannableText(t, desTextSize, fixSize)
    }

    fun setSpannableText(sourceText: String?, srcDesTextSize: Float, fixSize: Boolean) {
        // Null or empty text, or a zero suffix size, keeps whatever text is already shown.
        if (TextUtils.isEmpty(sourceText) || srcDesTextSize == 0f) {
            return
        }
        if (fixSize) {
            applyTextSize(sourceText, suffix)
        } else {
            val text = "$sourceText$suffix"
            val builder = SpannableStringBuilder(text)
            val sizeSpan = AbsoluteSizeSpan(srcDesTextSize.toInt())
            // The suffix span runs from the end of the amount to the end of the joined string; for
            // "120" plus a five-character suffix, it covers indexes 3 to 8.
            builder.setSpan(sizeSpan, sourceText!!.length, sourceText.length + suffix!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            //设置后缀文字的颜色
            val colorSpan = ForegroundColorSpan(
                ResUtil.getColor(
                    textColorRes
                )
            )
            builder.setSpan(colorSpan, sourceText.length, sourceText.length + suffix!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setText(builder)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only width changes trigger a rebuild; height-only changes are ignored.
        if (w != oldw) {
            val parent = parent
            applyTextSize(text, suffix)
        }
    }

    fun setDesTextSize(size: Float) {
        desTextSize = size
    }
}
