/*
 * Binds the load-more marker item: the override c inflates a static footer layout into a new
 * holder, and a leaves it untouched.
 */
package app.live.roommanage.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.livesdk.R

class LoadMoreViewBinder : u.a.a.c<LoadMoreItem, LoadMoreViewHolder>() {
    override fun a(holder: LoadMoreViewHolder, item: LoadMoreItem) {
        // Nothing to bind: the footer layout is static.
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): LoadMoreViewHolder {
        // Inflated unattached to parent; the holder carries the view.
        val view = inflater.inflate(R.layout.garvinia_viewholder_live_room_load_more, parent , false)
        return LoadMoreViewHolder(view)
    }
}
