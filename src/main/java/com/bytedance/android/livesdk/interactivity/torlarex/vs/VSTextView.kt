/*
 * A text view that passes every touch event to a GestureDetector driven by a
 * TorlaRexGestureListener, which receives this view. The click, double-click and long-click
 * callbacks are stored in fields and exposed through matching properties. On a cancel event the
 * pressed link span is reset before the event is passed on. findSpanAt maps a touch point to a
 * text offset and returns the last LinkSpan there, but only when the point lies within the
 * horizontal extent of a line. Inter-word justification is enabled on API 26 and above.
 */
package com.bytedance.android.livesdk.interactivity.torlarex.vs

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import app.live.list.holder.LinkSpan
import app.live.torlarex.text.TorlaRexGestureListener
import app.live.text.SafeLinkMovementMethod
import app.live.sdk.core.interactivity.text.SpanHelper
import com.bytedance.android.livesdk.chatroom.ui.NoMoreSpaceTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class VSTextView : NoMoreSpaceTextView {
    /**
     * On ACTION_CANCEL its visited flag is cleared and the field is nulled.
     */
    @JvmField
    var pressedSpan: LinkSpan? = null
    /**
     * Each callback takes the touch event and returns a Boolean; each is null until set, directly
     * or through the properties below.
     */
    @JvmField
    var contentClickListener: ((MotionEvent) -> Boolean)? = null
    @JvmField
    var contentDoubleClickListener: ((MotionEvent) -> Boolean)? = null
    @JvmField
    var contentLongClickListener: ((MotionEvent) -> Boolean)? = null

    @JvmField
    var isMeasured = false
    /**
     * Declared before gestureDetector so it is already built when the detector is created from it.
     */
    @JvmField
    val gestureListener: GestureDetector.SimpleOnGestureListener = TorlaRexGestureListener(this)
    @JvmField
    val gestureDetector = GestureDetector(context, gestureListener)

    /**
     * The three properties read and write the same fields as the JVM fields above, so both access
     * paths share one value.
     */
    var onTextContentClick: ((MotionEvent) -> Boolean)?
        get() = contentClickListener
        set(value) {
            contentClickListener = value
        }

    var onTextContentDoubleClick: ((MotionEvent) -> Boolean)?
        get() {
            return contentDoubleClickListener
        }
        set(value) {
            contentDoubleClickListener = value
        }

    var onTextContentLongClick: ((MotionEvent) -> Boolean)?
        get() {
            return contentLongClickListener
        }
        set(value) {
            contentLongClickListener = value
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    init {
        // justificationMode exists only from API 26, so older devices keep the default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
    }

    /**
     * Returned as the default movement method unless the proxy supplies another.
     */
    override fun getDefaultMovementMethod(): MovementMethod {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71081)
        if (result.isSupported) {
            return result.result as MovementMethod
        }
        return SafeLinkMovementMethod.getInstance()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val result = PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 71082)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val text = this.text
        val spannable = if (text is Spannable) text else null

        // A null event gives a null action, which skips the reset and still goes to the detector.
        val action = event?.actionMasked
        if (action == MotionEvent.ACTION_CANCEL) {
            pressedSpan?.visited = false
            invalidate()
            pressedSpan = null
            // Clearing the selection removes the link highlight left by the pressed span.
            spannable?.let { Selection.removeSelection(it) }
        }

        // The return value is always the detector's result, including for cancel events.
        return gestureDetector.onTouchEvent(event)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 查找触摸点位置上的最后一个 LinkSpan。
         */
        @JvmStatic
        fun VSTextView.findSpanAt(event: MotionEvent): LinkSpan? {
            // Two proxy checks run in turn, the first on the receiver and event as a static call
            // and the second on the event as an instance call; either can supply the result
            // instead.
            val result = PatchProxy.proxy(
                arrayOf<Any>(this, event),
                null,
                changeQuickRedirect,
                true,
                71079
            )
            if (result.isSupported) {
                return result.result as LinkSpan?
            }
            val spanResult = PatchProxy.proxy(
                arrayOf<Any>(event),
                this,
                changeQuickRedirect,
                false,
                71084
            )
            if (spanResult.isSupported) {
                return spanResult.result as LinkSpan?
            }
            return this.let {
                val text = it.text
                val spanned = if (text is Spanned) text else null
                // A text that is not Spanned cannot carry link spans, so the function returns
                // null.
                spanned?.run {
                    // Example: a touch at x=50 with totalPaddingLeft 8 and scrollX 0 gives x=42 in
                    // layout coordinates; y is adjusted the same way.
                    var x = event.x.toInt()
                    var y = event.y.toInt()
                    x -= it.totalPaddingLeft
                    y -= it.totalPaddingTop
                    x += it.scrollX
                    y += it.scrollY

                    val layout = it.layout
                    // A y below the last line maps to the last line, so only the horizontal bounds
                    // check below filters out misses.
                    val line = layout.getLineForVertical(y)
                    val off = layout.getOffsetForHorizontal(line, x.toFloat())
                    // A touch left of the line's start or right of its end is not on any text, so
                    // no span is returned there.
                    if (layout.getLineLeft(line) <= x && x <= layout.getLineRight(line)) {
                        // Start and end are both the touched offset; lastOrNull returns null when
                        // no span is found or the helper returns null.
                        SpanHelper.getSortedSpans(this, off, off, LinkSpan::class.java)?.lastOrNull()
                    } else {
                        null
                    }
                }
            }
        }
    }
}
