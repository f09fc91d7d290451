/*
 * Mirrors an input field into a FenneVanFeedbackView. On each text change the field's whole
 * current text replaces otherText, not just the typed delta. A null sequence leaves otherText
 * unchanged.
 */
package g.a.a.b.a.g.a.feedback

import com.bytedance.android.live.renberex.chatroom.chatroom.widget.FenneVanFeedbackView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ui.util.SimpleTextWatcher

class FenneVanFeedbackTextWatcher(@JvmField val feedbackView: FenneVanFeedbackView) : SimpleTextWatcher() {
  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    if (PatchProxy.proxy(arrayOf<Any?>(s, start, before, count), this, changeQuickRedirect, false, 16386).isSupported) {
      return
    }
    if (s != null) {
      val str = s.toString()
      if (str != null) {
        feedbackView.otherText = str
      }
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

}
