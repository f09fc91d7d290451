/*
 * Handles a tap on the audience Sytato setting row. It sets LIVE_PRIVILEGE_SETTING_DOT to true,
 * hides the host through its control, and posts BooleanHolder(true) on the event bus.
 */
package app.live.comment

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.events.EventBus
import app.live.event.BooleanHolder
import app.live.host.HostControl
import app.prefs.LivePluginProperties

import app.prefs.LiveSettingKeys2
public class AudienceSytatoClickListener : View.OnClickListener {
    private val ability: HostControl

    public constructor(ability: HostControl) {
        this.ability = ability
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 43849).isSupported) return
        // The preference is written before hiding and posting, so code reacting to the posted
        // event can already read it as set.
        LiveSettingKeys2.LIVE_PRIVILEGE_SETTING_DOT.setValue(true)
        v.context
        ability.hide()
        EventBus.getInstance().post(BooleanHolder(true))
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
