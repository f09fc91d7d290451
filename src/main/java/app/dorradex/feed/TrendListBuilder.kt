/*
 * Builds and keeps the flat model list for an anchor's trend page, and loads it from DynamicApi.
 * That list holds a user item, an announcement, a banner, a preview and past live sessions.
 * loadLiveHistory fetches the first page, and TrendLoadConsumer rebuilds the list through
 * buildList or buildListWithHistory with append false. refresh fetches from data.maxTime, and
 * TrendHistoryConsumer appends that page. Both paths edit the same items list on the main thread
 * before handing it to a TrendCallback. The expired flag and the footer at the tail carry state
 * from page to page, so pages must be applied in order.
 */
package app.dorradex.feed

import app.dynamic.history.CanSeeAdapter
import app.dynamic.history.EmptyAdapter
import app.dynamic.history.FooterAdapter
import app.dynamic.history.HistoryTitleDelegate
import app.dynamic.model.BannerCard
import app.dynamic.model.BaseModel
import app.dynamic.model.LiveReplayInfo
import app.dynamic.model.LiveSession
import app.live.dynamic.CanSeeItemDelegate
import app.live.dynamic.EmptyItemDelegate
import app.live.dynamic.HistoryFooterDelegate
import app.live.dynamic.HistoryTitleDelegate.HistoryTitleItem as HistoryHeaderItem
import app.live.dynamic.NotificationUserAdapter
import app.live.stats.EventTracker
import com.bytedance.android.livesdk.announce.AnnouncementDynamicInfo
import com.bytedance.android.livesdk.dynamic.DynamicApi
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.network.api.NetworkManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * isAnchor selects the anchor-side endpoint and layout rules, and cid and logExtra are added to
 * the enter event only when non-empty.
 */
class TrendListBuilder(
    val isAnchor: Boolean,
    showNotify: NotifyListener,
    val cid: String?,
    val logExtra: String?
) {
    /**
     * Last response received: refresh reads its maxTime as the paging cursor, and the consumers
     * read its hasMore for the callback.
     */
    var data: LiveReplayInfo? = null
    var isFollowing: Boolean = false
    /**
     * Becomes true after TrendLoadConsumer first tracks the notification prompt, and its earlier
     * value is passed to that tracking call.
     */
    var anchorNotified: Boolean = false
    val notifier: NotifyListener = showNotify
    /**
     * The single list given to callbacks: a fresh build clears it and an appended page edits it in
     * place, so callers hold a live view of it.
     */
    var items: MutableList<BaseModel> = ArrayList()

    /**
     * Set once a session older than a year is met, so the divider goes in at most once per list,
     * and only a non-append build resets it.
     */
    var expired: Boolean = false

    /**
     * One footer reused across pages in the non-V2 layout: addItems strips it from the tail before
     * adding sessions and puts it back, updated, at the end.
     */
    var pendingFooter: HistoryFooterDelegate.HistoryFooterItem = HistoryFooterDelegate.HistoryFooterItem(0)

    /**
     * First page: a null cursor asks for the newest data, success goes to TrendLoadConsumer and
     * failure goes to TrendErrorConsumer.
     */
    fun loadLiveHistory(anchorId: Long, callback: TrendCallback) {
        val api = NetworkManager.getInstance().getService(DynamicApi::class.java)
        val request = if (isAnchor) api.fetchDynamicDetailsForAnchor(null) else api.fetchDynamicDetails(null, anchorId)
        // The request runs on the io scheduler and results arrive on the main thread, so items is
        // only touched there.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(TrendLoadConsumer(this, anchorId, callback), TrendErrorConsumer(this, callback))
    }

    fun refresh(anchorId: Long, callback: TrendCallback) {
        val api = NetworkManager.getInstance().getService(DynamicApi::class.java)
        // Null before anything has loaded, which makes the request the same as a first load.
        val maxTime = data?.maxTime
        val request = if (isAnchor) api.fetchDynamicDetailsForAnchor(maxTime) else api.fetchDynamicDetails(maxTime, anchorId)
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(TrendHistoryConsumer(this, anchorId, callback), ErrorLogConsumer<Throwable>(this, callback))
    }

    /**
     * Replaces the first LiveSession with the same roomId in place, and returns false and changes
     * nothing if none matches.
     */
    fun updateItem(session: LiveSession): Boolean {
        val index = items.indexOfFirst { it is LiveSession && it.roomId == session.roomId }
        if (index < 0) {
            return false
        }
        items[index] = session
        return true
    }

    fun addItems(isAnchor: Boolean, data: LiveReplayInfo, append: Boolean) {
        if (PatchProxy.proxy(arrayOf(isAnchor, data, append), this, changeQuickRedirect, false, 57415).isSupported) return

        // On the last page, the final session of this page gets its isSelected flag set.
        if (!data.hasMore) {
            data.historyData?.lastOrNull()?.isSelected = true
        }

        if (isAnchor) {
            // Drop the previous footer so that new sessions follow the last session directly.
            if (items.lastOrNull() is HistoryFooterDelegate.HistoryFooterItem) {
                items.removeAt(items.size - 1)
            }
            data.historyData?.forEach { session ->
                if (!expired) {
                    // sessions older than one year are separated by a divider
                    val old = System.currentTimeMillis() - session.startTime * 1000L > 365L * 24 * 3600 * 1000
                    // startTime is in seconds and the limit is 365 days, or 31,536,000,000 ms. So
                    // a session started 400 days ago counts as old. The first such session flags
                    // the last session already in the list and adds the CanSee divider ahead of
                    // itself.
                    if (old) {
                        expired = true
                        items.findLast { it is LiveSession }?.let { (it as LiveSession).isSelected = true }
                        items.add(CanSeeItemDelegate.CanSeeItem())
                    }
                }
                items.add(session)
            }
        } else {
            if (items.lastOrNull() is HistoryFooterDelegate.HistoryFooterItem) {
                items.removeAt(items.size - 1)
            }
            data.historyData?.let { items.addAll(it) }
        }
        // State is 1 when hasMore is false and 0 otherwise. An appended page always adds the
        // footer, while a first build adds it only when this is already the last page.
        if (append) {
            if (!data.hasMore) {
                pendingFooter.state = 1
            } else {
                pendingFooter.state = 0
            }
            items.add(pendingFooter)
        } else if (!data.hasMore) {
            pendingFooter.state = 1
            items.add(pendingFooter)
        }
    }

    /**
     * V2 version of addItems: it works with FooterAdapter items and sets folded on every
     * anchor-side session.
     */
    fun addItemsWithHistory(isAnchor: Boolean, data: LiveReplayInfo, append: Boolean, folded: Boolean) {
        if (PatchProxy.proxy(arrayOf(isAnchor, data, append, folded), this, changeQuickRedirect, false, 57420).isSupported) return

        // A new footer is made on each call, unlike pendingFooter in addItems, so the removed tail
        // footer is replaced rather than reused.
        val footer = FooterAdapter.FooterItem(0)
        if (!data.hasMore) {
            data.historyData?.lastOrNull()?.isSelected = true
        }
        val history = data.historyData
        if (isAnchor) {
            if (items.lastOrNull() is FooterAdapter.FooterItem) {
                items.removeAt(items.size - 1)
            }
            history?.forEach { session ->
                if (!expired) {
                    // sessions older than one year are separated by a divider
                    val old = System.currentTimeMillis() - session.startTime * 1000L > 365L * 24 * 3600 * 1000
                    if (old) {
                        expired = true
                        items.findLast { it is LiveSession }?.let { (it as LiveSession).isSelected = true }
                        items.add(CanSeeAdapter.CanSeeItem())
                    }
                }
                // The consumers pass hideAllHistory as folded, and it is applied only on the
                // anchor side.
                session.isFolded = folded
                items.add(session)
            }
        } else {
            if (items.lastOrNull() is FooterAdapter.FooterItem) {
                items.removeAt(items.size - 1)
            }
            history?.let { items.addAll(it) }
        }
        if (append) {
            if (!data.hasMore) {
                footer.state = 1
                // Unlike addItems, this also flags the last session in the whole list when no
                // pages remain, not just the last session of this page.
                items.findLast { it is LiveSession }?.let { (it as LiveSession).isSelected = true }
            } else {
                footer.state = 0
            }
            items.add(footer)
        } else if (!data.hasMore) {
            footer.state = 1
            items.findLast { it is LiveSession }?.let { (it as LiveSession).isSelected = true }
            items.add(footer)
        }
    }

    /**
     * Called only on fresh builds, and describes the first announcement, preview and session of
     * the response.
     */
    fun reportEnterTrend(anchorId: Long, isAnchor: Boolean, data: LiveReplayInfo) {
        if (PatchProxy.proxy(arrayOf(anchorId, isAnchor, data), this, changeQuickRedirect, false, 57422).isSupported) return
        val tracker = EventTracker.getInstance()
        // LinkedHashMap keeps the keys in insertion order.
        val params = LinkedHashMap<String, String>()
        params["anchor_id"] = anchorId.toString()
        params["is_anchor"] = if (isAnchor) "1" else "0"
        val notice = data.announcementData?.firstOrNull()
        if (notice != null) {
            params["is_live_notice"] = "1"
            params["notice_update_time"] = notice.releaseTime.toString()
            params["notice_like_user_number"] = notice.subscribeCount.toString()
            params["notice_context"] = notice.content
            // Maps auditStatus 0 to 3 to a label, and any other value is logged as an empty
            // string.
            params["notice_type"] = when (notice.auditStatus) {
                0 -> "blank"
                1 -> "reviewing"
                2 -> "review_fail"
                3 -> "done"
                else -> ""
            }
        } else {
            params["is_live_notice"] = "0"
        }
        val preview = data.previewData?.firstOrNull()
        if (preview != null) {
            params["is_live_preview"] = "1"
            params["preview_update_time"] = preview.releaseTime.toString()
            params["live_preview_time"] = preview.scheduledTime.toString()
            params["preview_title"] = preview.videoTitle
        } else {
            params["is_live_preview"] = "0"
        }
        val history = data.historyData?.firstOrNull()
        if (history != null) {
            params["is_history_show"] = "1"
            params["room_id"] = history.roomId.toString()
            // A null momentAndRecordList gives a null size, which is logged as the text null.
            params["history_highlights_number"] = history.momentAndRecordList?.size.toString()
            // If a patch handles this LiveSession call, its Int result is the count. Otherwise the
            // count is the replayList size, or 0 when CollectionUtils reports the list empty.
            val reviewResult = PatchProxy.proxy(arrayOf<Any>(), history, LiveSession.changeQuickRedirect, false, 3006)
            val reviewCount = if (reviewResult.isSupported) {
                reviewResult.result as Int
            } else if (CollectionUtils.isEmpty(history.replayList)) 0 else history.replayList.size
            params["history_review_number"] = reviewCount.toString()
        } else {
            params["is_history_show"] = "0"
        }
        // Both extras are sent only when they are non-empty.
        if (!cid.isNullOrEmpty()) {
            params["cid"] = cid
        }
        if (!logExtra.isNullOrEmpty()) {
            params["log_extra"] = logExtra
        }
        tracker.sendLog("livesdk_enter_live_trend_page", params)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Rebuilds the whole list when append is false and otherwise only adds the page, then
         * returns builder.items. It returns null and leaves items untouched when data is null.
         */
        @JvmStatic
        fun buildList(
            builder: TrendListBuilder,
            anchorId: Long,
            isAnchor: Boolean,
            data: LiveReplayInfo?,
            append: Boolean
        ): List<BaseModel>? {
            // The static patch hook runs first and then the instance hook on the builder, and
            // whichever one handles the call supplies the result.
            val patch = PatchProxy.proxy(arrayOf(builder, anchorId, isAnchor, data, append), null, changeQuickRedirect, true, 57419)
            if (patch.isSupported) return patch.result as List<BaseModel>?
            val info = PatchProxy.proxy(arrayOf(anchorId, isAnchor, data, append), builder, changeQuickRedirect, false, 57421)
            if (info.isSupported) return info.result as List<BaseModel>?
            if (data == null) return null
            if (!append) {
                builder.expired = false
                builder.items.clear()
                // Only the first announcement is used, and its id goes into the user item.
                val notice = data.announcementData?.firstOrNull()
                val userItem = NotificationUserAdapter.NotificationUserItem(
                    data.anchorNickName,
                    data.anchorAvatar,
                    notice?.id,
                    data.pushStatus,
                    builder.notifier
                )
                builder.items.add(userItem)
                // Viewers see an announcement only if one exists. The anchor gets one whenever
                // announcementAvailable is set, with an empty AnnouncementDynamicInfo when none
                // has been posted.
                if (!isAnchor) {
                    if (notice != null) {
                        builder.items.add(notice)
                    }
                } else if (data.announcementAvailable) {
                    builder.items.add(notice ?: AnnouncementDynamicInfo())
                }
                data.banners?.firstOrNull()?.let { builder.items.add(BannerCard(it)) }
                data.previewData?.firstOrNull()?.let { builder.items.add(it) }
                val history = data.historyData
                // The header and sessions appear only when history exists, and addItems gets
                // append false here, so it adds a footer only when hasMore is false.
                if (!history.isNullOrEmpty()) {
                    builder.items.add(HistoryHeaderItem(data.hasVideoPermission))
                    builder.addItems(isAnchor, data, append)
                }
                // Example: a viewer response with no announcement, banner, preview or history
                // leaves only the user item, so size is 1 and the empty item is added.
                if (builder.items.size == 1) {
                    builder.items.add(EmptyItemDelegate.EmptyItem())
                }
                // The enter event is logged on fresh builds only, not on appended pages.
                builder.reportEnterTrend(anchorId, isAnchor, data)
                return builder.items
            }
            // Appended page: earlier items and the expired flag stay as they are.
            builder.addItems(isAnchor, data, append)
            return builder.items
        }

        /**
         * V2 layout: the same top section as buildList plus the preview guide, with the history
         * title always present.
         */
        @JvmStatic
        fun buildListWithHistory(
            builder: TrendListBuilder,
            anchorId: Long,
            isAnchor: Boolean,
            data: LiveReplayInfo?,
            append: Boolean,
            folded: Boolean
        ): List<BaseModel>? {
            val patch = PatchProxy.proxy(arrayOf(builder, anchorId, isAnchor, data, append, folded), null, changeQuickRedirect, true, 57425)
            if (patch.isSupported) return patch.result as List<BaseModel>?
            val info = PatchProxy.proxy(arrayOf(anchorId, isAnchor, data, append, folded), builder, changeQuickRedirect, false, 57423)
            if (info.isSupported) return info.result as List<BaseModel>?
            if (data == null) return null
            if (!append) {
                builder.expired = false
                builder.items.clear()
                val notice = data.announcementData?.firstOrNull()
                val userItem = NotificationUserAdapter.NotificationUserItem(
                    data.anchorNickName,
                    data.anchorAvatar,
                    notice?.id,
                    data.pushStatus,
                    builder.notifier
                )
                builder.items.add(userItem)
                if (!isAnchor) {
                    if (notice != null) {
                        builder.items.add(notice)
                    }
                } else if (data.announcementAvailable) {
                    builder.items.add(notice ?: AnnouncementDynamicInfo())
                }
                data.banners?.firstOrNull()?.let { builder.items.add(BannerCard(it)) }
                data.previewData?.firstOrNull()?.let { builder.items.add(it) }
                data.previewGuide?.let { builder.items.add(it) }
                builder.items.add(HistoryTitleDelegate.HistoryTitleItem(data.hasVideoPermission, data.hideAllHistory))
                val history = data.historyData
                // The empty item depends on history alone here, whereas buildList checks the item
                // count.
                if (history.isNullOrEmpty()) {
                    builder.items.add(EmptyAdapter.EmptyItem())
                } else {
                    builder.addItemsWithHistory(isAnchor, data, append, folded)
                }
                builder.reportEnterTrend(anchorId, isAnchor, data)
                return builder.items
            }
            builder.addItemsWithHistory(isAnchor, data, append, folded)
            return builder.items
        }
    }

    /**
     * Passed into the user item as its notifier.
     */
    interface NotifyListener {
        fun onNotify(anchorId: Long)
    }

    /**
     * onResult gets a full rebuild, or the unchanged list after a load error. onResultAt is used
     * after an appended page, with 0 passed as scrollOffset.
     */
    interface TrendCallback {
        fun onResult(items: List<BaseModel>, hasMore: Boolean)
        fun onResultAt(items: List<BaseModel>, scrollOffset: Int, hasMore: Boolean)
    }
}
