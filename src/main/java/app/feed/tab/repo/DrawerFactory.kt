/*
 * Builds the "drawer" TabRepository. Its local store is a TabLocalStore with
 * EntranceKeys("drawer"), TabStorage, the application context and a DefaultListComparator. Its
 * remote source is an EntranceTabSource that queries FeedTabApi. A PatchProxy check first may
 * supply the repository instead. Each invoke otherwise creates fresh instances.
 */
package app.feed.tab.repo

import app.live.sdk.base.network.LiveClient
import app.feed.room.DefaultListComparator
import app.live.sdk.core.feed.room.DrawerItem
import app.live.sdk.core.feed.tab.data.TabLocalStore
import app.feed.tab.key.TabStorage
import com.bytedance.android.livesdk.feed.context.LiveFeedContext
import com.bytedance.android.livesdk.feed.tab.api.FeedTabApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

val DrawerFactory: () -> TabRepository = object : () -> TabRepository {
    override fun invoke(): TabRepository {
        val proxy = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            59243
        )
        return if (proxy.isSupported) {
            proxy.result as TabRepository
        } else {
            // Both parts receive "drawer". The keys become "new_tab_key_drawer" and
            // "new_extra_key_drawer", and the source keeps only the group whose entrance equals
            // "drawer".
            TabRepository(
                TabLocalStore(
                    EntranceKeys("drawer"),
                    TabStorage(),
                    LiveFeedContext.appContext().applicationContext,
                    DefaultListComparator<DrawerItem>()
                ),
                EntranceTabSource(
                    LiveClient.get()
                        .getService(FeedTabApi::class.java),
                    "drawer"
                )
            )
        }
    }
}

/**
 * This field is file-private, so it is separate from the field of the same name in SquareFactory.
 * It starts as null and is passed to PatchProxy.proxy in invoke.
 */
private var changeQuickRedirect: ChangeQuickRedirect? = null
