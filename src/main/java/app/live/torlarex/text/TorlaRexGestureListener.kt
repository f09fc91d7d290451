/*
 * Routes gestures on a VSTextView to span clicks or the view's content callbacks. onDown finds the
 * span under the finger, marks it visited and selects its text. When no double-click handler is
 * set, onSingleTapUp fires the click at once and sets isMeasured, so the later
 * onSingleTapConfirmed only clears that flag. Otherwise single taps, double taps and long presses
 * each try the span first and fall back to the view's callback. State shared between callbacks
 * lives on the view as pressedSpan and isMeasured.
 */
package app.live.torlarex.text

import android.text.Selection
import android.text.Spannable
import android.view.GestureDetector
import android.view.MotionEvent
import com.bytedance.android.livesdk.interactivity.torlarex.vs.VSTextView
import com.bytedance.android.livesdk.interactivity.torlarex.vs.VSTextView.Companion.findSpanAt
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TorlaRexGestureListener(val textView: VSTextView) : GestureDetector.SimpleOnGestureListener() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onDown(event: MotionEvent): Boolean {
        // Each callback first offers its arguments to PatchProxy under its own id; when the result
        // reports isSupported, that result replaces the whole body.
        val result = PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 71074)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Clearing isMeasured at the start of every gesture keeps a flag left by an earlier tap
        // from swallowing this gesture's confirmed tap.
        textView.isMeasured = false
        // The previous span is un-marked before pressedSpan is replaced, so at most one span stays
        // visited.
        textView.pressedSpan?.visited = false
        textView.pressedSpan = null
        val span = textView.findSpanAt(event)
        if (span != null) {
            textView.pressedSpan = span
            span.visited = true
            (textView.text as? Spannable)?.let {
                Selection.setSelection(it, it.getSpanStart(span), it.getSpanEnd(span))
            }
        }
        // Returning true from onDown keeps the detector tracking the gesture, so later tap,
        // double-tap and long-press callbacks arrive.
        return true
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 71076)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A true flag means onSingleTapUp already delivered this click, so the flag is consumed
        // and false returned to avoid a second click.
        if (textView.isMeasured) {
            // reset
            textView.isMeasured = false
            return false
        }
        var handled = false
        val span = textView.findSpanAt(event)
        // The span wins. The content callback runs only when no span is hit or the span's
        // handleClick returns false, for example a tap on plain text.
        if (span?.handleClick(textView) == true) {
            handled = true
        } else if (textView.onTextContentClick?.invoke(event) == true) {
            handled = true
        }
        return handled
    }

    override fun onLongPress(event: MotionEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 71077).isSupported) {
            return
        }
        val span = textView.findSpanAt(event)
        // A long press reaches onTextContentLongClick when no span is found or the span declines
        // it.
        if (span == null || !span.handleLongClick(textView)) {
            textView.onTextContentLongClick?.invoke(event)
        }
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 71075)
        if (result.isSupported) {
            return result.result as Boolean
        }
        var handled = false
        val span = textView.findSpanAt(event)
        // Same order as single taps: span first, then onTextContentDoubleClick.
        if (span?.handleDoubleClick(textView) == true) {
            handled = true
        } else if (textView.onTextContentDoubleClick?.invoke(event) == true) {
            handled = true
        }
        return handled
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 71078)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (textView.onTextContentDoubleClick == null) {
            // without a double-click handler the click is handled here, so onSingleTapConfirmed skips it
            val pressedSpan = textView.pressedSpan
            if (pressedSpan != null) {
                pressedSpan.handleClick(textView)
                // The flag is set whether or not the span reports the click as handled, and the
                // span found in onDown is used rather than a new lookup.
                textView.isMeasured = true
            } else {
                textView.onTextContentClick?.invoke(event)
                textView.isMeasured = true
            }
        }
        // reset
        textView.pressedSpan?.visited = false
        // The view is invalidated after visited is cleared, so the pressed look is redrawn away.
        textView.invalidate()
        textView.pressedSpan = null
        // SimpleOnGestureListener's default returns false.
        return super.onSingleTapUp(event)
    }
}
