/*
 * Click handler for the end choice on PkRematchView2. It clears rematchShowing, posts a false
 * cmd_pk_state_change payload, reports the end choice and match cancel, stores 1 in
 * PK_REMATCH_SELECTED when rb is checked, and resets the shared holder. Unlike
 * CancelRematchClickListener, it neither restarts auto-matching nor records the PK time.
 */
package g.a.a.b.a.g.a.feedback

import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.pk.report.PkPopReporter
import app.live.events.ValuePayload
import app.prefs.LivePluginProperties
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RematchEndClickListener(@JvmField val panel: PkRematchView2) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 16224).isSupported) {
            return
        }

        LinkCrossRoomDataHolder.getInstance().rematchShowing = false
        val payload = ValuePayload(1)
        payload.value = false
        panel.dataCenter.put("cmd_pk_state_change", payload)
        // The reporter reads the shared holder, so both reports are sent before the reset below.
        val reporter = PkPopReporter(true, panel.room, LinkCrossRoomDataHolder.getInstance())
        reporter.reportEndChoiceSimple("pk_room", "end", true)
        reporter.reportMatchCancel("pk_room")
        // A checked rb records this end choice as 1, while RematchClickListener writes 2.
        if ((panel.getCachedView(R.id.rb) as AppCompatRadioButton).isChecked) {
            LivePluginProperties.PK_REMATCH_SELECTED.setValue(1)
        }
        LinkCrossRoomDataHolder.getInstance().rematchShowing = false
        // Reset runs last, after the reports and the rb check.
        LinkCrossRoomDataHolder.getInstance().reset()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
