/*
 * Implements InteractController by forwarding the open, close and guest-invite calls to the audio
 * talk service of IInteractService. No state is held here. Each call looks the service up again
 * through ServiceManager, so the proxy uses whatever instance is registered at the moment of the
 * call.
 */
package app.ktv.config

import android.content.Context
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.core.ServiceManager
import app.live.callback.ResultListener
import app.live.message.SongInfo

class AudioTalkProxy : InteractController {
    override fun openInteract(context: Context, room: Room, listener: ResultListener) {
        ServiceManager.getService(IInteractService::class.java).audioTalkService.openAudioTalk(context,
            room,
            listener
        )
    }

    override fun closeInteract() {

        ServiceManager.getService(IInteractService::class.java).audioTalkService.closeAudioTalk()
    }

    override fun inviteGuest(info: SongInfo, userId: String) {
        ServiceManager.getService(IInteractService::class.java).audioTalkService.inviteAudioGuest(info, userId)
    }
}
