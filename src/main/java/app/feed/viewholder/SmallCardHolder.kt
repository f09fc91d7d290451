/*
 * View holder for a small live-room card in the feed. It finds the cover, title, avatar, nickname
 * and audience views once in the constructor and fills them from a Room in bindRoom. Each cover
 * bind creates a new CoverLoader and CoverLoadCallback, so load timing and analytics follow the
 * most recent binding. onBindItem defers to the base class and posts a FeedItemEvent when that
 * bind succeeds, and onRecycle marks the holder inactive.
 */
package app.feed.viewholder

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.feed.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.accessibility.widget.setButtonAccessibility
import app.events.EventBus
import app.common.image.ImageLoader
import app.player.PlaybackControl
import app.feed.room.CoverLoader
import app.live.drawer.listener.DrawerStateProvider
import app.feed.room.FeedDataManager
import app.feed.room.FeedLiveParams
import app.feed.room.FeedTabRepository
import app.feed.event.FeedItemEvent
import app.feed.drawer.RecommendDrawerItemPresenter
import app.feed.room.data.FeedDataKey
import app.feed.mapper.DislikeRoomRepository
import app.cover.CoverClickHandler
import app.common.util.ImageRequests
import app.common.util.ScreenUtils2
import app.base.util.prefetch.ImagePrefetcher
import app.live.common2.DataSource2
import app.common.util.TextFormatUtils
import app.ui.util.RoomLogHelper
import io.reactivex.subjects.PublishSubject

abstract class SmallCardHolder : BaseFeedHolder, PlaybackControl {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Replaced on every cover bind and read by CoverLoadCallback when image events arrive. It
     * stays null until the first bindCover.
     */
    var loadTracker: CoverLoader? = null
    val coverView: HSImageView?
    var titleView: TextView?

    val avatarView: HSImageView?
    val nicknameView: TextView?

    val audienceView: TextView?

    constructor(
        itemView: android.view.View,
        dislikeRoomRepository: DislikeRoomRepository?,
        feedDataManager: FeedDataManager?,
        feedDataKey: FeedDataKey?,
        feedTabRepository: FeedTabRepository?,
        dataSource: DataSource2?,
        feedItemSubject: io.reactivex.subjects.PublishSubject<FeedItem>?,
        booleanSubject: io.reactivex.subjects.PublishSubject<Boolean>?,
        firstEventSubject: io.reactivex.subjects.PublishSubject<Any?>?,
        secondEventSubject: io.reactivex.subjects.PublishSubject<Any?>?,
        feedParams: FeedLiveParams
    ) : super(
        itemView, dislikeRoomRepository, feedDataManager, feedDataKey, feedTabRepository, dataSource,
        feedItemSubject, booleanSubject, firstEventSubject, secondEventSubject, feedParams
    ) {
        // findViewById gives null when the layout lacks an id, so each view is nullable. The
        // setters below use ?., and the loader calls receive the nullable view as it is.
        coverView = (itemView.findViewById(R.id.cover) as HSImageView?)
        titleView = (itemView.findViewById<TextView>(R.id.title))
        avatarView = (itemView.findViewById(R.id.avatar) as HSImageView?)
        nicknameView = (itemView.findViewById<TextView>(R.id.nickname))
        audienceView = (itemView.findViewById<TextView>(R.id.audience_count))
    }

    override fun onBindItem(
        feedItem: FeedItem?,
        showDislike: Boolean,
        pageName: String?,
        bundle: Bundle?
    ): Boolean {
        // A Robust patch that supports this call returns the bind result directly, which skips
        // both the base bind and the event.
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(feedItem, showDislike, pageName, bundle),
            this,
            changeQuickRedirect,
            false,
            59035
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        val flag: Boolean = super.onBindItem(feedItem, showDislike, pageName, bundle)
        // The event is posted only when the base bind returned true.
        if (flag && !PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                59030
            ).isSupported
        ) {
            EventBus.getInstance().post(FeedItemEvent(0))
        }
        return flag
    }

    override fun onRecycle() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59033).isSupported) {
            return
        }
        isActive = false
    }

    override fun bindRoom(originItem: FeedItem, room: Room, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(originItem, room, position),
                this,
                changeQuickRedirect,
                false,
                59032
            ).isSupported
        ) {
            return
        }
        // A cover loads only when the model has at least one URL. A null model or an empty URL
        // list shows the error drawable instead and leaves any loadTracker from an earlier bind in
        // place.
        val coverModel: ImageModel? = room.getCover()
        if (coverModel != null && !Lists.isEmpty(coverModel.getUrls())) {
            bindCover(coverModel, room)
        } else {
            coverView?.setImageResource(R.drawable.garvinia_cover_err)
        }

        var title: String? = room.getTitle()
        if (TextUtils.isEmpty(title)) {
            title = "直播中"
        }

        val liveHashTagInfo = room.getLiveHashTagInfo()
        // If hashtag info exists, its chaName is used even when empty; otherwise contentTag is
        // used. With title "Chess" and tag "blitz", "%s#%s" gives "Chess#blitz", and with an empty
        // tag the title shows alone.
        val tag: String? = if (liveHashTagInfo != null) {
            liveHashTagInfo.chaName
        } else {
            room.contentTag
        }
        titleView?.text = if (!TextUtils.isEmpty(tag)) TextFormatUtils.format("%s#%s", *arrayOf<Any?>(title, tag)) else title

        val user: User? = room.getOwner()
        ImageLoader.showModel(avatarView, user?.avatarThumb)
        var nickName: String? = user?.realNickName
        // A non-empty remark name replaces the real nickname for display, but the accessibility
        // label below still uses the real nickname.
        if (!TextUtils.isEmpty(user?.followInfo?.remarkName)) {
            nickName = user?.followInfo?.remarkName
        }
        nicknameView?.text = nickName ?: ""
        audienceView?.text = RoomLogHelper.getAudienceCountText(room, "")
        setButtonAccessibility(itemView, ScreenUtils2.getString(R.string.garvinia_feed_on_user_live,
            if (user != null) user.getRealNickName() else ""), false
        )
        // The listener captures this bind's originItem and room, and each rebind replaces it with
        // one bound to the new data.
        itemView.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 59026).isSupported) {
                    return
                }
                (this@SmallCardHolder as RecommendDrawerItemPresenter).onItemClick(originItem)
                CoverClickHandler.getInstance().onRoomClick(v, room)
            }
        })

        // CoverLoadCallback reads room.getRequestId() when each event fires, not at construction,
        // so events fired after this line carry originItem.resId.
        room.setLog_pb(originItem.logPb)
        room.setRequestId(originItem.resId)
    }

    private fun bindCover(coverModel: ImageModel, room: Room) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(coverModel, room),
                this,
                changeQuickRedirect,
                false,
                59031
            ).isSupported
        ) {
            return
        }
        // One-slot array handed to CoverLoadCallback so that its start and finish callbacks share
        // the same start time.
        val startTime: LongArray = LongArray(1)
        // Falls back to "live_live" when there is no current tab or its tabName is null.
        val moduleName: String = mCurrentTab?.tabName ?: "live_live"
        loadTracker = CoverLoader()
        val builder: ImageRequests.Builder = ImageRequests.load(coverModel)
        builder.autoPlayAnimations = true
        builder.fadeIn = false
        // A missing cover view gives 0, and so does a view that has not been laid out yet; these
        // sizes go to the request builder unchanged.
        val width: Int = coverView?.width ?: 0
        val height: Int = coverView?.height ?: 0
        builder.width = width
        builder.height = height
        builder.listener = CoverLoadCallback(this, startTime, moduleName, room)
        builder.into(coverView)
        // Cover URLs are prefetched only while DrawerStateProvider.prefetchCover is on.
        if (DrawerStateProvider.prefetchCover) {
            ImagePrefetcher.getInstance().prefetch(coverModel.getUrls(), 2)
        }
    }

    /**
     * The PlaybackControl methods do nothing, and isPrepared always returns false.
     */
    override fun reset() {}

    override fun play() {}

    override fun isPrepared(): Boolean {
        return false
    }
}
