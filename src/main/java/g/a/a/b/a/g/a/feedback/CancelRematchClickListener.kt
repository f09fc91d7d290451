/*
 * Click handler bound to a PkRematchView2 panel that cancels the match. It restarts auto-matching,
 * clears rematchShowing, records the PK time and posts a false cmd_pk_state_change payload to the
 * panel's DataCenter. It then reports the end choice and the match cancel, and resets the shared
 * LinkCrossRoomDataHolder.
 */
package g.a.a.b.a.g.a.feedback

import android.view.View
import live.base.robust.link.LinkCrossRoomDataHolder
import sytato.battle.automatch.LinkAutoMatchManager
import app.live.ktv.linkutil.PkInviteControl
import app.live.pk.report.PkPopReporter
import app.live.events.ValuePayload
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 匹配对手-取消
 */
class CancelRematchClickListener(@JvmField val panel: PkRematchView2) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 16226).isSupported) {
            return
        }
        LinkAutoMatchManager.getInstance().restartMatch()
        LinkCrossRoomDataHolder.getInstance().rematchShowing = false
        PkInviteControl.recordPkTime()
        val payload = ValuePayload(1)
        payload.value = false
        panel.dataCenter.put("cmd_pk_state_change", payload)

        // A fresh reporter is built from the panel's room and the shared holder. Both reports run
        // before reset at the end, so they see this match's holder state.
        val reporter = PkPopReporter(true, panel.room, LinkCrossRoomDataHolder.getInstance())
        reporter.reportEndChoiceSimple("pk_room", "end", true)
        reporter.reportMatchCancel("pk_room")
        LinkCrossRoomDataHolder.getInstance().reset()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
