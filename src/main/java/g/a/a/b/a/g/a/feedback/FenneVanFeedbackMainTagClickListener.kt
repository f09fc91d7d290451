/*
 * Handles clicks on the main tags of a FenneVanFeedbackView, where at most one main tag is
 * selected at a time. Every click first restores the unselected look of the previous main tag,
 * clears the chosen sub tags and the free text, and notifies the view's callback. Choosing a
 * different tag then marks it selected, stores its text in selectedMainTagText and loads the sub
 * tags of the issue category with that name. A view's tag holds its selection state as a Boolean,
 * with null read as unselected.
 */
package g.a.a.b.a.g.a.feedback

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.chatroom.chatroom.widget.FenneVanFeedbackView
import com.bytedance.android.live.uikit.layout.WrapLineFlowLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.feedback.model.IssueCategory
import app.feedback.model.FenneVanFeedbackIssues
import app.common.util.ScreenUtils2

class FenneVanFeedbackMainTagClickListener(@JvmField val feedbackView: FenneVanFeedbackView) : View.OnClickListener {
  override fun onClick(v: View) {
    // When a redirect set in changeQuickRedirect reports isSupported, that redirect has handled
    // the click and this body is skipped.
    if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 16389).isSupported) {
      return
    }
    val view = v as TextView
    feedbackView.selectedMainTag?.run {
      setTag(false)
      setBackgroundResource(R.drawable.garvinia_bg_tag_pk_feedback_unselect)
      setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_feedback_tag_unselected))
    }
    feedbackView.selectedSubTags.clear()
    feedbackView.otherText = ""
    feedbackView.callback?.onMainTagClicked()
    // Clicking the selected main tag again deselects it and hides the sub tags
    if (feedbackView.selectedMainTag == view) {
      feedbackView.selectedMainTagText = null
      (feedbackView.findCachedViewById(R.id.sub_tag_container) as LinearLayout).setVisibility(View.GONE)
      (feedbackView.findCachedViewById(R.id.sub_tags_random) as WrapLineFlowLayout).removeAllViews()
      feedbackView.selectedMainTag = null
      return
    }

    feedbackView.selectedMainTag = view

    if (view.tag == null || view.tag == false) {
      view.setBackgroundResource(R.drawable.garvinia_bg_tag_pk_feedback_select)
      view.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_feedback_tag_selected))
      view.setTag(true)
      feedbackView.selectedMainTagText = view.getText()?.toString()

      val feedback: FenneVanFeedbackIssues? = feedbackView.feedbackIssues
      val categories: Iterable<IssueCategory>? = feedback?.issueCategories
      // The loop has no early exit, so if two categories share the selected text, setSubTags runs
      // once for each, in order.
      categories?.forEach {
        if (it.category == feedbackView.selectedMainTagText) {
          feedbackView.setSubTags(it)
        }
      }
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

}
