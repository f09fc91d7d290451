/*
 * Click handler bound to one episode row. It records the row's current adapter position on the
 * adapter, then passes the holder, the episode and that position to the adapter's click callback.
 */
package app.room.episodelist

import android.view.View
import com.bytedance.android.livesdkapi.depend.model.live.episode.AlbumItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EpisodeClickListener(
    val owner: EpisodeListAdapter,
    val holder: EpisodeListAdapter.EpisodeViewHolder,
    val item: AlbumItem
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(
                arrayOf(
                    view
                ),
                this,
                changeQuickRedirect,
                false,
                51828
            ).isSupported
        ) {
            return
        }
        // Reads adapterPosition at click time, so a moved row reports its current slot.
        // RecyclerView reports -1 for a row that is being removed. The callback then receives the
        // stored value.
        owner.position = holder.adapterPosition
        owner.clickListener.invoke(
            holder,
            item.episode,
            owner.position
        )
    }
}
