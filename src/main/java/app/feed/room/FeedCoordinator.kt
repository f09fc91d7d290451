/*
 * Supplies the feed card used for drawer tabs. When hasQueryNewTab() is true it returns the shared
 * TabRepository instance. Otherwise it wires a new FeedCoordinator from a local tab store and a
 * remote tab source.
 */
package app.feed.room

import com.bytedance.android.livesdk.feed.context.LiveFeedContext
import com.bytedance.android.livesdk.feed.tab.api.FeedTabApi
import app.live.sdk.core.feed.room.DrawerItem
import app.live.sdk.core.feed.tab.data.BaseFeedCard
import app.live.sdk.core.feed.tab.data.FeedCardConfig
import app.live.sdk.core.feed.tab.data.FeedCardListener
import app.live.sdk.core.feed.tab.data.TabLocalStore
import app.feed.tab.remote.RemoteTabSource
import app.feed.tab.key.TabKeys
import app.feed.tab.key.TabStorage
import app.feed.tab.repo.TabRepository
import app.network.api.NetworkManager

class FeedCoordinator(local: FeedCardConfig, remote: FeedCardListener) : BaseFeedCard(local, remote) {

    companion object {
        fun create(): BaseFeedCard {
            return if (hasQueryNewTab()) {
                TabRepository.getInstance()
            } else {
                // The local store is built on the application context and gets a
                // DefaultListComparator over DrawerItem.
                val localStore = TabLocalStore(
                    TabKeys(),
                    TabStorage(),
                    LiveFeedContext.appContext().applicationContext,
                    DefaultListComparator<DrawerItem>()
                )
                val remoteStore = RemoteTabSource(
                    NetworkManager.getInstance().getService(FeedTabApi::class.java)
                )

                // Each call that takes this branch builds fresh local and remote stores. Only the
                // other branch returns a reused instance.
                FeedCoordinator(localStore, remoteStore)
            }
        }
    }
}
