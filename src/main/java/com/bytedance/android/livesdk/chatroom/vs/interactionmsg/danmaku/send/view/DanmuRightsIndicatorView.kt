package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.livesdk.chatroom.vs.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2

/**
 * A ViewGroup that places its visible children in rows, starting a new row when the next child's
 * width plus margins no longer fits; gone children are skipped in both measuring and layout.
 */
class DanmuRightsIndicatorView(context: Context?, attrs: AttributeSet?) : ViewGroup(context, attrs, 0) {
    companion object {
        /**
         * Checked at the start of each override; when the patch proxy reports the call as
         * supported, the override returns early (or returns the proxy's result) instead of running
         * its own code.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Spacing read from the itemWidth attribute, defaulting to 10dp in pixels, or 0 when context
     * is null. Measuring subtracts it for each non-first child of a row, and layout adds it back
     * to the remaining row width.
     */
    private var itemWidth: Int = 0
    init {
        val array = context?.obtainStyledAttributes(attrs, R.styleable.DanmuRightsIndicatorView)
        itemWidth = array?.getDimension(
            R.styleable.DanmuRightsIndicatorView_itemWidth,
            ScreenUtils2.dpToPxInt(10f).toFloat())?.toInt() ?: 0
        // The typed array is released once the value is read; it is not used again.
        array?.recycle()
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (PatchProxy.proxy(arrayOf(changed, l, t, r, b), this, changeQuickRedirect, false, 50653).isSupported) {
            return
        }

        val childCount = childCount
        // Row width between the horizontal paddings. mr tracks what is left of it on the current
        // row, pt is the top of the current row and lh is its tallest child so far.
        val contentWidth = width - paddingRight - paddingLeft
        var pt = paddingTop
        var mr = contentWidth
        var lh = 0
        var pl = 0
        var lineIndex = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)

            if (child.visibility == View.GONE) {
                continue
            }

            val lp = child.layoutParams as MarginLayoutParams
            val lw = lp.leftMargin + lp.rightMargin + child.measuredWidth
            val childHeight = lp.topMargin + lp.bottomMargin + child.measuredHeight
            // start a new row when the child no longer fits in the remaining width
            if (lw > mr) {
                pt += lh
                mr = contentWidth
                lh = 0
                lineIndex = 0
            }

            // A single child is centered in the content width. Otherwise the first child of a row
            // has its right edge at its own width, so it starts at x = 0 and padding is ignored.
            if (lineIndex == 0) {
                if (childCount != 1) {
                    pl = lw
                } else {
                    // Example: content width 100 and a single child 40 wide give pl = 50 + 20 =
                    // 70, so the child spans x 30 to 70.
                    pl = contentWidth / 2
                    pl += lw / 2
                }
            } else {
                pl += lw / 2
            }

            // The top edge is offset by the child's own top margin within its row; bottom margins
            // only affect the row height through lh.
            val mt = pt + lp.topMargin
            child.layout(pl - lw, mt, pl, mt + child.measuredHeight)

            // itemWidth is given back unless lineIndex equals childCount - 1; lineIndex counts
            // children within the row, while childCount counts all children.
            mr -= lw
            if (lineIndex != childCount - 1) {
                mr += itemWidth
            }
            lh = maxOf(lh, childHeight)
            lineIndex++
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 50652).isSupported) {
            return
        }

        // super.onMeasure sets a provisional size, which setMeasuredDimension below replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        // The spec sizes are kept as the result when their mode is EXACTLY.
        var widthNeeded = MeasureSpec.getSize(widthMeasureSpec)
        var heightNeeded = MeasureSpec.getSize(heightMeasureSpec)

        val childCount = childCount
        var lineCount = 0
        // lw is the running width of the current row, lh its height, rw the widest finished row
        // and rh the sum of the row heights.
        var lw = 0
        var lh = 0
        var rh = 0
        var rw = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)

            if (child.visibility == View.GONE) {
                // A gone child adds the running row to the totals only when it is the last child.
                if (i != childCount - 1) {
                    continue
                }
                rw = maxOf(rw, lw)
                rh += lh
                continue
            }

            val childWidthBefore = lw
            // Measures each visible child against the full specs with no space marked as used;
            // this needs MarginLayoutParams on the child.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)

            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = lp.leftMargin + lp.rightMargin + child.measuredWidth
            val childHeight = lp.topMargin + lp.bottomMargin + child.measuredHeight
            // Example: 100px content, itemWidth 10 and three 40px children give a running width of
            // 40, then 80 - 10 = 70, then 110 - 10 = 100, which is not over 100, so all three
            // share one row 100 wide.
            lw = childWidthBefore + childWidth
            // the spacing only counts between items of the same row
            if (lw - (if (lineCount > 0) itemWidth else 0) > widthNeeded - paddingLeft - paddingRight) {
                // On a wrap, the finished row's width is lw without this child and its height is
                // added; this child then starts a fresh row, and lineCount becomes 1 after the
                // increment below.
                rw = maxOf(rw, childWidthBefore)
                rh += lh
                lh = childHeight
                lw = childWidth
                lineCount = 0
            } else {
                lh = maxOf(childHeight, lh)
                lw = lw - if (lineCount > 0) itemWidth else 0
            }

            if (i == childCount - 1) {
                rw = maxOf(lw, rw)
                rh += lh
            }
            ++lineCount
        }

        // For AT_MOST and UNSPECIFIED, the size is the widest row or the total height, plus
        // padding.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            widthNeeded = rw + paddingLeft + paddingRight
        }

        if (heightSpecMode != MeasureSpec.EXACTLY) {
            heightNeeded = rh + paddingTop + paddingBottom
        }

        setMeasuredDimension(widthNeeded, heightNeeded)
    }

    /**
     * Each unpatched path returns MarginLayoutParams, which the casts in onMeasure and onLayout
     * rely on.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50654)
        if (patch.isSupported) {
            return patch.result as LayoutParams
        }

        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Builds MarginLayoutParams from XML attributes, so margins declared on children are read.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        val patch = PatchProxy.proxy(arrayOf(attrs), this, changeQuickRedirect, false, 50655)
        if (patch.isSupported) {
            return patch.result as LayoutParams
        }

        return MarginLayoutParams(context, attrs)
    }

    /**
     * Converts params given from outside into MarginLayoutParams.
     */
    override fun generateLayoutParams(params: LayoutParams?): LayoutParams {
        val patch = PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 50650)
        if (patch.isSupported) {
            return patch.result as LayoutParams
        }

        return MarginLayoutParams(params)
    }

}
