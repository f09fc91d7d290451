/*
 * Top-level helpers build small widgets: a bordered link label, a single-line input field, and a
 * getter that reads an Int back from a text view, plus an extension that adds a Disposable to a
 * CompositeDisposable. Each helper checks one or two PatchProxy hooks through the shared top-level
 * changeQuickRedirect, and it returns the hook's result when that hook reports support. The two
 * view builders add the new view to their receiver before returning it, so callers get a view that
 * is already attached.
 */
package app.chat.panel

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.dpToPxInt
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.common.util.dpToPx

/**
 * The hooks in this file pass this field with a null receiver and a true flag, unlike the member
 * hooks in the other classes, which pass this and false.
 */
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun Disposable.addDisposable(compositeDisposable: CompositeDisposable): Boolean {
    val result = PatchProxy.proxy(
        arrayOf<Any?>(
            this,
            compositeDisposable
        ), null, changeQuickRedirect, true, 85136
    )
    if (result.isSupported) {
        return result.result as Boolean
    }
    // second hook belongs to the inlined helper body
    val innerResult = PatchProxy.proxy(
        arrayOf<Any?>(
            this,
            compositeDisposable
        ), null, changeQuickRedirect, true, 85134
    )
    return if (innerResult.isSupported) {
        innerResult.result as Boolean
    } else compositeDisposable.add(this)
}

fun LinearLayout.createLinkView(linkText: CharSequence, clickAction: ((View) -> Unit)?): View {
    val result = PatchProxy.proxy(
        arrayOf<Any?>(
            this,
            linkText,
            clickAction
        ), null, changeQuickRedirect, true, 85133
    )
    if (result.isSupported) {
        return result.result as View
    }
    // second hook belongs to the inlined helper body
    val innerResult = PatchProxy.proxy(
        arrayOf<Any?>(
            this,
            linkText,
            clickAction
        ), null, changeQuickRedirect, true, 85142
    )
    return if (innerResult.isSupported) {
        innerResult.result as View
    } else TextView(context).apply {
        text = linkText

        background = GradientDrawable().apply {
            setStroke(1.dpToPxInt(), Color.WHITE)
            cornerRadius = 3.dpToPx()
            // A state list takes the first entry that matches, so a pressed label fills yellow,
            // and the empty state set matches every other case and leaves the label transparent.
            setColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf()
                    ), intArrayOf(Color.YELLOW, Color.TRANSPARENT)
                )
            )
        }

        val padding = 6.dpToPxInt()
        setPadding(padding, padding, padding, padding)
        setTextColor(Color.WHITE)
        // A null clickAction leaves no listener on the label instead of wrapping a function that
        // does nothing.
        setOnClickListener(if (clickAction != null) ClickListenerAdapter(clickAction) else null)
    }.also {
        addView(it)
    }
}

fun ViewGroup.createInputField(contentText: CharSequence, hintText: String? = null, init: (EditText.() -> Unit) = NoOpEditTextAction): EditText {
    val result = PatchProxy.proxy(
        arrayOf<Any?>(
            this,
            contentText,
            hintText,
            init
        ), null, changeQuickRedirect, true, 85131
    )
    return if (result.isSupported) {
        result.result as EditText
    } else EditText(context).apply {
        if (hintText != null) {
            hint = hintText
            setHintTextColor(Color.WHITE)
        }

        setText(contentText)

        setTextColor(Color.YELLOW)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setSingleLine()
        // This width is in raw pixels, while the border and padding go through the dp conversions.
        width = 200
        gravity = Gravity.CENTER_HORIZONTAL
        background = GradientDrawable().apply {
            setStroke(1.dpToPxInt(), Color.GRAY)
        }

        val padding = 0.dpToPxInt()
        setPadding(padding, padding, padding, padding)
        // init runs after every default above is set, so a caller's block can override the text,
        // colour, size or padding; the default NoOpEditTextAction changes nothing.
        init()
    }.also { addView(it) }
}

@Suppress("UNCHECKED_CAST")
fun createIntGetter(view: TextView, defaultValue: Int = 0): () -> Int {
    val result = PatchProxy.proxy(
        arrayOf<Any?>(view, defaultValue), null, changeQuickRedirect, true, 85130
    )
    return if (result.isSupported) {
        result.result as () -> Int
    } else TextValueIntGetter(view, defaultValue)
}
