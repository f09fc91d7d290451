/*
 * Shows filter categories as padded, styled text chips in a RecyclerView, letting ListAdapter diff
 * them with the word-name callback. Each holder keeps the click lambda given to the adapter.
 * Binding attaches a new listener that passes the item view and its bound category to that lambda,
 * then sets the chip's selected state, text and background. View creation also logs a freshly
 * built item view that already has a parent, and reports it through ErrorReporter.
 */
package app.theater.feed.filter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.feed.util.DisplayUtils
import app.feed.util.getDrawableCompat
import app.model.media.FilterCategory
import app.error.ErrorReporter
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R

/**
 * 标签adapter
 */
class FilterCategoryAdapter(onItemClickListener: (View, FilterCategory) -> Unit) :
    ListAdapter<FilterCategory, RecyclerView.ViewHolder>(CategoryDiff.categoryDiffCallback) {

    private val onItemClick = onItemClickListener

    class CategoryClickListener(
        view: View,
        onItemClickListener: (View, FilterCategory) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The holder carries the adapter's lambda so the per-bind listener can reach it without
         * holding the adapter.
         */
        val onItemClick: (View, FilterCategory) -> Unit = onItemClickListener
    }

    private inner class CategoryItemClickListener(
        private val origView: View,
        private val relaHolder: CategoryClickListener,
        private val category: FilterCategory
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Passes the view and category captured at bind time, not the clicked view v.
            relaHolder.onItemClick(origView, category)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The chip is built in code rather than inflated, so style, layout params and padding are
        // all set here.
        val textView = AppCompatTextView(parent.context, null)
        TextViewCompat.setTextAppearance(textView, R.style.TheaterFilterTextStyle)
        textView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        textView.setPadding(
            DisplayUtils.dpToPxInt(12),
            DisplayUtils.dpToPxInt(5),
            DisplayUtils.dpToPxInt(12),
            DisplayUtils.dpToPxInt(5)
        )
        val holder = CategoryClickListener(textView, onItemClick)
        // 记录新建的 itemView 已挂在父布局上的异常情况
        try {
            val itemParent = holder.itemView.parent
            // A view just constructed here has no parent, so a non-null parent here gets logged
            // and reported.
            if (itemParent != null) {
                val msg: String = StringBuffer()
                    .append("onCreateViewHolder getParent() != null crash hook,")
                    .append(" holder ").append(holder.javaClass.name)
                    .append(" parent ").append(parent.javaClass.name)
                    .append(" viewType ").append(viewType).toString()
                Logger.w("findViewHolderCrash", msg)
                    .also { ErrorReporter.report(msg) }
            } else {
                Logger.w(
                    "findViewHolderCrash",
                    "itemView parent is null"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = getItem(position)
        // The cast holds because onCreateViewHolder returns only CategoryClickListener instances.
        val rawHolder = holder as CategoryClickListener
        // A new listener is set on every bind so that a recycled holder reports the category at
        // its current position.
        holder.itemView.setOnClickListener(
            CategoryItemClickListener(
                holder.itemView,
                rawHolder,
                category
            )
        )
        (rawHolder.itemView as AppCompatTextView).apply {
            // The selected flag drives the selected state of the bg_filter_item background.
            isSelected = category.isSelected
            text = category.wordName
            background = context.getDrawableCompat(R.drawable.bg_filter_item)
        }
    }

}
