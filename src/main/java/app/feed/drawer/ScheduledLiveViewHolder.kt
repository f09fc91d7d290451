/*
 * Fills a row from a FeedItem's scheduled live: nickname, avatar and a two-part info text. It then
 * wires the two click listeners, one leading to the dynamic page or profile, the other to the
 * profile. bind stores the item in feedItem, and markBound reads that field, so markBound sends
 * nothing unless bind has first set an item with a scheduledLive. The announcement service is
 * looked up once and reused by bind and ScheduledAvatarClickListener. Each method first asks
 * PatchProxy and returns early, or returns its result, when it reports isSupported.
 */
package app.feed.drawer

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.live.base.model.follow.ScheduledLiveItem
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.feed.R
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.subjects.PublishSubject
import live.DrawerLogger
import app.live.layout4.BaseViewHolder
import app.core.ServiceLocator
import app.common.image.ImageLoader
import app.live.stats.EventTracker
import app.live.room3.LiveServiceProvider

class ScheduledLiveViewHolder(itemView: View, requestOpenStatusChangeSubject: PublishSubject<Boolean>?) :
    BaseViewHolder<FeedItem>(itemView) {

    companion object {
        @JvmStatic
        fun showUserProfile(holder: ScheduledLiveViewHolder, user: ScheduledLiveItem?): Boolean {
            val accessResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(holder, user),
                null,
                changeQuickRedirect,
                true,
                58668
            )
            if (accessResult.isSupported) {
                return accessResult.result as Boolean
            }
            val proxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(user),
                holder,
                changeQuickRedirect,
                false,
                58669
            )
            return if (proxyResult.isSupported) {
                proxyResult.result as Boolean
            } else if (user != null) {
                (
                    run {
                        // Falls back to the numeric id as text when secUid is null or empty. For
                        // example, userId 42 with an empty secUid sends sec_user_id "42".
                        var secUid = user.secUid
                        if (TextUtils.isEmpty(secUid)) {
                            secUid = user.userId.toString()
                        }
                        val map = HashMap<String, String>()
                        if (!TextUtils.isEmpty(secUid)) {
                            map["sec_user_id"] = secUid
                        }
                        ServiceLocator.getService(IRoomService::class.java).actionHandler().showUserProfile(user.userId, null, map)
                    }
                    )
            } else false
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var feedItem: FeedItem? = null
    val avatarView: HSImageView = itemView.findViewById(R.id.iv_avatar)
    val userNameView: TextView = itemView.findViewById(R.id.txt_user_name)
    val followInfoView: TextView = itemView.findViewById(R.id.txt_follow_info)
    val liveTimeView: TextView = itemView.findViewById(R.id.txt_follow_live_time)
    /**
     * The ServiceLocator lookup is deferred to first use, and later reads reuse the same instance.
     */
    val announcementServiceLazy: Lazy<IAnnouncementService> =
        lazy { ServiceLocator.getService(IAnnouncementService::class.java) }

    /**
     * The PatchProxy check runs on every read, and announcementServiceLazy is touched only when it
     * is not supported.
     */
    val announcementService: IAnnouncementService
        get() {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                ScheduledLiveViewHolder.changeQuickRedirect,
                false,
                58672
            )
            return if (proxyResult.isSupported) {
                proxyResult.result as IAnnouncementService
            } else {
                announcementServiceLazy.value
            }
        }

    override fun bind(t: FeedItem?, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(t, position),
                this,
                ScheduledLiveViewHolder.changeQuickRedirect,
                false,
                58670
            ).isSupported
        ) {
            return
        }
        // markBound reads this field, so it must be set here for the list-show event to carry this
        // item.
        feedItem = t
        val item = feedItem?.scheduledLive
        if (item != null) {
            userNameView.text = item.nickName
            // This check can skip only the info text; the name above and the avatar below are set
            // either way.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(item),
                    this,
                    ScheduledLiveViewHolder.changeQuickRedirect,
                    false,
                    58674
                ).isSupported
            ) {
                // Scheduled text and announcement are joined by a newline: "A" and "B" give
                // "A\nB". With only scheduled text the result is "A\n", and with only an
                // announcement it is "B".
                val info = StringBuilder()
                if (!item.scheduledText.isNullOrEmpty()) {
                    info.append(item.scheduledText + "\n")
                }
                if (!item.announcementContent.isNullOrEmpty()) {
                    info.append(item.announcementContent)
                    // Logged on every bind that has announcement content, so rebinding the same
                    // item logs it again.
                    announcementService.logAnnouncementShow(
                        "more_anchor_list",
                        "more_anchor_list"
                    )
                }
                // Assigned even when empty, which clears text left from a previous item in a
                // reused view.
                followInfoView.text = info
            }
            ImageLoader.showModelHS(avatarView, item.avatar)
        }
        // The whole row gets the listener that prefers the dynamic page, while the avatar gets the
        // one that goes straight to the profile.
        itemView.setOnClickListener(ScheduledAvatarClickListener(this, t))
        avatarView.setOnClickListener(ScheduledCardClickListener(this, t))
    }

    override fun markBound() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                ScheduledLiveViewHolder.changeQuickRedirect,
                false,
                58675
            ).isSupported
        ) {
            return
        }
        // bound becomes true before the item check, so it is set even when no event is sent.
        bound = true
        val item = feedItem?.scheduledLive ?: return
        if (PatchProxy.proxy(
                arrayOf<Any?>(item),
                this,
                ScheduledLiveViewHolder.changeQuickRedirect,
                false,
                58673
            ).isSupported
        ) {
            return
        }
        // Falls back to "drawer_null" when the live service, its record or the enter-from value is
        // null.
        val drawerPage = LiveServiceProvider.getLiveService()?.liveOntologyRecord?.getEnterFrom() ?: "drawer_null"
        val anchorId = item.userId
        if (PatchProxy.proxy(
                arrayOf<Any?>(drawerPage, anchorId),
                DrawerLogger,
                DrawerLogger.changeQuickRedirect,
                false,
                58031
            ).isSupported
        ) {
            return
        }
        // The anchor id and drawer page are combined with fixed enter values and sent as
        // livesdk_list_show.
        val map = hashMapOf<String, String>()
        map.put("anchor_id", anchorId.toString())
        map.put("drawer_page", drawerPage)
        map.put("enter_from_merge", "drawer_follow")
        map.put("enter_method", "drawer_cover")

        EventTracker.getInstance().sendLog("livesdk_list_show", map)
    }
}
