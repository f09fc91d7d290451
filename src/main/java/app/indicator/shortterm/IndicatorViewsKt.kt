/*
 * Extension helpers that build Android views in code and attach them to a parent ViewGroup, plus a
 * few small view and RxJava utilities. Each add* helper creates its view with the parent's
 * context, applies the caller's configuration lambda, and only then adds the view to the parent.
 * It returns the new view, so calls can be nested to build a tree.
 */
package app.indicator.shortterm

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.common.util.JellyBeanV16Compat
import com.bytedance.common.utility.UIUtils

import app.common.util.dpToPxInt
import app.event3.ObservableValueCell
import app.feature.icon.IconManager

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.common.util.dpToPx

fun ViewGroup.addLinearLayout(orientation: Int, block: LinearLayout.() -> Unit): LinearLayout =
    LinearLayout(context).also { add ->
        add.orientation = orientation
        // If the block sets layoutParams, addView keeps them; otherwise the parent supplies its
        // default params.
        block.invoke(add)
        addView(add)
    }

fun ViewGroup.addTextView(text: CharSequence = "", block: TextView.() -> Unit = EmptyTextViewConfigurer): TextView = TextView(context).also { view ->
    view.text = text
    block.invoke(view)
    addView(view)
}

fun ViewGroup.addButton(
    text: CharSequence = "",
    binder: TextView.() -> Unit = EmptyTextViewConfigurer,
    block: TextView.() -> Unit = EmptyTextViewConfigurer
): View = TextView(context).also { btn ->
    btn.text = text
    val btnBg = GradientDrawable().also { drawable ->
        drawable.setStroke(1.dpToPxInt(), Color.WHITE)
        drawable.cornerRadius = 3.dpToPx()
        // The pressed state set is listed first because the empty set matches any state; in the
        // reverse order the button would never turn yellow.
        drawable.color = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
            intArrayOf(Color.YELLOW, Color.TRANSPARENT)
        )
    }
    btn.background = btnBg
    val dp = 6.dpToPxInt()
    btn.setPadding(dp, dp, dp, dp)
    btn.setTextColor(Color.WHITE)
    // Unlike binder, which runs only once, block runs again on every click, with the button as
    // receiver.
    btn.setOnClickListener { btn.block() }
    // The binder runs once, at creation: it keeps the button's text (and click) up to date itself.
    btn.binder()
    addView(btn)
}

fun ViewGroup.addEditText(hint: CharSequence, block: EditText.() -> Unit): EditText = EditText(context).also {
    it.hint = hint
    block.invoke(it)
    addView(it)
}

/**
 * An initialized cell with a null value gives an empty stream; an uninitialized cell defers to
 * toMaybe() and flattens it through IndicatorObservableMapper.
 */
internal fun ObservableValueCell<IconManager>.valueObservable(): Observable<*> = if (isInitialized()) {
    value?.observeIcons() ?: Observable.empty<Any>()
} else {
    toMaybe()
        .flatMapObservable(IndicatorObservableMapper)
}

internal fun TextView.textProvider(): () -> String {
    return TextViewGetter(this)
}

/**
 * A null receiver is ignored. The drawable has only a 1 dp stroke, so its fill stays transparent.
 */
internal fun View?.applyStrokeBackground(color: Int) {
    if (this == null) {
        return
    }
    val background = GradientDrawable().also { drawable ->
        drawable.setStroke(UIUtils.dip2Px(context, 1.0f).toInt(), color)
    }
    JellyBeanV16Compat.setViewBackground(this, background)
}

internal fun View.toggleVisibility() {
    // A VISIBLE view becomes GONE rather than INVISIBLE, so its layout space collapses; GONE and
    // INVISIBLE views both become VISIBLE.
    if (visibility == View.VISIBLE) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
    }
}

/**
 * RxJava returns false here, and disposes this disposable, when the composite is already disposed.
 */
internal fun Disposable.addDisposable(compositeDisposable: CompositeDisposable): Boolean {
    return compositeDisposable.add(this)
}

internal fun TextView.intTextReader(defValue: Int = 0): () -> Int = intProvider(this, defValue)
