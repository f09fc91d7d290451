package com.bytedance.android.live.renberex.chatroom.chatroom.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import app.feedback.model.FenneVanFeedbackIssues
import app.feedback.model.IssueCategory

/**
 * The issue picker of the talk-room feedback dialog: a title, one tag per issue category, and
 * under the chosen category its issues as sub tags. A category without issues takes a written
 * description instead, which then is the sub tag. The listener hears each change of category.
 */
class FenneVanFeedbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told when the chosen category changes (null when the list is replaced). */
    interface ContentChangeListener {
        fun onChangeCategory(item: IssueCategory?)
    }

    private val titleView = TextView(context)
    private val tagRow = LinearLayout(context)
    private val subTagRow = LinearLayout(context)
    private val contentInput = EditText(context)

    private var listener: ContentChangeListener? = null
    private var categories: List<IssueCategory> = emptyList()
    private var selectedCategory: IssueCategory? = null
    private var selectedIssue: String? = null
    var otherText: String = ""
    val selectedSubTags: MutableCollection<String> = mutableListOf()

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(HorizontalScrollView(context).apply { addView(tagRow) })
        addView(HorizontalScrollView(context).apply { addView(subTagRow) })
        contentInput.visibility = View.GONE
        contentInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (selectedCategory?.issues.isNullOrEmpty()) {
                    selectedIssue = s?.toString()
                }
            }
        })
        addView(contentInput)
    }

    fun setTagTitleText(text: String?) {
        titleView.text = text
    }

    fun setListener(listener: ContentChangeListener?) {
        this.listener = listener
    }

    /** Shows the categories of the reply; nothing is chosen until the user taps one. */
    fun setData(issues: FenneVanFeedbackIssues?) {
        categories = issues?.issueCategories.orEmpty()
        selectedCategory = null
        selectedIssue = null
        tagRow.removeAllViews()
        for (category in categories) {
            tagRow.addView(createTag(category.category) { selectCategory(category) })
        }
        showIssues(null)
        listener?.onChangeCategory(null)
    }

    /** The chosen category's name, or null while none is chosen. */
    fun getSelectedTag(): String? = selectedCategory?.category

    /** The chosen issue (or the written description); "" while there is none. */
    fun getSelectedSubTag(): String? = selectedIssue ?: ""

    private fun selectCategory(category: IssueCategory) {
        selectedCategory = category
        selectedIssue = null
        markSelected(tagRow, categories.indexOf(category))
        showIssues(category)
        listener?.onChangeCategory(category)
    }

    private fun showIssues(category: IssueCategory?) {
        subTagRow.removeAllViews()
        contentInput.setText("")
        val issues = category?.issues.orEmpty()
        for ((index, issue) in issues.withIndex()) {
            subTagRow.addView(createTag(issue) {
                selectedIssue = issue
                markSelected(subTagRow, index)
            })
        }
        contentInput.visibility = if (category != null && issues.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun createTag(text: String?, onClick: () -> Unit): TextView =
        TextView(context).apply {
            this.text = text
            setTextColor(Color.WHITE)
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
            setOnClickListener { onClick() }
        }

    private fun markSelected(row: LinearLayout, index: Int) {
        for (i in 0 until row.childCount) {
            row.getChildAt(i).isSelected = i == index
            (row.getChildAt(i) as? TextView)?.alpha = if (i == index) 1f else 0.6f
        }
    }
}
