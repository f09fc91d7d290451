/*
 * Turns a click on a search-history entry into a keyword selection, reading the keyword from the
 * clicked view's tag and handing it to the history view's callback.
 */
package g.a.a.b.a.g.a.feedback

import android.view.View
import com.bytedance.android.live.renberex.chatroom.chatroom.widget.PKRivalsSearchHistoryView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchHistoryClickListener(@JvmField val view: PKRivalsSearchHistoryView) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 16333).isSupported) {
            return
        }
        // The clicked view's tag must be a String; a null or non-String tag makes this cast throw.
        val exactKeyword = v.getTag() as String
        // Nothing happens when no callback is set.
        this.view.callback?.onHistoryWordSelected(exactKeyword)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
