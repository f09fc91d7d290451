/*
 * Forwards a click on a speed row to the holder's callback, together with the item bound at bind
 * time.
 */
package app.theater.immersive

import android.view.View

class ItemClickListener(
    private val holder: PlaybackSpeedAdapter.SpeedViewHolder,
    private val item: PlaybackSpeedItem,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onClickItem(view, item)
    }

}
