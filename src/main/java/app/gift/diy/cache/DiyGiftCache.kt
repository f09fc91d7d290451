package app.gift.diy.cache

import app.gift.message2.PluginInfo
import app.prefs.LiveSettingKeys2
import com.bytedance.common.utility.Lists
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.schedulers.Schedulers
import live.util2.LiveUtils

/**
 * Saved cards are stored per room as a list of JSON strings, keyed by the room id as a string.
 */
class DiyGiftCache {

    val pluginsByKey = HashMap<String, ArrayList<PluginInfo>>()

    val cardsByKey = HashMap<String, ArrayList<DiyGiftCardLocalInfo>>()

    /**
     * when dirty, removes the card with the given plugins from the persisted cache
     */
    fun removeCard(plugin: ArrayList<PluginInfo>?, roomId: Long, dirty : Boolean,)  {
        // The position found by this loop is not used by the dirty branch below, which reads the
        // saved setting afresh.
        var completePlugins: ArrayList<DiyGiftCardLocalInfo>? = cardsByKey[roomId.toString()]
        val size = completePlugins?.size ?: 0
        var position = 0
        for (index in 0 until size) {
            val localInfo = completePlugins?.get(index)
            val sameList = PluginInfo.helper.isSameList(localInfo?.plugins, plugin)
            if (sameList) {
                position = index
                break
            }
        }
        // Only a dirty removal touches the saved data; otherwise the call leaves it unchanged.
        if (dirty) {
            // The saved list is read, changed and written back on the io scheduler under the lock
            // that updateCardCache holds, so the saved list changes after this call returns and a
            // concurrent update is not overwritten.
            LiveUtils.subscribeSingle(Single.create(SingleOnSubscribe<Any> {
                synchronized(Companion) {
                    val cards = ArrayList<DiyGiftCardLocalInfo>()
                    var dirtyInfo: DiyGiftCardLocalInfo? = null
                    val list: List<String> =
                        LiveSettingKeys2.DIY_GIFT_TOOLBAR_CACHE.getValue()[roomId.toString()] ?: ArrayList()
                    for (str in list) {
                        val info = DiyGiftCardLocalInfo()
                        info.fromJsonString(str)
                        // If several saved cards match, the last match wins and only that one is
                        // removed.
                        if (PluginInfo.helper.isSameList(plugin, info.plugins)) {
                            dirtyInfo = info
                        }
                        cards.add(info)
                    }
                    if (dirtyInfo != null) {
                        cards.remove(dirtyInfo)
                        persistCards(
                            cards,
                            roomId
                        )
                    }
                }
            }).subscribeOn(Schedulers.io()))
        }
    }

    /**
     * Replaces the whole list for the room with the given cards, in order; an empty list stores an
     * empty entry rather than deleting the key.
     */
    fun persistCards(cards: ArrayList<DiyGiftCardLocalInfo>, roomId: Long) {
        val persistCards = ArrayList<String>()
        for (card in cards) {
            val cardJsonString = card.toJsonString()
            persistCards.add(cardJsonString)
        }
        // Reads the full map, changes one room and writes it back; both callers (updateCardCache
        // and removeCard's io block) hold the companion lock, so writers run one at a time.
        val toolbarCache = LiveSettingKeys2.DIY_GIFT_TOOLBAR_CACHE.getValue()
        toolbarCache[roomId.toString()] = persistCards
        LiveSettingKeys2.DIY_GIFT_TOOLBAR_CACHE.setValue(toolbarCache)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun getInstance() : DiyGiftCache {
            return instance!!
        }

        /**
         * Created once, on first use, under a lock.
         */
        @get:JvmName("lazyInstance")
        private val instance : DiyGiftCache by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED , initializer = {
            DiyGiftCache()
        }
        )
        /**
         * update the persisted cards of a room: a matching card moves to the front,
         * otherwise the new card is put first, keeping at most three cards; synchronized, so the
         * saved list is read and written back with no other writer in between
         */
        @JvmStatic
        @Synchronized
        fun updateCardCache(owner: DiyGiftCache, roomId: Long, card: DiyGiftCardLocalInfo?, plugin: ArrayList<PluginInfo>?) {
            var newCard = card
            var matchedCard: DiyGiftCardLocalInfo? = null
            val list: List<String> =
                LiveSettingKeys2.DIY_GIFT_TOOLBAR_CACHE.getValue()[roomId.toString()] ?: ArrayList()
            val completePlugins = ArrayList<DiyGiftCardLocalInfo>()
            for (str in list) {
                val item = DiyGiftCardLocalInfo()
                item.fromJsonString(str)
                // A card match is checked before a plugin-list match; the last matching item in
                // the list wins.
                if (newCard != null && item.isSameCard(newCard)) {
                    matchedCard = item
                } else if (plugin != null && PluginInfo.helper.isSameList(plugin, item.plugins)) {
                    matchedCard = item
                }
                completePlugins.add(item)
            }
            if (matchedCard != null) {
                // Removal uses equals, so the matched item is the one taken out; the new card
                // replaces it, or it is moved to the front as it is.
                if (completePlugins.remove(matchedCard)) {
                    completePlugins.add(0, newCard ?: matchedCard)
                }
                owner.persistCards(completePlugins, roomId)
            } else {
                // With no card given, a non-empty plugin list becomes a new recommended card; if
                // both are missing or empty, nothing is saved.
                if (newCard == null && !Lists.isEmpty(plugin)) {
                    val info = DiyGiftCardLocalInfo()
                    info.plugins = plugin!!
                    info.recommended = true
                    newCard = info
                }
                if (newCard != null) {
                    // Trims from the end down to two so that, with the new card, at most three are
                    // kept: for a list [a, b, c], c is dropped and the result is [new, a, b].
                    while (completePlugins.size >= 3) {
                        completePlugins.removeAt(completePlugins.size - 1)
                    }
                    completePlugins.add(0, newCard)
                    owner.persistCards(completePlugins, roomId)
                }
            }
        }
    }
}
