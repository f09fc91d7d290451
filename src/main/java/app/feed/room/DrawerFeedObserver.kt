/*
 * For each non-null location, calls appendCityParams, then passes the fragment's drawUrl to the
 * view-model holder and the feed view model. When the tab's cached page is backed by a
 * LiveDrawerFeedRepository, the URL also becomes its mix id. It ends by triggering a refresh; null
 * locations are ignored.
 */
package app.feed.room

import androidx.lifecycle.Observer
import app.webview.NearbyLocation
import com.bytedance.android.livesdk.feed.drawerfeed.repository.LiveDrawerFeedRepository

class DrawerFeedObserver(private val owner: DrawerFeedFragment) : Observer<NearbyLocation?> {

    override fun onChanged(location: NearbyLocation?) {
        if (location != null) {
            owner.appendCityParams(location)
            owner.feedViewModelHolder?.feedUrl = owner.drawUrl
            owner.feedViewModel?.updateFeedInfo(owner.drawUrl, "")
            val viewModelCache = owner.viewModelCache
            val page = viewModelCache?.getViewModel(owner.itemTab.id)
            val ds = page?.feedSource
            val repository = if (ds is LiveDrawerFeedRepository) ds else null
            if (repository != null) {
                repository.setMixId(owner.drawUrl)
            }
            owner.triggerRefresh()
        }
    }
}
