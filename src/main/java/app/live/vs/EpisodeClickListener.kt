/*
 * Handles a tap on one episode row of an EpisodeAdapter: it stores the holder's adapterPosition in
 * the owner's subTimeSlot, then calls the owner's itemClickListener with the holder, the episode
 * and that slot.
 */
package app.live.vs

import android.view.View
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class EpisodeClickListener(
    @JvmField val owner: EpisodeAdapter,
    @JvmField val viewHolder: EpisodeAdapter.EpisodeViewHolder,
    @JvmField val episode: Episode,
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                view
            ), this, changeQuickRedirect, false, 47965
        )
        if (patchProxy.isSupported) {
            return
        }
        // Stored first, so code that reads owner.subTimeSlot inside the callback already sees the
        // tapped row.
        owner.subTimeSlot = viewHolder.adapterPosition
        owner.itemClickListener.invoke(viewHolder, episode, owner.subTimeSlot)
        return
    }
}
