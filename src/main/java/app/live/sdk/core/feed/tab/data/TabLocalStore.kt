package app.live.sdk.core.feed.tab.data

import android.content.Context
import app.feed.room.DefaultListComparator
import app.feed.tab.key.KeyProvider
import app.feed.tab.key.TabStorage
import app.live.sdk.core.feed.room.DrawerItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Keeps the tabs of one entrance on the device, as JSON in the tab storage under the entrance's
 * tab key; a list equal to the stored one is not written again.
 */
class TabLocalStore(
    private val keys: KeyProvider,
    private val storage: TabStorage,
    private val context: Context,
    private val comparator: DefaultListComparator<DrawerItem>,
) : FeedCardConfig {
    private val gson = Gson()
    private var cached: List<DrawerItem>? = null

    override fun getTabs(): List<DrawerItem>? {
        cached?.let { return it }
        val json = storage.getString(context, keys.tabKey()) ?: return null
        return try {
            gson.fromJson<List<DrawerItem>>(json, object : TypeToken<List<DrawerItem>>() {}.type)
                .also { cached = it }
        } catch (e: RuntimeException) {
            null
        }
    }

    override fun saveTabs(tabs: List<DrawerItem>) {
        if (comparator.isSameList(getTabs(), tabs)) {
            return
        }
        cached = tabs
        storage.putString(context, keys.tabKey(), gson.toJson(tabs))
    }
}
