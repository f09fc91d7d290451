package com.bytedance.android.live.liveinteract.chatroom.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.feedback.model.IssueCategoryV2
import app.feedback.model.PkFeedbackIssues
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.uikit.layout.WrapLineFlowLayout
import g.a.a.b.a.g.a.feedback.DescriptionInputWatcher
import g.a.a.b.a.g.a.feedback.FeedbackTagClickListener
import g.a.a.b.a.g.a.feedback.PkFeedbackTagClickListener
import g.a.a.b.a.g.a.feedback.ReasonInputWatcher

/**
 * The issue picker of the PK feedback dialog. The tag listeners do the selecting:
 * FeedbackTagClickListener on the top-level tags (one at a time; it lays out the chosen issue's
 * sub tags in subTags or shows the text box et) and PkFeedbackTagClickListener on the sub tags
 * (several reasons, or, under a report issue, one report reason, whose input type 3 opens
 * report_et). ReasonInputWatcher keeps the text of et as the one sub reason, DescriptionInputWatcher
 * the text of report_et as the description. Under it, for an anchor opening it from the PK page,
 * the rival tags. The listener hears each change of selection and each edit of the text boxes.
 */
class PkFeedbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onReportTagSelected(isReport: Boolean)
        fun onContentChanged(content: CharSequence?)
    }

    private val tagLayout = WrapLineFlowLayout(context, null)
    private val subTitleView = TextView(context)
    private val subTagLayout = WrapLineFlowLayout(context, null)
    private val reasonInput = EditText(context)
    private val reportTitleView = TextView(context)
    private val reportInput = EditText(context)
    private val pkTitleView = TextView(context)
    private val pkTagLayout = WrapLineFlowLayout(context, null)
    private val cachedViews = HashMap<Int, View?>()

    private var listener: Listener? = null
    private val selectedPkTags = mutableListOf<String>()

    /** The reply the tags were laid out from. */
    var feedbackConfig: PkFeedbackIssues? = null
    /** The top-level issues (the reply's issue list). */
    var issueCategories: List<IssueCategoryV2>? = null
    /** The tapped top-level tag, its text and its feedback type. */
    var selectedTagView: View? = null
    var selectedIssueContent: String? = null
    var feedbackType: Int = 0
    /** The sub tags of a multiple-choice issue. */
    val currentSubCategories: MutableList<IssueCategoryV2> = mutableListOf()
    var textReasonRequired = false
    var subTagMultiChoice = false
    /** The chosen sub reasons (not under a report issue), or the text of et. */
    val selectedTags: MutableList<String> = mutableListOf()
    /** The text of report_et. */
    var description: String? = null
    /** Under a report issue: the chosen report tag, its text and serial id, and its text box. */
    var selectedReportTag: View? = null
    var selectedReportContent: String? = null
    var reportSerialId: Int = 0
    var isReportInputShown = false
    val subTagClickListener: View.OnClickListener = PkFeedbackTagClickListener(this)

    /** The chosen top-level issue, found by its text. */
    private val selectedCategory: IssueCategoryV2?
        get() = selectedIssueContent?.let { content -> issueCategories?.lastOrNull { it.issueContent == content } }

    /** A top-level issue with a report serial id makes its sub tags report reasons. */
    val isReportMode: Boolean
        get() = (selectedCategory?.reportSerialId ?: 0) != 0

    val reportCategories: List<IssueCategoryV2>?
        get() = if (isReportMode) selectedCategory?.subCategories else null

    val selectTag: String?
        get() = selectedIssueContent

    val selectTagType: Int
        get() = feedbackType

    val hasReportTag: Boolean
        get() = isReportMode

    val selectReportTag: String?
        get() = if (isReportInputShown && !description.isNullOrBlank()) description else selectedReportContent

    val selectReportSerialId: Int
        get() = if (reportSerialId != 0) reportSerialId else selectedCategory?.reportSerialId ?: 0

    val selectSubTag: String?
        get() = selectedTags.joinToString(",")

    val pkSelectTag: String?
        get() = selectedPkTags.joinToString(",")

    val selectRandomTags: List<String>
        get() = ArrayList(selectedPkTags)

    val isContentInvalid: Boolean
        get() = textReasonRequired && reasonInput.text.isNullOrBlank()

    init {
        orientation = VERTICAL
        val spacing = (8 * resources.displayMetrics.density).toInt()
        listOf(tagLayout, subTagLayout, pkTagLayout).forEach {
            it.setItemSpacing(spacing)
            it.setLineSpacing(spacing)
        }
        subTitleView.id = R.id.tv_subtitle
        subTagLayout.id = R.id.subTags
        reasonInput.id = R.id.et
        reportTitleView.id = R.id.tv_report_et_title
        reportTitleView.setText(R.string.garvinia_pk_feedback_text_reason_title)
        reportInput.id = R.id.report_et
        addView(tagLayout)
        addView(subTitleView)
        addView(subTagLayout)
        addView(reasonInput)
        addView(reportTitleView)
        addView(reportInput)
        addView(pkTitleView)
        addView(pkTagLayout)
        listOf(subTitleView, subTagLayout, reasonInput, reportTitleView, reportInput, pkTitleView, pkTagLayout).forEach {
            it.visibility = View.GONE
        }
        reasonInput.addTextChangedListener(ReasonInputWatcher(this))
        reportInput.addTextChangedListener(DescriptionInputWatcher(this))
    }

    fun findCachedViewById(id: Int): View? =
        cachedViews.getOrPut(id) { findViewById(id) }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun bindIssues(issues: PkFeedbackIssues, anchor: Boolean, fromPage: Boolean) {
        feedbackConfig = issues
        issueCategories = issues.issuesList
        tagLayout.removeAllViews()
        for (category in issues.issuesList.orEmpty()) {
            val tagView = createTagView(category.issueContent)
            tagView.setOnClickListener(FeedbackTagClickListener(this))
            tagLayout.addView(tagView)
        }
        selectedTagView = null
        selectedIssueContent = null
        feedbackType = 0
        selectedReportTag = null
        selectedReportContent = null
        reportSerialId = 0
        isReportInputShown = false
        description = null
        textReasonRequired = false
        subTagMultiChoice = false
        selectedTags.clear()
        currentSubCategories.clear()
        subTagLayout.removeAllViews()
        listOf(subTitleView, subTagLayout, reasonInput, reportTitleView, reportInput).forEach {
            it.visibility = View.GONE
        }
        selectedPkTags.clear()
        pkTagLayout.removeAllViews()
        val pkCategory = issues.pkIssueCategory
        val pkIssues = pkCategory?.issues.orEmpty()
        if (anchor && fromPage && pkIssues.isNotEmpty()) {
            pkTitleView.text = pkCategory?.category
            for (issue in pkIssues) {
                val tagView = createTagView(issue)
                tagView.setOnClickListener { view ->
                    val selected = view.tag != true
                    markSelected(view as TextView, selected)
                    if (selected) selectedPkTags.add(issue) else selectedPkTags.remove(issue)
                }
                pkTagLayout.addView(tagView)
            }
            pkTitleView.visibility = View.VISIBLE
            pkTagLayout.visibility = View.VISIBLE
        } else {
            pkTitleView.visibility = View.GONE
            pkTagLayout.visibility = View.GONE
        }
        listener?.onReportTagSelected(false)
    }

    /** An unselected tag; the view's tag holds the selected flag. */
    fun createTagView(text: String?): TextView =
        TextView(context).apply {
            this.text = text
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
            markSelected(this, false)
        }

    private fun markSelected(view: TextView, selected: Boolean) {
        view.tag = selected
        view.setBackgroundResource(if (selected) R.drawable.garvinia_bg_tag_pk_feedback_select else R.drawable.garvinia_bg_tag_pk_feedback_unselect)
        view.setTextColor(ScreenUtils2.getColor3(if (selected) R.color.garvinia_pk_feedback_tag_selected else R.color.garvinia_pk_feedback_tag_unselected))
    }

    companion object {
        /** After an edit of a text box: the dialog updates its buttons. */
        @JvmStatic
        fun onInputChanged(view: PkFeedbackView, text: CharSequence?) {
            view.listener?.onContentChanged(text)
        }

        /** After a top-level tag is chosen or cleared: the dialog updates its buttons. */
        @JvmStatic
        fun onTagSelectionChanged(view: PkFeedbackView, selected: Boolean) {
            view.listener?.onReportTagSelected(view.hasReportTag)
        }

        /** After a sub tag is chosen or cleared: the dialog updates its buttons. */
        @JvmStatic
        fun updateSubmitState(view: PkFeedbackView, changed: Boolean) {
            view.listener?.onReportTagSelected(view.hasReportTag)
        }
    }
}
