/*
 * Click handler that only shows the forbid-shake tip toast. It holds no state, so the single
 * companion instance can be reused wherever this behaviour is needed.
 */
package app.live.interact.linkdistribute

import android.view.View
import app.common.util.ToastUtils
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ForbidShakeClickListener : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        val instance = ForbidShakeClickListener()
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 26852).isSupported) {
            return
        }
        ToastUtils.showResToast(R.string.garvinia_chat_room_forbid_shake_tips)
    }
}
