/*
 * Keeps a PkFeedbackView's typed reason in sync: each text change is first reported through
 * PkFeedbackView.onInputChanged, even when the text is null, and then replaces selectedTags with
 * the current text.
 */
package g.a.a.b.a.g.a.feedback

import android.text.TextUtils
import app.ui.util.SimpleTextWatcher
import com.bytedance.android.live.liveinteract.chatroom.chatroom.widget.PkFeedbackView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReasonInputWatcher(@JvmField val feedbackView: PkFeedbackView) : SimpleTextWatcher() {
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(text, start, before, count), this, changeQuickRedirect, false, 16368).isSupported) {
            return
        }
        PkFeedbackView.onInputChanged(feedbackView, text)
        if (text == null) {
            return
        }
        val input = text.toString()
        if (input == null) {
            return
        }
        // Clearing first leaves at most one entry: typing "a" and then "ab" leaves only "ab", and
        // an empty text leaves the list empty.
        feedbackView.selectedTags.clear()
        if (!TextUtils.isEmpty(input)) {
            feedbackView.selectedTags.add(input)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
