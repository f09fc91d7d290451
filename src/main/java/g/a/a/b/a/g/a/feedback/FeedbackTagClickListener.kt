/*
 * Handles clicks on the top-level feedback tags of a PkFeedbackView and keeps at most one of them
 * selected. Each click first restores the previously selected tag's unselected look, then either
 * deselects the clicked tag (a repeat click) or selects it. Selecting records the tag text and
 * matching feedback type on the view, then finds the matching issue category in the config to show
 * a free-text box, a row of sub-tags, or nothing. Every branch ends by reporting the new state
 * through PkFeedbackView.onTagSelectionChanged.
 */
package g.a.a.b.a.g.a.feedback

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.common.util.ScreenUtils2
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.liveinteract.chatroom.chatroom.widget.PkFeedbackView
import com.bytedance.android.live.uikit.layout.WrapLineFlowLayout
import com.bytedance.common.utility.Lists
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FeedbackTagClickListener(@JvmField val feedbackView: PkFeedbackView) : View.OnClickListener {

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 16367).isSupported) {
            return
        }
        // The view's Boolean tag doubles as its selected flag; the old selection is reset here,
        // before the comparison below decides what this click means.
        feedbackView.selectedTagView?.run {
            tag = false
            setBackgroundResource(R.drawable.garvinia_bg_tag_pk_feedback_unselect)
            (this as TextView).setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_feedback_tag_unselected))
        }
        if (feedbackView.selectedTagView == view) {
            //同一个标签，取消选择
            updateUIAfterTagChange(true)
            feedbackView.selectedTagView = null
            PkFeedbackView.onTagSelectionChanged(feedbackView, false)
        } else {
            // Passing false clears old inputs and hides the fields but keeps sub-tag state, which
            // the category lookup below overwrites when a category matches.
            updateUIAfterTagChange(false)
            feedbackView.selectedTagView = view
            // A null tag means the view was never selected, so null and false both count as
            // unselected.
            if (view.tag == null || view.tag == false) {
                view.setBackgroundResource(R.drawable.garvinia_bg_tag_pk_feedback_select)
                (view as TextView).setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_feedback_tag_selected))
                view.tag = true
                (feedbackView.findCachedViewById(R.id.tv_subtitle) as TextView?)?.visibility = View.VISIBLE

                // selectedIssueContent is the key for both lookups below: a tag reading "A"
                // matches only categories whose issueContent equals "A".
                feedbackView.selectedIssueContent = view.getText()?.toString()
                // If several categories share the text, the last match wins; with no match,
                // feedbackType keeps its earlier value, since the reset above does not clear it.
                feedbackView.issueCategories?.forEach { category ->
                    if(category.issueContent == feedbackView.selectedIssueContent) {
                        feedbackView.feedbackType = category.feedBackType
                    }
                }
                feedbackView.feedbackConfig?.issuesList?.forEach { issueCategory ->
                    if (issueCategory.issueContent == feedbackView.selectedIssueContent) {
                        // A category without sub-categories and with input type 3 shows the
                        // free-text box and makes a text reason required; any other type hides the
                        // subtitle, text box and sub-tags.
                        if (Lists.isEmpty(issueCategory.subCategories)) {
                            if (issueCategory.subCategoryInputType == 3) {
                                (feedbackView.findCachedViewById(R.id.et) as EditText?)?.visibility = View.VISIBLE
                                (feedbackView.findCachedViewById(R.id.subTags) as WrapLineFlowLayout?)?.visibility = View.GONE
                                (feedbackView.findCachedViewById(R.id.tv_subtitle) as TextView?)?.text = ScreenUtils2.getString(R.string.garvinia_pk_feedback_text_reason_title)
                                feedbackView.textReasonRequired = true
                            } else {
                                (feedbackView.findCachedViewById(R.id.tv_subtitle) as TextView?)?.visibility = View.GONE
                                (feedbackView.findCachedViewById(R.id.et) as EditText?)?.visibility = View.GONE
                                (feedbackView.findCachedViewById(R.id.subTags) as WrapLineFlowLayout?)?.visibility = View.GONE
                                feedbackView.subTagMultiChoice = false
                                feedbackView.textReasonRequired = false
                            }
                            // This ends only the current lambda call, so later categories are
                            // still checked; it also keeps the !! dereferences below from running
                            // on a null list.
                            return@forEach
                        }
                        // With sub-categories, type 1 allows several sub-tag choices and copies
                        // the list into currentSubCategories, type 2 allows one, and any other
                        // type hides the subtitle but still shows the sub-tags.
                        if (issueCategory.subCategoryInputType == 1) {
                            feedbackView.currentSubCategories.clear()
                            feedbackView.currentSubCategories.addAll(issueCategory.subCategories!!)
                            feedbackView.subTagMultiChoice = true
                            (feedbackView.findCachedViewById(R.id.tv_subtitle) as TextView?)?.text = ScreenUtils2.getString(R.string.garvinia_pk_feedback_choose_reason_title)
                        } else if (issueCategory.subCategoryInputType == 2) {
                            feedbackView.subTagMultiChoice = false
                            (feedbackView.findCachedViewById(R.id.tv_subtitle) as TextView?)?.text = ScreenUtils2.getString(R.string.garvinia_pk_feedback_subtitle)
                        } else {
                            (feedbackView.findCachedViewById(R.id.tv_subtitle) as TextView?)?.visibility = View.GONE

                        }
                        (feedbackView.findCachedViewById(R.id.subTags) as WrapLineFlowLayout?)?.removeAllViews()
                        // The old sub-tag views were removed just above, so the layout holds only
                        // this category's sub-tags, each wired to the view's shared sub-tag
                        // listener.
                        issueCategory.subCategories!!.forEach { subTag ->
                            val subTagView = feedbackView.createTagView(subTag.issueContent)
                            (feedbackView.findCachedViewById(R.id.subTags) as WrapLineFlowLayout?)?.addView(subTagView)
                            subTagView?.setOnClickListener(feedbackView.subTagClickListener)
                        }
                        (feedbackView.findCachedViewById(R.id.subTags) as WrapLineFlowLayout?)?.visibility = View.VISIBLE
                        (feedbackView.findCachedViewById(R.id.et) as EditText?)?.visibility = View.GONE
                        feedbackView.textReasonRequired = false
                    }
                }
                PkFeedbackView.onTagSelectionChanged(feedbackView, true)
            } else {
                // Reached when the clicked view's tag is already true although it is not
                // selectedTagView; it is drawn unselected and every dependent field is cleared.
                view.setBackgroundResource(R.drawable.garvinia_bg_tag_pk_feedback_unselect)
                (view as TextView).setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_feedback_tag_unselected))
                view.tag = false
                (feedbackView.findCachedViewById(R.id.tv_subtitle) as TextView?)?.visibility = View.GONE
                (feedbackView.findCachedViewById(R.id.tv_report_et_title) as TextView?)?.visibility = View.GONE
                feedbackView.selectedIssueContent = null
                feedbackView.feedbackType = 0
                (feedbackView.findCachedViewById(R.id.subTags) as WrapLineFlowLayout?)?.removeAllViews()
                (feedbackView.findCachedViewById(R.id.subTags) as WrapLineFlowLayout?)?.visibility = View.GONE
                (feedbackView.findCachedViewById(R.id.et) as EditText?)?.visibility = View.GONE
                (feedbackView.findCachedViewById(R.id.report_et) as EditText?)?.visibility = View.GONE
                PkFeedbackView.onTagSelectionChanged(feedbackView, false)
            }
        }
    }

    /**
     * Shared reset that runs before every selection change: it drops the report tag, report id,
     * chosen sub-tags and typed text, and hides the input fields. When isCancelled is true, it
     * also clears the fields derived from the selection.
     */
    private fun updateUIAfterTagChange(isCancelled: Boolean){
        feedbackView.run {
            selectedReportTag = null
            reportSerialId = 0
            // selectedTags also receives typed reasons from ReasonInputWatcher, so clearing it
            // here drops anything entered for the previous tag.
            selectedTags.clear()
            (findCachedViewById(R.id.et) as EditText?)?.setText(null)
            (findCachedViewById(R.id.report_et) as EditText?)?.setText(null)
            (findCachedViewById(R.id.tv_subtitle) as TextView?)?.visibility = View.GONE
            (findCachedViewById(R.id.tv_report_et_title) as TextView?)?.visibility = View.GONE
            (findCachedViewById(R.id.et) as EditText?)?.visibility = View.GONE
            (findCachedViewById(R.id.report_et) as EditText?)?.visibility = View.GONE

            if (isCancelled) {
                selectedIssueContent = null
                feedbackType = 0
                subTagMultiChoice = false
                textReasonRequired = false
                (findCachedViewById(R.id.subTags) as WrapLineFlowLayout?)?.removeAllViews()
                (findCachedViewById(R.id.subTags) as WrapLineFlowLayout?)?.visibility = View.GONE

            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
