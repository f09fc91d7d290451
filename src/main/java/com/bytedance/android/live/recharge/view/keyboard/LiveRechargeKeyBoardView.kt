/*
 * Draws and drives a numeric keypad for entering recharge amounts, built on the platform
 * KeyboardView with a layout loaded from XML. onDraw walks every key and picks a drawing path by
 * its primary code: the delete key gets a background and a centered icon, the done key gets its
 * own background and a label, and all other keys get a shared background and a label. drawKeyLabel
 * uses measureTextSize to shrink each line until it fits the key. One Paint is reused and
 * rewritten for every key, the '3' key's right edge is stored for widening the '0' key, and the
 * delete icon bounds are computed once and cached. Key events go to a RechargeKeyListener; of the
 * setters, only setDoneLabel forces a redraw.
 */
package com.bytedance.android.live.recharge.view.keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import com.bytedance.android.live.recharge.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.recharge.input.RechargeKeyListener
import app.common.util.ResUtil
import kotlin.math.abs

/**
 * The view is its own OnKeyboardActionListener, so every key event reaches onKey, onPress and the
 * other callbacks below.
 */
class LiveRechargeKeyBoardView(context: Context, attrs: AttributeSet?) : KeyboardView(context, attrs),
    KeyboardView.OnKeyboardActionListener {

    /**
     * Stays null until setKeyboardListener is called; until then, presses and key events are
     * dropped silently.
     */
    private var listener: RechargeKeyListener? = null
    private var showFastPayment = false
    /**
     * Filled on the first delete-key draw and never cleared, so later draws reuse the same
     * rectangle.
     */
    private var deleteIconBounds: Rect? = null
    /**
     * Written only while the '3' key is drawn and read when the '0' key is drawn, so '3' must come
     * before '0' in the layout's key order.
     */
    private var threeKeyRight = 0
    /**
     * When true, drawDoneKey picks the shallow done background.
     */
    private var inputStatus = false

    private var paintTextSize = ResUtil.dpToPxInt(18f) //画笔size
    private var paintColor = ResUtil.getColor(R.color.garvinia_recharge_diamond_color) //画笔color
    private val boldTypeface = Typeface.DEFAULT_BOLD //bold字体
    private val normalTypeface: Typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) //regular字体

    /**
     * While blank, the done key keeps the label from the XML layout.
     */
    private var doneLabel: String = ""

    private var paint: Paint? = null //画笔

    init {
        val keyboard = Keyboard(context, R.xml.garvinia_custom_key_board_number)
        setKeyboard(keyboard)
        isEnabled = true
        isFocusable = true
        // Popup previews are off, because every key is painted by onDraw instead.
        isPreviewEnabled = false
        onKeyboardActionListener = this
        initPaint()
    }

    /**
     * 初始化画笔
     */
    private fun initPaint() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { // 抗锯齿
            textAlign = Paint.Align.CENTER // 以x坐标为中心水平居中绘制
        }
        // These starting values are only defaults; drawKeyLabel and measureTextSize overwrite
        // size, color and typeface for each key.
        paint?.textSize = paintTextSize.toFloat()
        paint?.color = paintColor
        paint?.typeface = boldTypeface
    }

    /**
     * 画按键文本
     * @param key 按键
     * @param canvas 画布
     * @param textSize 文本大小
     * @param textColor 文本颜色
     * @param offsetX 文本绘制位置的x偏移
     */
    private fun drawKeyLabel(
        key: Keyboard.Key,
        canvas: Canvas,
        textSize: Int,
        textColor: Int,
        offsetX: Int
    ) {
        if (TextUtils.isEmpty(key.label)) return
        // Every key shares this one Paint, so each call must set all of its attributes again.
        val textPaint = paint ?: return
        textPaint.apply {
            this.textSize = textSize.toFloat()
            color = textColor
            typeface = boldTypeface
        }
        val fontMetrics = textPaint.fontMetrics
        // top is negative, so this is the full glyph box height, used as the step between lines.
        val lineHeight = fontMetrics.bottom - fontMetrics.top // 行高 = bottom - top

        // 根据文本中的换行符切分并检查是否需要缩放字体大小
        val lines = key.label.toString().split("\n")
        lines.takeIf { it.isNotEmpty() }
            ?.forEachIndexed { index, s ->
                // 检查文本宽度，超过一个键稍微缩小下字体大小
                measureTextSize(
                    s,
                    textSize,
                    key.width
                )

                // With an odd count, the middle line sits centered on the key and the rest step
                // one lineHeight up or down. For 3 lines, lines.size / 2 is 1, so indexes 0, 1 and
                // 2 are offset by -1, 0 and +1 lineHeight.
                if (lines.size % 2 == 1) {
                    // 绘制基线Y值 = key.y + key.height / 2 + lineHeight / 2 - fontMetrics.bottom + (index - n / 2) * lineHeight
                    val y = key.y + key.height / 2.0 + lineHeight / 2 - fontMetrics.bottom +
                            (index - lines.size / 2) * lineHeight
                    canvas.drawText(
                        s,
                        (key.x + key.width / 2 + offsetX).toFloat(),
                        y.toFloat(),
                        textPaint
                    )
                } else {
                    // On the done key in fast-payment mode, every line after the first uses the
                    // small regular font. This runs after measureTextSize, so those lines are not
                    // shrunk to fit; the paint keeps this font until the next drawKeyLabel call
                    // resets it.
                    if (key.codes[0] == Keyboard.KEYCODE_DONE && showFastPayment && index > 0) {
                        textPaint.typeface = normalTypeface
                        textPaint.textSize = fastPaymentTextSize.toFloat()
                    }
                    // 上半部分文字 y = key.y + key.height / 2 - fontMetrics.bottom - (n / 2 - index - 1) * lineHeight ===> (index 0 ~ n/2-1)
                    // 下半部分文字 y = key.y + key.height / 2 + |fontMetrics.top| + (index - n / 2) * lineHeight ===> (index n/2 ~ n-1)
                    val y: Double = if (index < lines.size / 2) {
                        key.y + key.height / 2.0 - fontMetrics.bottom -
                                (lines.size / 2 - index - 1) * lineHeight
                    } else {
                        key.y + key.height / 2.0 + abs(fontMetrics.top) +
                                (index - lines.size / 2) * lineHeight
                    }
                    canvas.drawText(
                        s,
                        (key.x + key.width / 2 + offsetX).toFloat(),
                        y.toFloat(),
                        textPaint
                    )
                }
            }
    }

    /**
     * 按需将按键文本字体大小缩小至适合按键宽度
     * @param text 按键文本
     * @param textSize 按键文本大小
     * @param width 按键宽度
     */
    private fun measureTextSize(text: String, textSize: Int, width: Int) {
        paint?.apply {
            this.textSize = textSize.toFloat()
            //缩放至指定宽度，单位px
            while (measureText(text) > width - keyPadding * 2) {
                this.textSize -= 1
            }
        }
    }

    /**
     * 画按键背景
     */
    private fun drawKeyBackground(key: Keyboard.Key, canvas: Canvas) {
        // Both drawables are fetched on every call, so the bounds and state set below apply only
        // to this draw.
        val commonBackground =
            ResUtil.getDrawable(R.drawable.garvinia_bg_custom_key_board_key_normal)
        val ripple = ResUtil.getDrawable(R.drawable.garvinia_bg_custom_key_board_number)

        var keyX = key.x + key.width

        // 0键的右边界扩展到3键的右边界
        if (key.codes[0] == 51) {
            threeKeyRight = keyX
        }
        if (key.codes[0] == '0'.code) {
            keyX = threeKeyRight
        }

        commonBackground.setBounds(key.x, key.y, keyX, key.y + key.height)
        commonBackground.draw(canvas)

        // 按下时会出现的ripple背景
        ripple.setBounds(key.x, key.y, keyX, key.y + key.height)
        // Copying the key's drawable state makes the ripple show its pressed look while the key is
        // held.
        ripple.state = key.currentDrawableState
        ripple.draw(canvas)
    }

    /**
     * 画删除图标
     */
    private fun drawDeleteIcon(
        key: Keyboard.Key,
        canvas: Canvas,
        drawable: Drawable?,
        iconHeight: Int,
        iconWidth: Int
    ) {
        if (drawable == null) return
        var intrinsicWidth = iconWidth // 设置了就用设置的值
        var intrinsicHeight = iconHeight // 设置了就用设置的值
        // Sizing runs only when no bounds are cached. A size of zero or less falls back to the
        // drawable's intrinsic size.
        if (deleteIconBounds == null || deleteIconBounds?.isEmpty == true) {
            // 没有设置，就使用drawable的原始值
            if (intrinsicWidth <= 0) {
                intrinsicWidth = drawable.intrinsicWidth
            }
            if (intrinsicHeight <= 0) {
                intrinsicHeight = drawable.intrinsicHeight
            }
            //根据键盘的行高和列宽限制最大宽高
            if (intrinsicWidth > key.width) {
                //如果drawable宽超过限制，根据比例缩放
                val ratio = key.width * 1f / intrinsicWidth
                intrinsicWidth = key.width
                intrinsicHeight = (ratio * intrinsicHeight).toInt()
            } else if (intrinsicHeight > key.height) {
                //高度同理
                val ratio = key.height * 1f / intrinsicHeight
                intrinsicHeight = key.height
                intrinsicWidth = (ratio * intrinsicWidth).toInt()
            }
            // 设置控制Bounds
            val drawableLeft = key.x + key.width / 2 - intrinsicWidth / 2
            val drawableTop = key.y + key.height / 2 - intrinsicHeight / 2
            val drawableRight = drawableLeft + intrinsicWidth
            val drawableBottom = drawableTop + intrinsicHeight
            deleteIconBounds = Rect(drawableLeft, drawableTop, drawableRight, drawableBottom)
        }

        //画删除图标
        if (deleteIconBounds != null && deleteIconBounds?.isEmpty == false) {
            drawable.bounds = deleteIconBounds
            drawable.draw(canvas)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The base class draws the default keys first; the loop then paints over each one.
        super.onDraw(canvas)
        val keyboard = keyboard
        for (key in keyboard.keys) {
            when {
                key.codes[0] == Keyboard.KEYCODE_DELETE -> {
                    //删除键
                    drawKeyBackground(key, canvas)
                    val trashCan = ResUtil.getDrawable(R.drawable.garvinia_custom_key_board_delete)
                    drawDeleteIcon(key, canvas, trashCan, deleteIconHeight, deleteIconWidth)
                }
                key.codes[0] == Keyboard.KEYCODE_DONE -> {
                    //支付键
                    if (!doneLabel.isBlank()) key.label = doneLabel
                    drawDoneKey(key, canvas, inputStatus)
                    drawKeyLabel(
                        key,
                        canvas,
                        doneKeyTextSize,
                        doneLabelColor,
                        0
                    )
                }
                else -> {
                    //数字键
                    drawKeyBackground(key, canvas)
                    drawKeyLabel(key, canvas, keyTextSize,
                        keyTextColor, 0)
                }
            }
        }
    }

    override fun onKey(primaryCode: Int, keyCodes: IntArray) {
        // Digit keys rely on their code being the character code, for example 49 becomes "1", and
        // that string is passed to onInput.
        val c = primaryCode.toChar()
        Log.i("RechargeKeyBoardView", "onKey, primaryCode=$primaryCode, toChar=$c")
        when (primaryCode) {
            Keyboard.KEYCODE_DELETE -> listener?.onDelete()
            Keyboard.KEYCODE_DONE -> listener?.onConfirm()
            else -> listener?.onInput(c.toString())
        }
    }

    override fun swipeRight() {
    }

    override fun swipeLeft() {
    }

    override fun swipeUp() {
    }

    override fun swipeDown() {
    }

    override fun onPress(primaryCode: Int) {
        // Called on every key press, delete and done included, before onKey fires.
        listener?.vibrate()
    }

    override fun onRelease(primaryCode: Int) {
    }

    override fun onText(text: CharSequence) {
    }

    /**
     * Does not call invalidate, so the done background changes only on the next redraw.
     */
    fun setInputStatus(inputStatus: Boolean) {
        this.inputStatus = inputStatus
    }

    fun setKeyboardListener(listener: RechargeKeyListener) {
        this.listener = listener
    }

    fun setDoneLabel(label: String) {
        this.doneLabel = label
        invalidate()
    }

    /**
     * Like setInputStatus, this takes effect only on the next redraw.
     */
    fun setShowFastPayment(show: Boolean) {
        showFastPayment = show
    }

    /**
     * 画支付按键，点击后颜色加深
     * @param key 按键
     * @param canvas 画布
     * @param inputStatus 输入信息是否合理
     */
    private fun drawDoneKey(key: Keyboard.Key, canvas: Canvas, inputStatus: Boolean) {
        // 按键底层背景图
        val commonBackground =
            ResUtil.getDrawable(R.drawable.garvinia_bg_custom_key_board_key_normal)
        // An opaque base layer goes down first, under the done background drawn on top of it.
        commonBackground.setBounds(key.x, key.y, key.x + key.width, key.y + key.height)
        commonBackground.draw(canvas)

        // 按键的背景图
        var background = ResUtil.getDrawable(R.drawable.garvinia_bg_custom_key_board_done)
        // true selects the shallow background; false keeps the default done background.
        if (inputStatus) {
            background = ResUtil.getDrawable(R.drawable.garvinia_bg_custom_key_board_done_shallow)
        }
        background.setBounds(key.x, key.y, key.x + key.width, key.y + key.height)
        background.state = key.currentDrawableState // 设置被按时背景
        background.draw(canvas)
    }

    /**
     * These sizes are converted from dp once, when the class is loaded, and shared by every
     * instance.
     */
    companion object {
        private val keyTextSize = ResUtil.dpToPxInt(18f) // 数字键字体大小
        private val doneKeyTextSize = ResUtil.dpToPxInt(15f) // 支付键字体大小
        private val deleteIconWidth = ResUtil.dpToPxInt(20f) // 删除图标宽
        private val deleteIconHeight = ResUtil.dpToPxInt(15f) // 删除图标高
        private val keyPadding = ResUtil.dpToPxInt(6f) // 键盘支付按键内的边距
        private val fastPaymentTextSize = ResUtil.dpToPxInt(10f) // 支付键下文的提示文案大小
        /**
         * A var, but nothing here reassigns it, so the done label is always drawn in white.
         */
        private var doneLabelColor = Color.WHITE // 支付键文本颜色
        private val keyTextColor = ResUtil.getColor(R.color.garvinia_recharge_diamond_color) // 按键文本颜色
    }
}
