/*
 * Handles clicks on the tags of a PkFeedbackView in two modes, chosen by isReportMode. Outside
 * report mode, tags toggle independently and their texts are collected in selectedTags. In report
 * mode at most one tag is selected, tracked as selectedReportTag. Choosing that tag records its
 * text as selectedReportContent, looks up the matching report category for reportSerialId and
 * shows or hides the report input, while clicking it again resets the whole report state. Each
 * path ends with PkFeedbackView.updateSubmitState, which gets true after a selection or a report
 * reset and false after a deselection.
 */
package g.a.a.b.a.g.a.feedback

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.liveinteract.chatroom.chatroom.widget.PkFeedbackView
import com.bytedance.common.utility.Lists
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2

/**
 * pk反馈tag点击
 */
class PkFeedbackTagClickListener(@JvmField val feedbackView: PkFeedbackView) : View.OnClickListener {
  override fun onClick(v: View) {
    if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 16370).isSupported) {
      return
    }
    // In report mode only one tag can be selected, so the previous one is reset first
    if (feedbackView.isReportMode && feedbackView.selectedReportTag != null) {
      (feedbackView.selectedReportTag as TextView).setBackgroundResource(R.drawable.garvinia_bg_tag_pk_feedback_unselect)
      (feedbackView.selectedReportTag as TextView).setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_feedback_tag_unselected))
      feedbackView.selectedReportTag!!.setTag(false)
    }
    // The previous tag was already restyled above, so this path only resets shared state: content,
    // serial id, chosen tags, both input texts, and the visibility of both inputs and the input
    // title.
    if (feedbackView.isReportMode && feedbackView.selectedReportTag == v) {
      feedbackView.selectedReportContent = null
      feedbackView.reportSerialId = 0
      feedbackView.selectedTags.clear()
      // The nullable cast tolerates a missing view, so a layout without this input skips the
      // clearing.
      val et = feedbackView.findCachedViewById(R.id.et) as EditText?
      if (et != null) {
        et.setText(null)
      }
      val report_et = feedbackView.findCachedViewById(R.id.report_et) as EditText?
      if (report_et != null) {
        report_et.setText(null)
      }
      if (feedbackView.findCachedViewById(R.id.et) != null) {
        (feedbackView.findCachedViewById(R.id.et) as EditText).setVisibility(View.GONE)
      }
      if (feedbackView.findCachedViewById(R.id.tv_report_et_title) != null) {
        (feedbackView.findCachedViewById(R.id.tv_report_et_title) as TextView).setVisibility(View.GONE)
      }
      if (feedbackView.findCachedViewById(R.id.report_et) != null) {
        (feedbackView.findCachedViewById(R.id.report_et) as EditText).setVisibility(View.GONE)
      }
      feedbackView.selectedReportTag = null
      feedbackView.isReportInputShown = false
      PkFeedbackView.updateSubmitState(feedbackView, true)
      return
    }
    // Switching to a different report tag discards the tags and text entered for the previous one
    // before the new tag is recorded.
    if (feedbackView.isReportMode) {
      feedbackView.selectedTags.clear()
      val et = feedbackView.findCachedViewById(R.id.et) as EditText?
      if (et != null) {
        et.setText(null)
      }
      val report_et = feedbackView.findCachedViewById(R.id.report_et) as EditText?
      if (report_et != null) {
        report_et.setText(null)
      }
      feedbackView.selectedReportTag = v
    }
    // A null or false view tag means unselected. In report mode the previous selection was just
    // set to false.
    if (v.tag == null || v.tag == false) {
      v.setBackgroundResource(R.drawable.garvinia_bg_tag_pk_feedback_select)
      (v as TextView).setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_feedback_tag_selected))
      v.setTag(true)
      val tag = v.getText()
      if (tag != null) {
        val str = tag.toString()
        if (str != null) {
          if (feedbackView.isReportMode) {
            feedbackView.selectedReportContent = str
            if (feedbackView.reportCategories != null) {
              // The loop does not stop at the first match, so when issueContent values repeat, the
              // last matching category decides reportSerialId.
              for (category in feedbackView.reportCategories!!) {
                if (category.issueContent == feedbackView.selectedReportContent) {
                  feedbackView.reportSerialId = category.reportSerialId
                  // Only categories without sub categories toggle the report input. A
                  // subCategoryInputType of 3 shows the title and the box, and any other value
                  // hides them. isReportInputShown records the result. For categories with sub
                  // categories the input is left as it was.
                  if (Lists.isEmpty(category.subCategories)) {
                    //显示输入框
                    if (category.subCategoryInputType == 3) {
                      if (feedbackView.findCachedViewById(R.id.tv_report_et_title) != null) {
                        (feedbackView.findCachedViewById(R.id.tv_report_et_title) as TextView).setVisibility(View.VISIBLE)
                      }
                      if (feedbackView.findCachedViewById(R.id.report_et) != null) {
                        (feedbackView.findCachedViewById(R.id.report_et) as EditText).setVisibility(View.VISIBLE)
                      }
                      feedbackView.isReportInputShown = true
                    } else {
                      //隐藏输入框
                      if (feedbackView.findCachedViewById(R.id.tv_report_et_title) != null) {
                        (feedbackView.findCachedViewById(R.id.tv_report_et_title) as TextView).setVisibility(View.GONE)
                      }
                      if (feedbackView.findCachedViewById(R.id.report_et) != null) {
                        (feedbackView.findCachedViewById(R.id.report_et) as EditText).setVisibility(View.GONE)
                      }
                      feedbackView.isReportInputShown = false
                    }
                  }
                }
              }
            }
          } else if (!TextUtils.isEmpty(str)) {
            feedbackView.selectedTags.add(str)
          }
        }
      }
      PkFeedbackView.updateSubmitState(feedbackView, true)
    } else {
      v.setBackgroundResource(R.drawable.garvinia_bg_tag_pk_feedback_unselect)
      (v as TextView).setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_feedback_tag_unselected))
      v.setTag(false)
      val tag = v.getText()
      if (tag != null) {
        val str = tag.toString()
        if (str != null) {
          // Deselecting in report mode clears the recorded content and serial id instead of
          // editing selectedTags.
          if (feedbackView.isReportMode) {
            feedbackView.selectedReportContent = null
            feedbackView.reportSerialId = 0
          } else {
            if (feedbackView.selectedTags.contains(str)) {
              feedbackView.selectedTags.remove(str)
            }
          }
        }
      }
      PkFeedbackView.updateSubmitState(feedbackView, false)
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

}
