/*
 * Toggles a single sub tag of a FenneVanFeedbackView on click and keeps the view's selectedSubTags
 * in step with it. The TextView's tag holds its state, with null or false meaning unselected. The
 * first click selects the tag, restyles it and adds its text. The next click reverses that and
 * removes the text.
 */
package g.a.a.b.a.g.a.feedback

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.chatroom.chatroom.widget.FenneVanFeedbackView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2

class FenneVanFeedbackTagClickListener(@JvmField val feedbackView: FenneVanFeedbackView) : View.OnClickListener {
  override fun onClick(v: View) {
    if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 16388).isSupported) {
      return
    }
    // The cast throws if the clicked view is not a TextView, and it lets v be used as a TextView
    // below.
    val _v = v as TextView
    if (v.tag == null || v.tag == false) {
      v.setBackgroundResource(R.drawable.garvinia_bg_tag_pk_feedback_select)
      v.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_feedback_tag_selected))
      _v.setTag(true)
      val tag = v.getText()
      if (tag != null) {
        val str = tag.toString()
        if (str != null) {
          feedbackView.selectedSubTags.add(str)
        }
      }
    } else {
      v.setBackgroundResource(R.drawable.garvinia_bg_tag_pk_feedback_unselect)
      v.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_feedback_tag_unselected))
      _v.setTag(false)
      val tag = v.getText()
      if (tag != null) {
        val str = tag.toString()
        if (str != null) {
          if (feedbackView.selectedSubTags.contains(str)) {
            feedbackView.selectedSubTags.remove(str)
          }
        }
      }
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

}
