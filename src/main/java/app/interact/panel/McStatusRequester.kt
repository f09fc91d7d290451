/*
 * Builds and sends the follow or unfollow analytics event for a target user shown from the emoji
 * panel. reportFollow first compares the current user and the target with the room owner, the
 * official channel and the mic-room hosts to choose an enterFrom scene. It then fills a map of
 * room, game, connection and clear-screen values and hands both to EventTracker. Follows also send
 * a monitor count and extra fields that unfollows leave out. release drops the attached view and
 * disposes the subscriptions held in disposables.
 */
package app.interact.panel

import android.text.TextUtils
import app.common.util.LiveTypeHelper
import app.core.ServiceManager
import app.event3.getViewModel
import app.interact.game.FenraZoIconState
import app.link.event.LinkLogger
import app.live.emoji.model.EmojiMessage
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.room.InteractionViewModel
import app.live.stats.EventTracker
import live.util2.LiveUtils
import app.monitor.MonitorReporter
import app.prefs.LivePluginProperties
import app.live.runtime.mvp.BasePresenter
import app.live.runtime.mvp.EventSink
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.TalkRoomEmojiListResponse
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.bytedance.android.live.base.model.user.FollowInfo
import io.reactivex.disposables.CompositeDisposable
import live.search.params.AdTrackContext
import live.search.params.EndPageLog
import live.search.params.EventParams
import live.search.params.SearchPlaceholder
import app.track.TrackParams

/**
 * 表情面板 presenter，负责关注/取关埋点上报。
 */
class McStatusRequester : BasePresenter<McStatusRequester.View2>() {

    /**
     * Callbacks that the attached view implements; neither reportFollow nor release calls any of
     * them.
     */
    interface View2 : EventSink {
        fun onEmojiListLoaded(response: TalkRoomEmojiListResponse)
        fun onQueryFailed(error: Throwable)
        fun onUserInfoLoaded(info: FollowInfo)
        fun onLoadFailed(error: Throwable)
        fun onFollowFailed(error: Throwable)
        fun onEmojiPermission(emojiMessage: EmojiMessage)
    }

    /**
     * release clears this container, which disposes every subscription in it while leaving the
     * container usable.
     */
    val disposables = CompositeDisposable()

    var isLoading: Boolean = false

    /** Set while an emoji send is in flight; EmojiMessageConsumer clears it when the send returns. */
    var requesting: Boolean = false
    var lastOwnerId: Long = 0
    var isFollowing: Boolean = false

    // 上报关注/取关埋点
    fun reportFollow(
        room: Room,
        ansFollow: Boolean,
        targetUserId: Long,
        isAnchor: Boolean
    ) {
        // The two booleans are boxed as bytes 1 or 0 in the argument array. If the proxy reports
        // support, no event is sent.
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    room,
                    (if (ansFollow) 1 else 0).toByte(),
                    targetUserId,
                    (if (isAnchor) 1 else 0).toByte()
                ),
                this,
                changeQuickRedirect,
                false,
                24912
            ).isSupported
        ) {
            return
        }
        // The scene checks below test param.source, and enterFrom is written into this object.
        val param = TrackParams("", targetUserId)
        val roomService = ServiceManager.getService(IMicRoomService::class.java)
        val uid = KtvLinkHelper.getCurrentUserId()

        // If roomService is null the room counts as a non-mic room, so every mic-room flag below
        // is false.
        val isMicRoom = roomService != null && roomService.isMicRoom(room)
        val isAnchorLoyalAudience =
            isMicRoom && roomService != null && roomService.isLoyalAudience()
        // Checks the current user; the next flag runs the same check for the target.
        val isSelfCarouselHost =
            isMicRoom && ServiceManager.getService(IInteractService::class.java).isMicRoomHost(
                uid
            )
        val isTargetCarouselHost =
            isMicRoom && ServiceManager.getService(IInteractService::class.java).isMicRoomHost(
                targetUserId
            )
        // 0：房主，3：官方号，1：其他用户
        val targetRelationType = if (room.ownerUserId == targetUserId) {
            // The owner check comes first, so an owner who is also the official channel user still
            // gets 0.
            0
        } else {
            // Relation 3 needs a mic room and a non-null officialChannelInfo.
            if (isMicRoom && room.officialChannelInfo != null && targetUserId == room.officialChannelInfo.channelUser.id) {
                3
            } else {
                1
            }
        }

        if (isAnchor) { //我是主播
            val resolvedScene: String?
            if (isMicRoom && isTargetCarouselHost) {
                param.enterFrom = "anchor_c_carousel_host"
                resolvedScene = "anchor_c_carousel_host"
            } else {
                param.enterFrom = "live_anchor_c_audience"
                // If source is already set, resolvedScene is null and the isEmpty check below
                // writes the same scene again. Either way, enterFrom ends as
                // "live_anchor_c_audience".
                resolvedScene = if (param.source == null) "live_anchor_c_audience" else null
            }
            if (TextUtils.isEmpty(resolvedScene)) {
                param.enterFrom = "live_anchor_c_audience"
            }
        } else {
            // Relation 3 only occurs in a mic room, so the later != 1 case outside this branch
            // covers only an owner target in a non-mic room.
            if (isMicRoom && (targetRelationType == 0 || targetRelationType == 3)) {
                // 我是麦圈观众，用户是主播或官方号。
                if (targetRelationType == 0) {
                    // The current user's own role picks the scene, checked in order: carousel
                    // host, then loyal audience, then carousel audience.
                    if (isSelfCarouselHost) {
                        param.enterFrom = "carousel_host_c_anchor"
                    } else {
                        param.enterFrom =
                            if (isAnchorLoyalAudience) "loyal_audience_c_anchor" else "carousel_audience_c_anchor"
                    }
                } else if (targetRelationType == 3) {
                    if (isSelfCarouselHost) {
                        param.enterFrom = "carousel_host_c_official_id"
                    } else {
                        param.enterFrom =
                            if (isAnchorLoyalAudience) "loyal_audience_c_official_id" else "carousel_audience_c_official_id"
                    }
                }
            } else if (targetRelationType != 1) {
                // 我是普通观众，用户是主播。
                param.enterFrom = "live_audience_c_anchor"
            } else {
                // This is null when source is already set, and the check below then writes
                // the plain audience scene.
                val resolvedScene: String?
                if (isMicRoom && isTargetCarouselHost) {
                    // 我是普通观众，用户是麦圈主播。
                    resolvedScene =
                        if (isAnchorLoyalAudience) "loyal_audience_c_carousel_host" else "carousel_audience_c_carousel_host"
                    // This scene is never empty, so the isEmpty check below keeps it.
                    param.enterFrom = resolvedScene
                } else {
                    param.enterFrom = "live_audience_c_audience"
                    resolvedScene = if (param.source == null) "live_audience_c_audience" else null
                }
                // Whether resolvedScene is null or "live_audience_c_audience", enterFrom ends as
                // "live_audience_c_audience" unless the carousel-host branch set it.
                if (TextUtils.isEmpty(resolvedScene)) {
                    param.enterFrom = "live_audience_c_audience"
                }
            }
        }
        val values = HashMap<String, String>()
        // growth_deepevent, is_gaming, the monitor report and if_clear_mode are added only for a
        // follow.
        if (ansFollow) {
            values["growth_deepevent"] = 1.toString()
        }
        // Set for both follow and unfollow: "1" only when the target is the room owner.
        values["is_anchor"] = if (targetUserId == room.getOwnerUserId()) "1" else "0"
        // 是否处于游戏中：　自己在游戏中
        if (ansFollow) {
            val isPlayingGame =
                ServiceManager.getService(IBroadcastService::class.java).isPlayingGame
            values["is_gaming"] = if (isPlayingGame) "1" else "0"
        }
        if (ansFollow) {
            // Counts native profile follows for monitoring and is separate from the tracked event.
            MonitorReporter.report(
                "garvinia_monitor_profile_follow", 0, LiveUtils.mapOfTwo(
                    "follow_type", "follow", "type", "native"
                )
            )
        }

        // Keys that this map shares with ones written earlier take its values, and keys written
        // after it take priority over its values.
        values.putAll(LiveTypeHelper.buildInteractParams(room))
        values["live_type"] = LiveTypeHelper.typeToString(room.getStreamType())
        LinkLogger.putLiveAndFunctionType(values, null, null)
        if (room.getAutoCover() != 0L) {
            // Left out when autoCover is 0. A value of 1 gives "autocover", and any other non-zero
            // value, such as 2, gives "other".
            values["cover_type"] = if (room.getAutoCover() == 1L) "autocover" else "other"
        }
        // The plugin value is cast to Boolean, and the result is sent as "1" or "0".
        values["is_screen_clear"] = if (LiveUtils.getPluginValue(
                LivePluginProperties.LIVE_IS_CLEAR_SCREEN_OPTIMIZE,
                "LivePluginProperties.LIVE_IS_CLEAR_SCREEN_OPTIMIZE",
                "LivePluginProperties.LIV\u2026EAR_SCREEN_OPTIMIZE.value"
            ) as Boolean
        ) "1" else "0"
        val fenraZoIconState: FenraZoIconState? = getViewModel<FenraZoIconState>(
            "FenraZoContext",
            FenraZoIconState::class.java
        )
        // Both game fields are sent only when FenraZoContext has a current game.
        if (fenraZoIconState != null && fenraZoIconState.currentGame.value != null) {
            values["game_id"] = fenraZoIconState.currentGame.value!!.gameId.toString()
            values["game_name"] = fenraZoIconState.currentGame.value!!.gameName.toString()
        }
        values["follow_source"] = "emoji_panel"
        val linkConnectionType =
            ServiceManager.getService(IInteractService::class.java).linkConnectionType
        values["connection_type"] = linkConnectionType
        val linkAnchorCount =
            ServiceManager.getService(IInteractService::class.java).linkAnchorCount
        // Both connection values come from IInteractService and are stored as returned.
        values["anchor_cnt"] = linkAnchorCount
        values["is_emoji_panel"] = "1"
        if (ansFollow) {
            var ifClearMode = "0"
            val interactionViewModel = InteractionViewModel.getOrCreate()
            if (interactionViewModel != null) {
                val cleanMode = interactionViewModel.isCleanMode2
                // Stays "0" when the view model is missing, the clean-mode holder is null, or its
                // value is false.
                if (cleanMode != null && cleanMode.value as Boolean) {
                    ifClearMode = "1"
                }
            }
            values["if_clear_mode"] = ifClearMode
        }
        val eventNamePrefix = "livesdk_"
        // The event is named "livesdk_follow" or "livesdk_unfollow", with the category and page
        // fixed to live_interact and live_detail.
        EventTracker.getInstance().track(
            if (ansFollow) "${eventNamePrefix}follow" else "${eventNamePrefix}unfollow",
            values,
            param,
            SearchPlaceholder::class.java,
            EventParams().apply {
                category = "live_interact"
                page = "live_detail"
            },
            Room::class.java,
            AdTrackContext.current(),
            EndPageLog::class.java
        )
    }

    fun release() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24911).isSupported) {
            return
        }
        // Dropping the view first means nothing kept by this presenter can still reach it.
        attachedView = null
        disposables.clear()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
