/*
 * Handles clicks on the add-keyword tile. When the response data reports that no more keywords can
 * be added, it shows a limit toast and stops; otherwise it hands off to the KeywordActionListener.
 */
package live.vs.barrage.filter

import android.view.View
import app.common.util.ToastUtils
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.api.VSBarrageQueryFilterKeywordResponseData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AddKeywordClickListener(
    val data: VSBarrageQueryFilterKeywordResponseData,
    val listener: KeywordActionListener?,
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 50708).isSupported) {
            return
        }
        if (!data.canAddNewKeyword()) {
            ToastUtils.showResToast(R.string.garvinia_vs_barrage_filter_keyword_limit)
            return
        }
        // If the listener is null, a click that passes the limit check does nothing.
        listener?.onAddKeyword()

    }
}
