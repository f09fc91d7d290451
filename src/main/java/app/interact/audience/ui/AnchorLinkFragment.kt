package app.interact.audience.ui

import android.os.Bundle
import app.live.interact.audio.KtvInteractPresenter
import app.live.interact.invite.ApplyListDialog
import app.live.interact.invite.InvitePresenter
import app.pk.base.InteractPageView
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Dialog that shows the apply list; it wires in a KtvInteractPresenter and refreshes the list each
 * time it resumes.
 */
class AnchorLinkFragment : ApplyListDialog() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The apply page of the audience panel: hosted by [hostView], it tells [callback] when its
         * list shows or hides. The page reads neither isOpened nor dataCenter.
         */
        @JvmStatic
        fun getInstance(hostView: InteractPageView?, isOpened: Boolean, dataCenter: DataCenter?, callback: LinkInviteCallback?): AnchorLinkFragment {
            val fragment = AnchorLinkFragment()
            fragment.hostView = hostView
            fragment.hostCallback = callback
            return fragment
        }
    }

    override fun releaseResources() {
        // A supported patch result replaces the body, so nothing below runs.
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17784).isSupported) {
            return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 17785).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // The presenter is built after super.onCreate so currentRoom is already set, and view
        // points back here for callbacks.
        this.presenter = KtvInteractPresenter(this.currentRoom, this).also {
            it.view = this
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17786).isSupported) {
            return
        }
        super.onResume()
        // The list is reloaded on every resume, so it never shows stale applies after returning.
        refreshApplyList()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17789).isSupported) {
            return
        }
        super.onDestroyView()
        releaseResources()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17788).isSupported) {
            return
        }
        super.onDestroy()
        (presenter as InvitePresenter?)?.view = null
    }
}
