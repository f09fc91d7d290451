/*
 * Opens the live profile manager dialog in the host's context on click, and does nothing when no
 * ILiveService is available.
 */
package app.live.interact.scene

import android.view.View
import app.live.room3.LiveServiceProvider
import com.bytedance.android.livesdkapi.service.ILiveService

class ProfileManagerClickListener(private val host: AudioTalkSettingDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        val s: ILiveService = LiveServiceProvider.getLiveService() ?: return
        s.showLiveProfileManagerDialog(host.context)
    }
}
