/*
 * Sizes a text button's compound drawables from its ui_button_size attribute, and on every layout
 * re-centres the text and drawable by recomputing the horizontal padding. The init block picks a
 * pixel size and gap, gives any drawables declared in XML those bounds, and stores the values in
 * the public fields. onLayout then combines those fields with the measured text width to derive
 * the side padding. onLayout first asks PatchProxy and returns at once when it reports the call as
 * supported.
 */
package com.bytedance.android.uicomponent.button

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui.density.DensityUtils
import com.bytedance.android.uicomponent.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UIButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {

    /**
     * Scratch rectangle that getTextBounds fills on each onLayout, so no Rect is allocated per
     * layout pass.
     */
    val bounds = Rect()
    var drawablePadding: Float = 0f
    /**
     * Pixel width and height given to each XML drawable's bounds; only the width enters the
     * centring maths in onLayout.
     */
    var drawableWidth = 0
    var drawableHeight = 0

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.UIButton)
        // Size codes: 0 uses the xs text dimension with a 2dp gap, 1 (the default when unset) uses
        // s, 2 uses m, 3 uses l, and any other value falls back to m. Every code but 0 uses a 4dp
        // gap.
        val buttonSize = ta.getInt(R.styleable.UIButton_ui_button_size, 1)
        when (buttonSize) {
            0 -> {
                drawablePadding = DensityUtils.dpToPx(context, 2f)
                drawableWidth = resources.getDimensionPixelSize(R.dimen.uicomponent_button_text_size_xs)
                drawableHeight = resources.getDimensionPixelSize(R.dimen.uicomponent_button_text_size_xs)
            }
            1 -> {
                drawablePadding = DensityUtils.dpToPx(context, 4f)
                drawableWidth = resources.getDimensionPixelSize(R.dimen.uicomponent_button_text_size_s)
                drawableHeight = resources.getDimensionPixelSize(R.dimen.uicomponent_button_text_size_s)
            }
            3 -> {
                drawablePadding = DensityUtils.dpToPx(context, 4f)
                drawableWidth = resources.getDimensionPixelSize(R.dimen.uicomponent_button_text_size_l)
                drawableHeight = resources.getDimensionPixelSize(R.dimen.uicomponent_button_text_size_l)
            }
            2 -> {
                drawablePadding = DensityUtils.dpToPx(context, 4f)
                drawableWidth = resources.getDimensionPixelSize(R.dimen.uicomponent_button_text_size_m)
                drawableHeight = resources.getDimensionPixelSize(R.dimen.uicomponent_button_text_size_m)
            }
            else -> {
                drawablePadding = DensityUtils.dpToPx(context, 4f)
                drawableWidth = resources.getDimensionPixelSize(R.dimen.uicomponent_button_text_size_m)
                drawableHeight = resources.getDimensionPixelSize(R.dimen.uicomponent_button_text_size_m)
            }
        }

        // setCompoundDrawables does not size drawables itself, so each one gets its bounds here; a
        // missing attribute yields null and leaves that side empty.
        val drawableLeft = ta.getDrawable(R.styleable.UIButton_drawableLeft)?.also {
            it.setBounds(0, 0, drawableWidth, drawableHeight)
        }
        val drawableTop = ta.getDrawable(R.styleable.UIButton_drawableTop)?.also {
            it.setBounds(0, 0, drawableWidth, drawableHeight)
        }
        val drawableRight = ta.getDrawable(R.styleable.UIButton_drawableRight)?.also {
            it.setBounds(0, 0, drawableWidth, drawableHeight)
        }
        val drawableBottom = ta.getDrawable(R.styleable.UIButton_drawableBottom)?.also {
            it.setBounds(0, 0, drawableWidth, drawableHeight)
        }
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom)
        compoundDrawablePadding = drawablePadding.toInt()
        // Recycled only after every read above, since a recycled TypedArray can no longer be used.
        ta.recycle()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (PatchProxy.proxy(arrayOf(changed, left, top, right, bottom) as Array<*>?, this, changeQuickRedirect, false, 92500).isSupported) return
        super.onLayout(changed, left, top, right, bottom)

        // Example: width 300, text 100, drawable 40 and gap 8 give a content width of 148 and
        // padding of 150 - 74 = 76, so compoundDrawablePadding becomes -76 + 8 = -68.
        paint.getTextBounds(text.toString(), 0, text.length, bounds)
        val contentWidth = bounds.width() + drawableWidth + drawablePadding
        val padding = ((width / 2.0) - (contentWidth / 2.0)).toInt()
        compoundDrawablePadding = (-padding + drawablePadding).toInt()

        // Indexes 0 and 2 of compoundDrawables are the left and right drawables. Only sides
        // holding a drawable get the computed padding and the others get 0, while top and bottom
        // padding are kept.
        val hasLeftDrawable = compoundDrawables[0] != null
        val hasRightDrawable = compoundDrawables[2] != null
        when {
            hasLeftDrawable and hasRightDrawable -> {
                setPadding(padding, paddingTop, padding, paddingBottom)
            }
            hasLeftDrawable -> {
                setPadding(padding, paddingTop, 0, paddingBottom)
            }
            hasRightDrawable -> {
                setPadding(0, paddingTop, padding, paddingBottom)
            }
            else -> {
                setPadding(0, paddingTop, 0, paddingBottom)
            }
        }
    }

    companion object {
        @JvmField
        @org.jetbrains.annotations.Nullable
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
