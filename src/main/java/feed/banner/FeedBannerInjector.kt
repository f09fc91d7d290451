/*
 * Rewrites a loaded feed page in place, in the caller's own list. On a refresh it first drops
 * entries of the types it inserts and copies each banner container's banners onto its type-6 item,
 * dropping items whose container is empty. It then adds the page-info banner near the top when the
 * position setting is 0, or near the end when it is 1. Unless skipGroup is set, it gathers every
 * type-2 item into one group item at index 0. A non-refresh page only gets the type-6 pass, and
 * every accepted call records its URL in lastUrl.
 */
package feed.banner

import android.net.Uri
import android.text.TextUtils
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.livesdk.feed.setting.LiveFeedSettings
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.MutableLiveData as x_2
import app.feed.model.FeedPageInfo
import live.sdk.core.feature.feed.api.BannerGroupItem
import live.sdk.core.feature.feed.api.FeedListener

class FeedBannerInjector(var enabled: Boolean = true) : FeedListener {
    /**
     * When true, type-2 items are still taken out of a refreshed list but no group item is added,
     * so they disappear from the page.
     */
    var skipGroup: Boolean = false
    var lastUrl: String? = null
    val positionSignal = x_2<Int>()

    override fun onFeedLoaded(
        url: String?,
        list: MutableList<FeedItem>?,
        extra: FeedPageInfo?,
        refresh: Boolean,
    ) {
        // If a patch redirect handles this call, the whole body is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(url, list, extra, (if (refresh) 1 else 0).toByte()),this,changeQuickRedirect,false,59363).isSupported) {
            return
        }
        // An empty or null list, or missing page info, leaves the list untouched and lastUrl
        // unchanged.
        if (Lists.isEmpty(list) || extra == null) return
        lastUrl = url

        var style: String? = null
        // The style query parameter decides whether the page banner may be inserted; any parse
        // exception leaves it null, which still allows the banner.
        if (!TextUtils.isEmpty(url)) {
            try {
                val uri = Uri.parse(url)
                style = uri.getQueryParameter("style")
            } catch (ignore: Exception) {
            }
        }

        if (refresh) {
            val oldFeedListIterator: MutableListIterator<FeedItem> = list!!.listIterator()
            while (oldFeedListIterator.hasNext()) {
                val item = oldFeedListIterator.next()
                // Clears entries of types 1001 to 1003, including the 1001 banners this method
                // inserts, so a list passed again does not collect a second copy.
                if (item?.type == 1001 || item?.type == 1002 || item?.type == 1003) {
                    oldFeedListIterator.remove()
                }
            }

            val newFeedListIterator = list.iterator()
            while (newFeedListIterator.hasNext()) {
                val item = newFeedListIterator.next()
                // A type-6 item takes its container's banners as its own; one with an empty or
                // missing container is removed.
                if (item?.type == 6) {
                    if (!CollectionUtils.isEmpty(item.bannerContainer?.banners)) {
                        item.banners = item.bannerContainer.banners
                    } else {
                        newFeedListIterator.remove()
                    }
                }
            }

            // Taken after the type-6 pass but before any banner insertion or grouping, so type-2
            // items are still counted in it.
            val feedSize = list.size
            if (LiveFeedSettings.FEED_LIVE_BANNER_POSITION.value == 0 && extra.banner != null) {
                // Banner at the top, after a leading banner group
                if (Lists.notEmpty(extra.banner.banners) && BANNER_STYLE != style) {
                    val bannerItem = FeedItem()
                    bannerItem.type = 1001
                    bannerItem.banners = extra.banner.banners
                    var firstItem = if(list.size>0) list[0] else null
                    var first = 0
                    // The banner goes at index 0, or at index 1 when the list already starts with
                    // a 1004 item; a group item added below still lands ahead of it.
                    if (firstItem != null && firstItem.type == 1004) {
                        first = 1
                    }
                    list.add(first, bannerItem)
                }
            }

            // All banner group to item 0
            run {
                val bannerGroupList: MutableList<FeedItem> = ArrayList()
                run {
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val feedItem = iterator.next()
                        if (feedItem?.type == 2) {
                            bannerGroupList.add(feedItem)
                            iterator.remove()
                        }
                    }
                }
                if (!Lists.isEmpty(bannerGroupList) && !skipGroup) {
                    val bannerGroupItem =
                        BannerGroupItem(bannerGroupList)
                    bannerGroupItem.type = 1004
                    bannerGroupItem.resId = ""
                    bannerGroupItem.item = null
                    list.add(0, bannerGroupItem)
                }
            }

            // Banner at the end of the page
            if (LiveFeedSettings.FEED_LIVE_BANNER_POSITION.value == 1 && extra.banner != null && extra.banner.banners != null && extra.banner.banners.size > 0 && BANNER_STYLE != style) {
                val bannerItem = FeedItem()
                bannerItem.type = 1001
                bannerItem.banners = extra.banner.banners
                // Example: feedSize 4 appends the banner last, while feedSize 5 puts it just
                // before the current last element, which stays at the end.
                if (feedSize % 2 == 0) {
                    list.add(bannerItem)
                } else {
                    list.add(list.size - 1, bannerItem)
                }
            }
        } else {
            val iterator = list!!.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item?.type == 6) {
                    if (!CollectionUtils.isEmpty(item.bannerContainer?.banners)) {
                        item.banners = item.bannerContainer.banners
                    } else {
                        iterator.remove()
                    }
                }
            }
        }
    }

    companion object {
        private const val BANNER_STYLE = "5"

        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }

}
