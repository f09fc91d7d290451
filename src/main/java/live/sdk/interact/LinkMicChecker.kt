package live.sdk.interact

import android.content.Context
import app.core.ServiceManager
import app.live.player.state2.LinkPlayerState
import com.bytedance.android.live.renberex.api.IInteractService

/** Whether the viewer or the anchor of the room is in a link-mic now. */
object LinkMicChecker {

    /** The viewer sits on a guest seat of a link. */
    @JvmStatic
    fun isLinking(context: Context?): Boolean {
        val service: IInteractService? = ServiceManager.getService(IInteractService::class.java)
        return service?.interactAudienceService?.isLinking == true
    }

    /** The link player reports the anchor's link as running. */
    @JvmStatic
    fun isAnchorLinking(): Boolean = LinkPlayerState.inst().isLinking
}
