/*
 * Cancel handler that PkRematchView attaches to its cancel button. It restarts auto-matching,
 * reports the end choice and match cancel through the view's own logger, records the PK time and
 * posts a false cmd_pk_state_change payload. It then clears rematchShowing and resets the shared
 * holder.
 */
package g.a.a.b.a.g.a.feedback

import android.view.View
import live.base.robust.link.LinkCrossRoomDataHolder
import sytato.battle.automatch.LinkAutoMatchManager
import app.live.ktv.linkutil.PkInviteControl
import app.live.events.ValuePayload
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 匹配对手(pk_room)-取消匹配
 */
class EndPkClickListener(@JvmField val view: PkRematchView) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 16219).isSupported) {
            return
        }
        LinkAutoMatchManager.getInstance().restartMatch()
        view.logger.reportEndChoiceSimple("pk_room", "end", true)
        view.logger.reportMatchCancel("pk_room")
        PkInviteControl.recordPkTime()
        // ValuePayload holds false here, which the receivers of cmd_pk_state_change get from the
        // view's DataCenter.
        val payload = ValuePayload(1)
        payload.value = false
        view.dataCenter.put("cmd_pk_state_change", payload)
        LinkCrossRoomDataHolder.getInstance().rematchShowing = false
        // Reset comes last, after the logger has already read the holder for its reports.
        LinkCrossRoomDataHolder.getInstance().reset()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
