package app.interact.pk.adapter

import app.core.ServiceLocator
import app.sytato.model.SytatoMember
import com.bytedance.android.live.user.IUserService
import java.util.Collections

class SelfFirstAnchorList{
    val anchors: List<SytatoMember>

    /**
     * The list passed in is kept, not copied, and gets reordered in place, so callers see the swap
     * too.
     */
    constructor(anchorList: List<SytatoMember>) {
        this.anchors = anchorList
        val currentUserId = ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
        // Move the current user's entry to the front; falls back to index 0 when absent
        val selfIndex = anchorList.indexOfFirst { anchor -> anchor.user.id == currentUserId }.coerceAtLeast(0)
        // The swap needs a mutable list at runtime; a read-only List throws
        // UnsupportedOperationException.
        if(selfIndex != 0 && anchors.isNotEmpty()){
            Collections.swap(anchors, 0, selfIndex)
        }
    }
}
