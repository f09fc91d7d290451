/*
 * Shows one FilterGroup as a horizontally scrolling row of text options with one highlighted.
 * setFilters reuses the TextViews already in the inner LinearLayout, adding or removing views to
 * match the option count, and styles the one at the group's position as selected. A debounced tap
 * finds the tapped view's index, restyles the old and new options, writes the index into the group
 * and hands the group to the listener.
 */
package app.filter.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import app.artist.model.FilterGroup
import app.common.util.ResUtil
import app.ui.util.debounceClick
import com.bytedance.android.livesdk.ktvimpl.R

class FilterBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val itemWidth = ResUtil.dpToPxInt(50f)
    private val itemHeight = ResUtil.dpToPxInt(30f)
    private val itemMarginLeft = ResUtil.dpToPxInt(8f)
    private val textSize = 12f

    private val unselectedColor = Color.parseColor("#80FFFFFF")
    private val selectedColor = Color.WHITE

    /**
     * Sole child of the scroll view, added during construction. Its child indices match option
     * indices, and the click handler relies on that.
     */
    private val container: LinearLayout =
        LinearLayout(context, attrs, defStyleAttr).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
        }.also {
            addView(it)
        }

    /**
     * Every option has a fixed size and a left margin and shares the one itemClickListener.
     */
    private fun getTextView() = TextView(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            itemWidth,
            itemHeight
        ).apply {
            leftMargin = itemMarginLeft
        }
        gravity = Gravity.CENTER
        setTextColor(selectedColor)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, this@FilterBar.textSize)
        setOnClickListener(itemClickListener)
    }

    private fun setTextViewSelected(textView: TextView) {
        textView.apply {
            setTextColor(selectedColor)
            setBackgroundResource(R.drawable.garvinia_ktv_singer_item_view_filter_select_bg)
        }
    }

    fun setTextViewUnselected(textView: TextView) {
        textView.apply {
            setTextColor(unselectedColor)
            setBackgroundResource(R.drawable.garvinia_ktv_singer_item_view_filter_unselect_bg)
        }
    }

    private var filters: FilterGroup? = null

    // 外部回调
    private var filterClickListener: ((FilterGroup) -> Unit)? = null

    /**
     * lastPosition is -1 without filters, and getChildAt returns null for an out-of-range index,
     * so no old view is unselected. A tap on the already selected index is ignored.
     */
    private val itemClickListener = debounceClick {
        val position = container.indexOfChild(it)
        val lastPosition = filters?.position ?: -1
        if (position == lastPosition) {
            return@debounceClick
        }
        val lastChild = container.getChildAt(lastPosition)
        if (lastChild != null) {
            setTextViewUnselected(lastChild as TextView)
        }
        setTextViewSelected(it as TextView)
        filters?.apply {
            // The group is changed in place before the listener runs, so the caller sees the new
            // position on the same instance.
            this.position = position
            filterClickListener?.invoke(this)
        }
    }

    fun setFilterClickListener(listener: ((FilterGroup) -> Unit)?) {
        this.filterClickListener = listener
    }

    fun setFilters(filterStruct: FilterGroup) {
        filters = filterStruct
        filterStruct.filterOptionList.forEachIndexed { index, item ->
            val textView =
                container.getChildAt(index) as? TextView ?: getTextView().also { container.addView(it) }
            textView.text = item.name
            if (index == filterStruct.position) {
                setTextViewSelected(textView)
            } else {
                setTextViewUnselected(textView)
            }
        }
        val optionCount = filterStruct.filterOptionList.size
        if (container.childCount > optionCount) {
            // For example, 5 existing children and 3 options keep children 0 to 2 and remove the
            // last two.
            container.removeViews(optionCount, container.childCount - optionCount)
        }
        this.container.requestLayout()
    }
}
