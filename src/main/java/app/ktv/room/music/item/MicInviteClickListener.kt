/*
 * On any click, sets the audio-talk apply scene to 11 through the interact service, then requests
 * a link of type 9 with an empty source tag.
 */
package app.ktv.room.music.item

import android.view.View
import app.core.ServiceManager
import com.bytedance.android.live.renberex.api.IInteractService

object MicInviteClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

        ServiceManager.getService(IInteractService::class.java).audioTalkService.setApplyScene(
            11
        )

        ServiceManager.getService(IInteractService::class.java).audioTalkService.applyLink(
            9,
            ""
        )

    }
}
