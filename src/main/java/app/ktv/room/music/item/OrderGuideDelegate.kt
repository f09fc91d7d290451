/*
 * Produces GuideViewHolder rows for OrderGuideMarker items and hands each holder the callback
 * given at construction. The `a` and `d` overrides are empty, so all click and logging work
 * happens in GuideViewHolder's init.
 */
package app.ktv.room.music.item

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.livesdk.ktvimpl.R

internal class OrderGuideDelegate(
    callback: SelectedMusicHolder.SelectedMusicCallback
) : u.a.a.c<OrderGuideDelegate.OrderGuideMarker, GuideViewHolder>() {

    private val callback = callback

    override fun a(holder: GuideViewHolder, item: OrderGuideMarker) {
    }

    override fun c(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): GuideViewHolder {
        return GuideViewHolder(
            inflater.inflate(
                R.layout.garvinia_ktv_challenge_order_song_list_guide_item_layout,
                parent,
                false
            ),
            callback
        )
    }

    override fun d(holder: GuideViewHolder) {
    }

    /**
     * Carries no data and has no equals override, so two instances compare by identity.
     */
    class OrderGuideMarker()
}
