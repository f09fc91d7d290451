/*
 * On any click, sets the apply scene to 9, then requests a link of type 9 tagged "song_guide", the
 * tag that PendingTitleAdapter also reports when it shows its guide.
 */
package app.ktv.room.music.item

import android.view.View
import app.core.ServiceManager
import com.bytedance.android.live.renberex.api.IInteractService

object SongGuideClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ServiceManager.getService(IInteractService::class.java).audioTalkService.setApplyScene(
            9
        )

        ServiceManager.getService(IInteractService::class.java).audioTalkService.applyLink(
            9,
            "song_guide"
        )

    }
}
