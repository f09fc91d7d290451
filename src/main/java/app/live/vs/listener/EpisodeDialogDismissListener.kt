/*
 * Dismiss handler for a dialog shown from VSEpisodeInfoWidget. On dismiss it replaces
 * vsEpisodeSelectionEntryTv's background with a drawable loaded through ScreenUtils2.getDrawable2,
 * unless PatchProxy reports that a redirect handles the call.
 */
package app.live.vs.listener

import android.content.DialogInterface
import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.widget.VSEpisodeInfoWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EpisodeDialogDismissListener(@JvmField val widget: VSEpisodeInfoWidget) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        if (PatchProxy.proxy(arrayOf<Any>(dialogInterface), this, changeQuickRedirect, false, 54924).isSupported) {
            return
        }
        // Restore the entry's default background once the selection dialog closes
        widget.vsEpisodeSelectionEntryTv.setBackground(ScreenUtils2.getDrawable2(R.drawable.garvinia_vs_episode_selection_entry_vg))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
