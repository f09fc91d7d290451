/*
 * Shows only a chosen subset of a LinearLayout's children along one row or column, and sizes and
 * draws the layout from that subset. During onMeasure, vMeasure or hMeasure measures children and
 * then calls updateVisibleChildren. That method keeps children with a nonzero size that are
 * effectively visible, orders them by priorityMap, drops the weaker member of each mutex pair and
 * trims the list to maxVisibleCount. getChildAt and drawChild read the lists it builds, so what
 * they return depends on the last measure pass. Every method first asks PatchProxy, and a
 * supported result replaces the method body.
 */
package ui.flowlayout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FlowLayout2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, null, defStyleAttr) {
    /**
     * Gap placed before every visible child except the first, as a top margin in vertical
     * orientation and a left margin otherwise.
     */
    var spaceMargin = 0

    var changeListener: ChangeListener? = null
    /**
     * Children chosen by the last updateVisibleChildren, in priority order; drawChild draws only
     * these and both measure methods size the layout from them.
     */
    private var visibleChildren: MutableList<View> = ArrayList()
    /**
     * visibleChildren followed by every other child in the ViewGroup's order, so while
     * maxVisibleCount is set, getChildAt(i) below the visible count returns the i-th visible
     * child.
     */
    private var allChildren: MutableList<View> = ArrayList()

    /**
     * -1 turns selection off: updateVisibleChildren returns at once and getChildAt uses the
     * ViewGroup's order; any other value caps visibleChildren after mutex pruning.
     */
    var maxVisibleCount = -1
    /**
     * Higher numbers sort first. An unmapped child sorts last, but a missing entry on either side
     * of a mutex comparison throws NullPointerException. When PatchProxy reports the setter
     * supported, the assignment is skipped.
     */
    var priorityMap: MutableMap<View, Int> = LinkedHashMap()
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    8685
                ).isSupported
            ) {
                return
            }
            field = value
        }
    /**
     * A pair hides the child whose identify is identify2 while the child for identify1 is still in
     * the visible list with a strictly higher priority.
     */
    var mutexPairSet: Set<MutexPair> = emptySet()
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    8681
                ).isSupported
            ) {
                return
            }
            field = value
        }

    /**
     * 此map存储的是view对应的identify
     */
    var viewToIdentifyMap: MutableMap<View, String> = LinkedHashMap()
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    8686
                ).isSupported
            ) {
                return
            }
            field = value
        }

    /**
     * 此map的key为identify，value为View，用于互斥判断
     */
    var identifyToViewMap: MutableMap<String, View> = LinkedHashMap()
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    8687
                ).isSupported
            ) {
                return
            }
            field = value
        }

    /**
     * 判断view是否可见；ViewGroup需自身可见，且没有子view或有可见的子view
     */
    fun isEffectivelyVisible(view: View): Boolean {
        // A non-ViewGroup needs only VISIBLE; a ViewGroup must be VISIBLE and either empty or hold
        // an effectively visible child. Example: a visible FrameLayout whose only child is GONE
        // gives false, an empty one gives true.
        val patch = PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 8690)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        if (!(view is ViewGroup)) {
            return view.visibility == VISIBLE
        }
        if (view.visibility != VISIBLE) {
            return false
        }
        if (view.childCount == 0) {
            return true
        }
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            if (child.visibility == VISIBLE && isEffectivelyVisible(child)) {
                return true
            }
        }
        return false
    }

    fun updateVisibleChildren() {
        // Must run after children are measured, because it filters on measured size; both measure
        // methods call it for that reason.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8689).isSupported) {
            return
        }
        if (maxVisibleCount == -1) {
            return
        }

        // Copied before clearing so the previous set can be diffed against the new one.
        val oldVisibleList = ArrayList<View>()
        oldVisibleList.addAll(visibleChildren)

        allChildren.clear()
        visibleChildren.clear()

        for (i in 0 until super.getChildCount()) {
            val child = super.getChildAt(i)
            // A child not yet measured, or measured to zero in either dimension, is left out even
            // when VISIBLE.
            if (child.measuredWidth > 0 && child.measuredHeight > 0 && isEffectivelyVisible(child)) {
                visibleChildren.add(child)
            }
        }
        // 如果view中的子view个数大于1，就使用priorityMap排序
        if (visibleChildren.size > 1) {
            // Arguments are reversed, so priority sorts descending and null counts lowest.
            // Example: A=3, B unmapped, C=5 gives C, A, B. The sort is stable, so ties keep layout
            // order.
            visibleChildren.sortWith(object : Comparator<View?> {
                override fun compare(o1: View?, o2: View?): Int {
                    val patch = PatchProxy.proxy(arrayOf<Any?>(o1, o2), this, changeQuickRedirect, false, 8680)
                    if (patch.isSupported) {
                        return patch.result as Int
                    }
                    return compareValues(priorityMap[o2], priorityMap[o1])
                }
            })
        }
        val iterator = visibleChildren.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            // Every visible child must have an identify, or this throws NullPointerException.
            val identify = viewToIdentifyMap[view]!!
            for (mutexPair in mutexPairSet) {
                // 当前view是互斥对中的identify2
                if (mutexPair.identify2 == identify) {
                    // 获取identify1对应的View
                    val view1 = identifyToViewMap[mutexPair.identify1]
                    // Checks the current list, so a view1 removed earlier in this loop no longer
                    // suppresses its partner. Example: pair (x, y) with x=5, y=2 removes y; with
                    // equal priorities both stay.
                    if (visibleChildren.contains(view1)) {
                        // 如果view1的优先级数值大于当前view，则移除当前view
                        if (priorityMap[view1]!! > priorityMap[view]!!) {
                            iterator.remove()
                            break
                        }
                    }
                }
            }

        }
        // 将所有visible大于最大可看见个数的子view都删除
        while (visibleChildren.size > maxVisibleCount) {
            visibleChildren.removeAt(visibleChildren.size - 1)
        }

        // Visible children go first so getChildAt's index order matches visibleChildren.
        allChildren.addAll(visibleChildren);
        for (i in 0 until super.getChildCount()) {
            val child = super.getChildAt(i)
            if (!allChildren.contains(child)) {
                allChildren.add(child)
            }
        }

        // removeList holds children visible before but not now, and addList the reverse; the
        // listener is called even when both are empty.
        val removeList: MutableList<View> = ArrayList()
        for (view in oldVisibleList) {
            if (!visibleChildren.contains(view)) {
                removeList.add(view)
            }
        }
        val addList: MutableList<View> = ArrayList()
        for (view in visibleChildren) {
            if (!oldVisibleList.contains(view)) {
                addList.add(view)
            }
        }
        if (changeListener != null) {
            // visibleList is the layout's own visibleChildren, which the next update clears and
            // refills.
            changeListener!!.onChildrenChanged(visibleChildren, removeList, addList);
        }
        // 调整可见子view之间的间距
        for (i in visibleChildren.indices) {
            // getChildAt reads allChildren here, so child i is the i-th visible child. Reassigning
            // layoutParams makes the new margin take effect.
            val child = getChildAt(i)
            val lp = child.layoutParams as LinearLayout.LayoutParams
            if (getOrientation() == VERTICAL) {
                if (i == 0 && lp.topMargin != 0) {
                    lp.topMargin = 0
                    child.layoutParams = lp
                }
                // Only a zero margin is replaced, so a child with its own nonzero margin keeps it.
                if (i != 0 && lp.topMargin == 0) {
                    lp.topMargin = spaceMargin
                    child.layoutParams = lp
                }
            } else {
                if (i == 0 && lp.leftMargin != 0) {
                    lp.leftMargin = 0
                    child.layoutParams = lp
                }
                if (i != 0 && lp.leftMargin == 0) {
                    lp.leftMargin = spaceMargin
                    child.layoutParams = lp
                }
            }
        }
    }

    public override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        val patch = PatchProxy.proxy(
            arrayOf(canvas, child, java.lang.Long.valueOf(drawingTime)),
            this,
            changeQuickRedirect,
            false,
            8694
        )
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // Children outside visibleChildren draw nothing, though they remain children of the
        // layout.
        return if (visibleChildren.contains(child)) super.drawChild(canvas, child, drawingTime) else false
    }

    override fun getChildAt(index: Int): View {
        val patch = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 8688)
        if (patch.isSupported) {
            return patch.result as View
        }
        // Indexes past allChildren, as before the first update, fall back to the ViewGroup's
        // order.
        if (maxVisibleCount != -1) {
            if (index < allChildren.size) {
                return allChildren[index]
            }
        }
        return super.getChildAt(index)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(
                arrayOf(Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)),
                this,
                changeQuickRedirect,
                false,
                8684
            ).isSupported
        ) {
            return
        }
        if (getOrientation() == VERTICAL) {
            vMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        hMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Height sums each visible child's height and vertical margins, width is the widest child
     * without margins, and padding is added to both. EXACTLY specs win; otherwise the content size
     * is used unclamped, even under AT_MOST. Example: heights 40 and 60, second top margin 8,
     * padding 4 and 4 gives 116.
     */
    private fun vMeasure(widthSpec: Int, heightSpec: Int) {
        if (PatchProxy.proxy(
                arrayOf(Integer.valueOf(widthSpec), Integer.valueOf(heightSpec)),
                this,
                changeQuickRedirect,
                false,
                8693
            ).isSupported
        ) {
            return
        }
        val desiredWidth: Int
        val widthMode = View.MeasureSpec.getMode(widthSpec)
        val desiredHeight: Int
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        val widthSize = View.MeasureSpec.getSize(widthSpec)
        val heightSize = View.MeasureSpec.getSize(heightSpec)
        for (i in allChildren.indices) {
            measureChildWithMargins(allChildren[i], widthSpec, 0, heightSpec, 0)
        }
        updateVisibleChildren()
        var measureHeight = 0
        var measureWidth = 0
        for (i in visibleChildren.indices) {
            val child = visibleChildren[i]
            val lp = child.layoutParams as MarginLayoutParams
            measureHeight += child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (measureWidth < child.measuredWidth) {
                measureWidth = child.measuredWidth
            }
        }
        measureHeight += paddingTop + paddingBottom
        measureWidth += paddingLeft + paddingRight
        if (widthMode == View.MeasureSpec.EXACTLY) {
            desiredWidth = widthSize
        } else {
            desiredWidth = measureWidth
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            desiredHeight = heightSize
        } else {
            desiredHeight = measureHeight
        }
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    /**
     * Mirrors vMeasure with the axes swapped, but it measures every ViewGroup child rather than
     * allChildren. Example: widths 30 and 50, second left margin 6, no padding gives 86.
     */
    private fun hMeasure(widthSpec: Int, heightSpec: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(Integer.valueOf(widthSpec), Integer.valueOf(heightSpec)),
                this,
                changeQuickRedirect,
                false,
                8692
            ).isSupported
        ) {
            return
        }
        val desiredWidth: Int
        val widthMode = View.MeasureSpec.getMode(widthSpec)
        val desiredHeight: Int
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        val widthSize = View.MeasureSpec.getSize(widthSpec)
        val heightSize = View.MeasureSpec.getSize(heightSpec)
        for (i in 0 until super.getChildCount()) {
            measureChildWithMargins(super.getChildAt(i), widthSpec, 0, heightSpec, 0)
        }
        updateVisibleChildren()
        var measureWidth = 0
        var measureHeight = 0
        for (i in visibleChildren.indices) {
            val child = visibleChildren[i]
            val lp = child.layoutParams as MarginLayoutParams
            measureWidth += child.measuredWidth + lp.leftMargin + lp.rightMargin
            if (measureHeight < child.measuredHeight) {
                measureHeight = child.measuredHeight
            }
        }
        measureWidth += paddingLeft + paddingRight
        measureHeight += paddingTop + paddingBottom
        if (widthMode == View.MeasureSpec.EXACTLY) {
            desiredWidth = widthSize
        } else {
            desiredWidth = measureWidth
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            desiredHeight = heightSize
        } else {
            desiredHeight = measureHeight
        }
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    /**
     * Sets mutex list.
     *
     * @param mutexSet the mutex pair set
     */
    fun setMutexList(mutexSet: Set<MutexPair>) {
        // invalidate redraws without requesting a new measure, so the new pairs take effect at the
        // next measure pass.
        if (PatchProxy.proxy(
                arrayOf<Any?>(mutexSet),
                this,
                changeQuickRedirect,
                false,
                8683
            ).isSupported
        ) {
            return
        }
        this.mutexPairSet = mutexSet
        invalidate()
    }

    /**
     * Called on each updateVisibleChildren run that passes the maxVisibleCount check, after
     * pruning and trimming and before margins are adjusted.
     */
    interface ChangeListener {
        /**
         * On children changed.
         * 当可见的子view增加或删除时回调
         * @param visibleList 当前可见的View
         * @param removeList  当前移出的View
         * @param addList     当前移入的View
         */
        fun onChildrenChanged(
            visibleList: List<View?>?,
            removeList: List<View?>?,
            addList: List<View?>?
        )
    }

    companion object {
        /**
         * Shared by all instances and passed to each PatchProxy.proxy call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
