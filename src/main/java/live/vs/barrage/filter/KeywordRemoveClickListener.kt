/*
 * Click handler for a keyword chip's close button. It reports the chip's mWordId to the listener.
 * When the listener is null or PatchProxy handles the call, the click has no effect here.
 */
package live.vs.barrage.filter

import android.view.View
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.api.VSBarrageFilterKeyword
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KeywordRemoveClickListener(
    val listener: KeywordActionListener?,
    val keyword: VSBarrageFilterKeyword
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 50707).isSupported) {
            return
        }
        listener?.onKeywordRemoved(keyword.mWordId)
    }
}
