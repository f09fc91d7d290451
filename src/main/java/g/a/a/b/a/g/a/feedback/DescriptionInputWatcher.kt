/*
 * Mirrors the text typed into a feedback input onto PkFeedbackView: each change is first reported
 * to the view, then, when the text is non-null, stored as its description string.
 */
package g.a.a.b.a.g.a.feedback

import app.ui.util.SimpleTextWatcher
import com.bytedance.android.live.liveinteract.chatroom.chatroom.widget.PkFeedbackView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DescriptionInputWatcher(@JvmField val feedbackView: PkFeedbackView) : SimpleTextWatcher() {
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // When a registered patch handles this call, its result stands and the body below is
        // skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(text, start, before, count), this, changeQuickRedirect, false, 16369).isSupported) {
            return
        }
        // The view is told about every change, even null text, before the description is updated.
        PkFeedbackView.onInputChanged(feedbackView, text)
        if (text == null) {
            return
        }
        val input = text.toString()
        if (input == null) {
            return
        }
        feedbackView.description = input
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
