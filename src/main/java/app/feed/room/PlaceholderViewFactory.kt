/*
 * Builds a PlaceHolderViewHolder for the drawer list. It passes the holder the data source from
 * payload slot 0, the subject in slot 4 and the FeedTabRepository from the constructor; slots 1 to
 * 3 are never read.
 */
package app.feed.room

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.livesdk.feed.R
import app.feed.drawer.PlaceHolderViewHolder
import app.feed.fennevan.PayloadProvider
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import io.reactivex.subjects.PublishSubject

class PlaceholderViewFactory(val dependencies: FeedTabRepository) : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup, vararg payloads: Any): BaseViewHolder<*> {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.garvinia_feed_drawer_place_holder, parent, false)
        val dataKey = (payloads.getOrNull(0) as? PayloadProvider)?.dataSource
        val dislike = payloads.getOrNull(4) as? PublishSubject<Boolean?>
        return PlaceHolderViewHolder(root, dislike, dataKey, dependencies)
    }
}
