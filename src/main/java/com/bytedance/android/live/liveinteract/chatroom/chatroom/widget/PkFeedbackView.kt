/*
 * A vertical feedback form: category tags on top, then a subtitle with sub tags or a free-text
 * reason, then an optional PK title with PK tags. bindIssues builds the category and PK tags and
 * clears any selection. A category click runs selectCategory, which rebuilds the sub tags or
 * reason input for that category, and a sub tag click runs selectSubCategory. The choices are read
 * back through read-only properties, while the listener hears report-tag changes and every text
 * edit.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.feedback.model.IssueCategoryV2
import app.feedback.model.PkFeedbackIssues
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.uikit.layout.WrapLineFlowLayout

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
    private val pkTitleView = TextView(context)
    private val pkTagLayout = WrapLineFlowLayout(context, null)

    private var listener: Listener? = null
    private var categories: List<IssueCategoryV2> = emptyList()
    private var selectedCategory: IssueCategoryV2? = null
    /**
     * True only when the chosen category has no subcategories and its input type is 3. In that
     * case selectSubTag returns the typed text instead of the joined sub tags.
     */
    private var textReasonRequired = false
    /**
     * True for input type 1 on a non-report category; otherwise, picking a sub tag clears the
     * others first.
     */
    private var subTagMultiChoice = false
    private val selectedSubTags = mutableListOf<String>()
    private val selectedPkTags = mutableListOf<String>()

    var selectTag: String? = null
        private set
    var selectTagType: Int = 0
        private set
    var hasReportTag: Boolean = false
        private set
    var selectReportTag: String? = null
        private set
    var selectReportSerialId: Int = 0
        private set

    /**
     * For example, with sub tags A and B selected this gives "A,B". With none selected it gives an
     * empty string, not null.
     */
    val selectSubTag: String?
        get() = if (textReasonRequired) reasonInput.text?.toString() else selectedSubTags.joinToString(",")

    val pkSelectTag: String?
        get() = selectedPkTags.joinToString(",")

    /**
     * A new list is returned, so callers cannot change the internal selection.
     */
    val selectRandomTags: List<String>
        get() = ArrayList(selectedPkTags)

    /**
     * The form counts as invalid only when a text reason is required and it is blank; sub tags are
     * never checked here.
     */
    val isContentInvalid: Boolean
        get() = textReasonRequired && reasonInput.text.isNullOrBlank()

    init {
        orientation = VERTICAL
        val spacing = (8 * resources.displayMetrics.density).toInt()
        listOf(tagLayout, subTagLayout, pkTagLayout).forEach {
            it.setItemSpacing(spacing)
            it.setLineSpacing(spacing)
        }
        addView(tagLayout)
        addView(subTitleView)
        addView(subTagLayout)
        addView(reasonInput)
        addView(pkTitleView)
        addView(pkTagLayout)
        subTitleView.visibility = View.GONE
        subTagLayout.visibility = View.GONE
        reasonInput.visibility = View.GONE
        pkTitleView.visibility = View.GONE
        pkTagLayout.visibility = View.GONE
        // Every edit reaches the listener, including the reset to empty in selectCategory, even
        // while the input is hidden.
        reasonInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                listener?.onContentChanged(s)
            }
        })
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun bindIssues(issues: PkFeedbackIssues, anchor: Boolean, fromPage: Boolean) {
        // A null issues list becomes empty, leaving no category tags.
        categories = issues.issuesList.orEmpty()
        tagLayout.removeAllViews()
        for (category in categories) {
            tagLayout.addView(createTagView(category.issueContent) { selectCategory(it, category) })
        }
        // Resets to no category, which clears the report state and sub tags and tells the listener
        // false.
        selectCategory(null, null)
        selectedPkTags.clear()
        pkTagLayout.removeAllViews()
        val pkCategory = issues.pkIssueCategory
        val pkIssues = pkCategory?.issues.orEmpty()
        // PK tags appear only for an anchor coming from the page, and only when the PK category
        // has issues; the PK tags toggle independently of each other.
        if (anchor && fromPage && pkIssues.isNotEmpty()) {
            pkTitleView.text = pkCategory?.category
            for (issue in pkIssues) {
                pkTagLayout.addView(createTagView(issue) { view ->
                    val selected = !view.isSelected
                    markSelected(view, selected)
                    if (selected) selectedPkTags.add(issue) else selectedPkTags.remove(issue)
                })
            }
            pkTitleView.visibility = View.VISIBLE
            pkTagLayout.visibility = View.VISIBLE
        } else {
            pkTitleView.visibility = View.GONE
            pkTagLayout.visibility = View.GONE
        }
    }

    private fun selectCategory(tagView: View?, category: IssueCategoryV2?) {
        // Clicking the already selected category again deselects it: every tag is unmarked and
        // current becomes null.
        val deselect = category != null && category == selectedCategory
        for (i in 0 until tagLayout.childCount) {
            markSelected(tagLayout.getChildAt(i), false)
        }
        val current = if (deselect) null else category
        if (current != null && tagView != null) {
            markSelected(tagView, true)
        }
        selectedCategory = current
        selectTag = current?.issueContent
        selectTagType = current?.feedBackType ?: 0
        // A category counts as a report only when its reportSerialId is non-zero.
        hasReportTag = current != null && current.reportSerialId != 0
        selectReportTag = null
        selectReportSerialId = current?.reportSerialId ?: 0
        selectedSubTags.clear()
        reasonInput.setText("")
        subTagLayout.removeAllViews()
        val subCategories = current?.subCategories.orEmpty()
        // For example, a category with no subcategories and input type 3 shows the reason input;
        // the same type with subcategories shows the sub tags instead.
        textReasonRequired = current != null && subCategories.isEmpty() && current.subCategoryInputType == 3
        subTagMultiChoice = current?.subCategoryInputType == 1 && !hasReportTag
        for (sub in subCategories) {
            subTagLayout.addView(createTagView(sub.issueContent) { selectSubCategory(it, sub) })
        }
        subTitleView.text = current?.issueContent
        subTitleView.visibility = if (subCategories.isNotEmpty()) View.VISIBLE else View.GONE
        subTagLayout.visibility = if (subCategories.isNotEmpty()) View.VISIBLE else View.GONE
        reasonInput.visibility = if (textReasonRequired) View.VISIBLE else View.GONE
        listener?.onReportTagSelected(hasReportTag)
    }

    private fun selectSubCategory(view: View, sub: IssueCategoryV2) {
        // Sub tags with null content ignore clicks.
        val content = sub.issueContent ?: return
        val selected = !view.isSelected
        // In single-choice mode with A selected, clicking B unmarks A, clears the list, then adds
        // B. Clicking A again skips the clearing and simply unmarks and removes it.
        if (!subTagMultiChoice && selected) {
            for (i in 0 until subTagLayout.childCount) {
                markSelected(subTagLayout.getChildAt(i), false)
            }
            selectedSubTags.clear()
        }
        markSelected(view, selected)
        if (selected) selectedSubTags.add(content) else selectedSubTags.remove(content)
        if (hasReportTag) {
            selectReportTag = if (selected) content else null
            // The sub tag's own serial id is used when it is non-zero, otherwise the category's.
            // For example, category 5 with sub 0 gives 5, and deselecting also falls back to 5.
            selectReportSerialId = if (selected && sub.reportSerialId != 0) sub.reportSerialId else selectedCategory?.reportSerialId ?: 0
            listener?.onReportTagSelected(true)
        }
    }

    private fun createTagView(text: String?, onClick: (View) -> Unit): TextView =
        TextView(context).apply {
            this.text = text
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
            markSelected(this, false)
            setOnClickListener { onClick(it) }
        }

    private fun markSelected(view: View, selected: Boolean) {
        view.isSelected = selected
        // Unselected tags are dimmed to 60% alpha in addition to taking the unselected color.
        view.alpha = if (selected) 1f else 0.6f
        (view as? TextView)?.setTextColor(ContextCompat.getColor(context,
            if (selected) R.color.garvinia_pk_feedback_tag_selected else R.color.garvinia_pk_feedback_tag_unselected))
    }
}
