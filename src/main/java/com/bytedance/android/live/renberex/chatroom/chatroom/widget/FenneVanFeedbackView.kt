package com.bytedance.android.live.renberex.chatroom.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.feedback.model.FenneVanFeedbackIssues
import app.feedback.model.IssueCategory
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.uikit.layout.WrapLineFlowLayout
import g.a.a.b.a.g.a.feedback.FenneVanFeedbackMainTagClickListener
import g.a.a.b.a.g.a.feedback.FenneVanFeedbackTagClickListener
import g.a.a.b.a.g.a.feedback.FenneVanFeedbackTextWatcher
import g.a.a.b.a.g.a.feedback.FenneVanTouchListener

/**
 * The issue picker of the talk-room feedback dialog: a title, one main tag per issue category, and
 * under the chosen category (sub_tag_container) its issues as sub tags (sub_tags_random, several may
 * be picked) and a box for other text. The tag listeners in g.a.a.b.a.g.a.feedback do
 * the selecting: FenneVanFeedbackMainTagClickListener on the main tags (it calls setSubTags),
 * FenneVanFeedbackTagClickListener on the sub tags, FenneVanFeedbackTextWatcher and
 * FenneVanTouchListener on the text box. The listener hears each category that gets chosen.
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

    /** Told at every tap on a main tag, before the selection changes. */
    interface Callback {
        fun onMainTagClicked()
    }

    private val titleView = TextView(context)
    private val mainTags = WrapLineFlowLayout(context, null)
    private val subTagContainer = LinearLayout(context)
    private val subTags = WrapLineFlowLayout(context, null)
    private val otherInput = EditText(context)
    private val cachedViews = HashMap<Int, View?>()

    private var listener: ContentChangeListener? = null
    var callback: Callback? = null
    var feedbackIssues: FenneVanFeedbackIssues? = null
    var selectedMainTag: TextView? = null
    var selectedMainTagText: String? = null
    var otherText: String = ""
    val selectedSubTags: MutableCollection<String> = mutableListOf()

    init {
        orientation = VERTICAL
        val spacing = (8 * resources.displayMetrics.density).toInt()
        listOf(mainTags, subTags).forEach {
            it.setItemSpacing(spacing)
            it.setLineSpacing(spacing)
        }
        addView(titleView)
        addView(mainTags)
        subTagContainer.id = R.id.sub_tag_container
        subTagContainer.orientation = VERTICAL
        subTags.id = R.id.sub_tags_random
        subTagContainer.addView(subTags)
        otherInput.visibility = View.GONE
        otherInput.addTextChangedListener(FenneVanFeedbackTextWatcher(this))
        otherInput.setOnTouchListener(FenneVanTouchListener)
        subTagContainer.addView(otherInput)
        subTagContainer.visibility = View.GONE
        addView(subTagContainer)
    }

    fun findCachedViewById(id: Int): View? =
        cachedViews.getOrPut(id) { findViewById(id) }

    fun setTagTitleText(text: String?) {
        titleView.text = text
    }

    fun setListener(listener: ContentChangeListener?) {
        this.listener = listener
    }

    /** Shows the categories of the reply; nothing is chosen until the user taps one. */
    fun setData(issues: FenneVanFeedbackIssues?) {
        feedbackIssues = issues
        selectedMainTag = null
        selectedMainTagText = null
        selectedSubTags.clear()
        otherText = ""
        mainTags.removeAllViews()
        for (category in issues?.issueCategories.orEmpty()) {
            val tag = createTag(category.category)
            tag.setOnClickListener(FenneVanFeedbackMainTagClickListener(this))
            mainTags.addView(tag)
        }
        subTags.removeAllViews()
        subTagContainer.visibility = View.GONE
        listener?.onChangeCategory(null)
    }

    /**
     * Shows the issues of the chosen category as sub tags; a category without issues shows the text
     * box instead.
     */
    fun setSubTags(category: IssueCategory) {
        subTags.removeAllViews()
        val issues = category.issues.orEmpty()
        for (issue in issues) {
            val tag = createTag(issue)
            tag.setOnClickListener(FenneVanFeedbackTagClickListener(this))
            subTags.addView(tag)
        }
        subTags.visibility = if (issues.isEmpty()) View.GONE else View.VISIBLE
        otherInput.setText("")
        otherInput.visibility = if (issues.isEmpty()) View.VISIBLE else View.GONE
        subTagContainer.visibility = View.VISIBLE
        listener?.onChangeCategory(category)
    }

    /** The chosen category's name, or null while none is chosen. */
    fun getSelectedTag(): String? = selectedMainTagText

    /** The chosen issues and the other text, joined by commas; "" while there is none. */
    fun getSelectedSubTag(): String? =
        (selectedSubTags + listOf(otherText).filter { it.isNotBlank() }).joinToString(",")

    private fun createTag(text: String?): TextView =
        TextView(context).apply {
            this.text = text
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
            setBackgroundResource(R.drawable.garvinia_bg_tag_pk_feedback_unselect)
            setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_feedback_tag_unselected))
        }
}
