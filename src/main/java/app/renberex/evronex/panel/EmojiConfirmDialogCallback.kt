/*
 * Preview-dialog callback for choosing an avatar type. Confirming writes selectedItem into
 * AvatarViewModel's avatarType value, and cancelling changes nothing. The button texts are the OK
 * string and an empty cancel text, with cancel reported visible. The link-view and surface answers
 * are fixed. Confirm, the texts and cancel visibility first go through PatchProxy. The other
 * overrides return their values directly.
 */
package app.renberex.evronex.panel

import app.interaction.landscape.LinkSession
import app.common.util.ResUtil
import app.live.avatar.AvatarViewModel
import live.digitavatar.AvatarType
import app.interact.link.InteractBeautyPreviewDialog
import app.live.player.api.PlayerSurface
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class EmojiConfirmDialogCallback(
        val selectedItem: AvatarType,
        private val surfaceView: PlayerSurface
) : InteractBeautyPreviewDialog.PreviewCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onConfirm() {
        val meituanProxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                22171
        )
        if (meituanProxy.isSupported) {
            return
        }
        // Each step of this chain is null-safe. If getInstance() or avatarType is null, confirming
        // stores nothing and does not throw.
        AvatarViewModel.getInstance()?.avatarType?.value = selectedItem
    }

    override fun getConfirmText(): String {
        val meituanProxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                22170
        )
        if (meituanProxy.isSupported) {
            return meituanProxy.result as String
        }
        return ResUtil.getString(R.string.garvinia_ok)
    }

    /**
     * Cancelling is a no-op, so the previous avatarType stays in place.
     */
    override fun onCancel() {}

    override fun getSurfaceView(): LinkSession {
        // The PlayerSurface given to the constructor is returned unchanged. Since the declared
        // return type is LinkSession, PlayerSurface must be assignable to LinkSession.
        return surfaceView
    }

    override fun isCancelVisible(): Boolean {
        val meituanProxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                22172
        )
        if (meituanProxy.isSupported) {
            return meituanProxy.result as Boolean
        }
        return true
    }

    override fun hasLinkView(): Boolean {
        return true
    }

    override fun getCancelText(): String {
        val meituanProxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                22173
        )
        if (meituanProxy.isSupported) {
            return meituanProxy.result as String
        }
        return ""
    }

    override fun isSurfaceAttached(): Boolean {
        // The callback always reports the surface as not attached, while hasLinkView always
        // reports true.
        return false
    }
}
