/*
 * Handles a color pick that depends on following the room owner. If the callback's followUser is
 * already followed, the color is saved under the owner/user key and the panel re-subscribes so the
 * rebuilt list can pick it up. Otherwise a follow guide dialog is shown on the current activity,
 * and the same save-and-refresh runs from its result callback.
 */
package danmaku.rights.panel

import androidx.fragment.app.FragmentActivity
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api.BulletStyleConfigResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ui.util.StatusBarHelper
import g.a.a.a.b1.v5.z0.e.o0.f.dialog.FollowGuideDialog
import g.a.a.a.b1.v5.z0.e.o0.f.dialog.FollowResultCallback

class FollowGateListener(private val view: DanmakuRightsPanel) : ColorListAdapter.ColorSelectListener {
    override fun onColorSelected(color: BulletStyleConfigResponse.FontColorConfig) {
        if (PatchProxy.proxy(arrayOf(color), this, changeQuickRedirect, false, 50535).isSupported) {
            return
        }
        // A null callback, a null user or a null follow flag all count as not following and lead
        // to the dialog.
        if (view.attachPanelContext?.followUser?.isFollowing == true) {
            val ownerId = view.attachPanelContext?.roomOwnerId ?: 0L
            val cacheKey = color.colorValueString()
            DanmakuRightsPanel.saveColorValue(ownerId, cacheKey)
            DanmakuRightsPanel.refreshFromContext(view, view.attachPanelContext)
            return
        }
        FollowGuideDialog().apply {
            // The dialog gets the room data center only when one exists, and its user may be null.
            this@FollowGateListener.view.attachPanelContext?.roomDataCenter?.let { this.mDataCenter = it }
            this.user = this@FollowGateListener.view.attachPanelContext?.followUser
            this.listener = object : FollowResultCallback {
                override fun onFollowResult(followed: Boolean) {
                    // The saved value only takes effect if the rebuilt list has a usable entry
                    // with that color string, since selectColor skips entries whose privilege
                    // forbids use.
                    if (!PatchProxy.proxy(arrayOf((if (followed) 1 else 0).toByte()), this, changeQuickRedirect, false, 50534).isSupported) {
                        val roomOwnerId = this@FollowGateListener.view.attachPanelContext?.roomOwnerId ?: 0L
                        val cacheKey = color.colorValueString()
                        DanmakuRightsPanel.saveColorValue(roomOwnerId, cacheKey)
                        DanmakuRightsPanel.refreshFromContext(this@FollowGateListener.view, this@FollowGateListener.view.attachPanelContext)
                    }
                }
            }
        }.also {
            (StatusBarHelper.getCurrentActivity() as FragmentActivity).supportFragmentManager.let { fm -> it.show(fm, "danmuSettingFollowDialog") }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
