/*
 * Passes a tap in the color list to DanmakuRightsPanel.applySelectedColor. That method saves the
 * color for the room owner and user and applies it through the panel's callback at once, without
 * any follow check.
 */
package danmaku.rights.panel

import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api.BulletStyleConfigResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PanelColorListener(private val view: DanmakuRightsPanel) : ColorListAdapter.ColorClickListener {
    override fun onColorClick(color: BulletStyleConfigResponse.FontColorConfig) {
        if (!PatchProxy.proxy(arrayOf(color), this, changeQuickRedirect, false, 50533).isSupported) {
            DanmakuRightsPanel.applySelectedColor(view, color)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
