/*
 * Inflates the drawer banner layout, unattached to parent, and builds a BannerHolder from
 * positional payloads. Slot 0 supplies both the data source and the listener through a
 * PayloadProvider, and slots 2, 3 and 4 become publish subjects.
 */
package app.feed.room

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.livesdk.feed.R
import app.feed.drawer.BannerHolder
import app.feed.fennevan.PayloadProvider
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import io.reactivex.subjects.PublishSubject

class DrawerBannerViewFactory(val bannerDependency: ContextStringPredicate) : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup, vararg payloads: Any): BaseViewHolder<*> {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.garvinia_feed_view_drawer_banner, parent, false)
        val payload = payloads.getOrNull(0) as? PayloadProvider
        val dataKey = payload?.dataSource
        val bannerListener = payload?.listener
        // Slot 1 is never read. Each slot goes through getOrNull and a safe cast, so a missing or
        // mistyped payload reaches the holder as null instead of throwing.
        val disposable = payloads.getOrNull(2)
        val follow = payloads.getOrNull(3)
        val dislike = payloads.getOrNull(4)
        return BannerHolder(root, bannerListener, dataKey, disposable as? PublishSubject<Any?>, follow as? PublishSubject<Any?>, dislike as? PublishSubject<Boolean?>, bannerDependency, parent)
    }
}
