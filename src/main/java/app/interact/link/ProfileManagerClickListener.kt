/*
 * Opens the live service's profile manager dialog with the owning settings dialog's context, and
 * does nothing when no live service is available.
 */
package app.interact.link

import android.view.View
import app.live.room3.LiveServiceProvider
import com.bytedance.android.livesdkapi.service.ILiveService

internal class ProfileManagerClickListener(
        private val owner: EvroNexSettingDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val service: ILiveService? = LiveServiceProvider.getLiveService()
        service?.showLiveProfileManagerDialog(owner.context)
    }
}
