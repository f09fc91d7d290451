package app.live.interact.apply

import app.core.ServiceManager
import com.bytedance.android.live.renberex.api.IInteractService

/** The room's apply list, as the link user center holds it. */
object ApplyListManager {

    /** How many viewers are on the apply list now; 0 while the room has no link user center. */
    @JvmStatic
    fun getApplyCount(): Int =
        ServiceManager.getService(IInteractService::class.java)?.linkUserInfoCenter?.applyList?.size ?: 0
}
