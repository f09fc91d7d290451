/*
 * Runnable that, when run, sends the cityEffect of the LinkPlayerInfo given at construction to the
 * outer listener's onCityInfoClick. Nothing happens if that listener is null. Unlike
 * CityInfoAnimListener, it checks no setting first.
 */
package app.live.interact.anim

import app.live.interact.anim.GuestListAdapter.GuestViewHolder
import app.sytato.platform.model.LinkPlayerInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class NotifyTask(
    @JvmField val panel: GuestViewHolder,
    @JvmField val linkerInfo: LinkPlayerInfo
) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16404).isSupported) {
            return
        }
        panel.outer.listener?.onCityInfoClick(linkerInfo.cityEffect)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
