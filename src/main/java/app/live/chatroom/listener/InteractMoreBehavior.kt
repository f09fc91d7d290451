/*
 * Wraps another ToolbarListener to control the interaction red dot. shouldShow reads two flags
 * from the DataCenter stored in onLoad. onClick sets one of those flags so the dot stops showing,
 * records the click time, then forwards the click to the wrapped listener. onLoad and onClick both
 * set LinkInRoomDataHolder's enterSource to more_panel_show, and onLoad logs a voice-room show
 * once per load.
 */
package app.live.chatroom.listener

import android.view.View
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener
import live.base.robust.LinkInRoomDataHolder
import app.live.guest.connection.log.GuestConnectionLogger
import app.prefs.LivePluginProperties
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 代理 Behavior，点击后隐藏互动红点
 */
class InteractMoreBehavior(parentBehavior: ToolbarListener) : ToolbarListener {
    private val parentBehavior: ToolbarListener
    /**
     * Set on the first onLoad and cleared in onUnload, so logVoiceRoomShow runs at most once
     * between a load and the next unload.
     */
    private var hasLoggedShow: Boolean = false
    private var dataCenter: DataCenter? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.parentBehavior = parentBehavior
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf<Any>(view, dataCenter), this, changeQuickRedirect, false, 13714).isSupported) {
            return
        }
        // The DataCenter is kept so that shouldShow and onClick can read and write the dot
        // flags. Until it is set, the dot is never shown.
        this.dataCenter = dataCenter
        LinkInRoomDataHolder.inst().enterSource = "more_panel_show"
        if (!this.hasLoggedShow) {
            GuestConnectionLogger.logVoiceRoomShow()
            this.hasLoggedShow = true
        }
    }

    override fun shouldShow(): Boolean {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 13715)
        if (proxy.isSupported) {
            return (proxy.result as Boolean?)!!
        }
        val f2 = this.dataCenter
        if (f2 == null) {
            return false
        }
        // Both reads default to false, so missing entries hide the dot. The dot shows only while
        // data_has_interact_more is true and data_interact_dot_show is still false.
        val hasMore = f2["data_has_interact_more", false]
        val dotShow = f2["data_interact_dot_show", false]
        return hasMore && !dotShow
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 13717).isSupported) {
            return
        }
        val f2 = this.dataCenter
        // Writing true makes later shouldShow calls return false. With no DataCenter yet, this
        // write is skipped but the click still reaches the parent.
        f2?.put("data_interact_dot_show", true)
        LivePluginProperties.LIVE_LAST_CLICK_APPLY_ICON.set(System.currentTimeMillis())
        this.parentBehavior.onClick(v)
        // Set again after the parent's click, so the source reads more_panel_show whatever that
        // click did.
        LinkInRoomDataHolder.inst().enterSource = "more_panel_show"
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf<Any>(view, dataCenter), this, changeQuickRedirect, false, 13716).isSupported) {
            return
        }
        this.hasLoggedShow = false
    }
}
