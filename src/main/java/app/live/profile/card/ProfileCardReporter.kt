/*
 * Sends the profile card's analytics events through the EventTracker singleton. Many click reports
 * go through reportEventWith, which attaches this instance's ProfileCardParams and EventParams,
 * plus the Room class, to each log. reportFollow instead works out an enter_from value and a large
 * parameter map from the profile user, the room, and the mic, link and interact services. The
 * first instance registers a ProfileCardParams filter on the tracker if none is set. Guarded
 * methods ask PatchProxy with the companion's changeQuickRedirect and return early when it reports
 * isSupported.
 */
package app.live.profile.card

import android.content.Context
import android.text.TextUtils
import app.core.ServiceManager
import app.live.events.CommentReportModel
import app.tracking.LiveDialogHost
import app.ui.util.ActivityTransmission
import com.bytedance.ies.sdk.widgets.DataCenter
import live.room.profile.RoomInfoProvider
import app.common.util.LiveTypeHelper
import app.core.ServiceLocator
import app.interact.game.FenraZoIconState
import app.live.analytics2.DataFilter
import app.live.interact.model.FenraZoExtra
import app.live.interact.util.RoomRoleHelper
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.listeners.HostService
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.monitor.MonitorReporter
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.room.profile.ProfileCardParams
import live.room.profile.RoomInfoImpl
import live.search.params.AdTrackContext
import live.search.params.EventParams
import live.search.params.SearchPlaceholder
import app.track.TrackParams
import org.json.JSONObject

class ProfileCardReporter(private val profileViewModel: ProfileDataProvider) {

    /**
     * Card-level parameter object sent with every reportEventWith and reportFollow log; it starts
     * empty here.
     */
    private var profileEvent: ProfileCardParams = ProfileCardParams()
    /**
     * Route parameters sent with reportEventWith logs; reportFollow sends a fresh EventParams
     * typed live_interact on live_detail instead.
     */
    private var routeInfo: EventParams = EventParams()
    // 资料卡的入口来源
    private var lastSource: String = ""

    private var extraParams: Map<String, String> = mapOf("request_page" to "personal_profile")

    /**
     * Shorthand for reportEventWith with an empty map, so only the shared card, route and Room
     * data go with the event.
     */
    fun reportEvent(event: String) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 39997).isSupported) {
            return
        }
        reportEventWith(event, mapOf())
    }

    fun reportEventWith(event: String, params: Map<String, String>) {
        if (PatchProxy.proxy(arrayOf<Any>(event, params) as Array<out Any>?, this, changeQuickRedirect, false, 40013).isSupported) {
            return
        }
        // Passes the event map to the tracker together with profileEvent, routeInfo and the Room
        // class, so callers such as trackCardClick only supply the map.
        EventTracker.getInstance().sendLog(event, params, profileEvent, routeInfo, Room::class.java)
    }

    /**
     * Sorts viewer and target into five labels by comparing ids; actorId equal to anchorId means
     * the viewer is the anchor. With anchorId 1: actor 1 and target 1 give anchor_c_anchor, actor
     * 1 and target 5 give anchor_c_user, actor 2 and target 2 give user_c_user, actor 2 and target
     * 1 give user_c_anchor, and actor 2 and target 3 give user_c_others.
     */
    fun getCardType(anchorId: Long, actorId: Long, targetId: Long): String {
        return if (actorId == anchorId) {
            //anchor
            if (targetId == actorId)
                "anchor_c_anchor"  //红人个人主页
            else
                "anchor_c_user"    //红人对观众的个人主页
        } else {
            //user
            if (targetId == actorId)
                "user_c_user"      //观众个人主页
            else {
                if (targetId == anchorId) {
                    "user_c_anchor"    //正在看的主播的个人主页
                } else {
                    "user_c_others"    //其他人（非主播）的个人主页
                }
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        var sharedTracker: ProfileCardParams? = null
    }

    /**
     * Runs after the property initializers above. The null check keeps one ProfileCardParams
     * filter on the singleton tracker, so later instances reuse the filter the first instance
     * installed.
     */
    init {
        // 首次使用时注册资料卡参数的过滤器
        if (EventTracker.getInstance().getFilter(ProfileCardParams::class.java) == null) {
            EventTracker.getInstance().putFilter(ProfileCardParams::class.java, live.room.profile.ProfileCardReporter())
        }
    }

    /**
     * Logs livesdk_follow or livesdk_unfollow from the card. The profile user's role is 0 for the
     * room owner, 2 for the right anchor of a cross-room link and 1 for anyone else; it becomes 3
     * for the official channel user of a mic room. The role and the mic-host checks choose
     * params.enterFrom, a rank fromSource replaces it at the end, and params2 collects the room,
     * game and screen details.
     */
    fun reportFollow(follow: Boolean, followBack: Boolean, fromSource: String) {
        if (PatchProxy.proxy(arrayOf<Any>(follow, followBack, fromSource) as Array<out Any>?, this, changeQuickRedirect, false, 39994).isSupported)
            return
        val userId = profileViewModel.profileUser.baseProfileInfo.id
        // The relation's isOwner flag chooses between the two enter_from trees below.
        val isFollowing = profileViewModel.userRelation.isOwner
        val room = profileViewModel.room

        val isRightAnchor = LinkCrossRoomDataHolder.getInstance().rightAnchorId == userId
        var role = if (room.ownerUserId == userId) 0 else
            if (LinkCrossRoomDataHolder.getInstance().rightAnchorId == userId) 2 else 1

        val micService = ServiceLocator.getService(IMicRoomService::class.java)
        // The assertion throws if the host service is missing, before anything is logged.
        val hostService = GarviNiaSDKContext.getHostService()!!
        val currentUserId = hostService.user().getCurrentUserId()
        // Loyal-audience status counts only in a mic room with the mic service present; it is 1 or
        // 0 and is read only in the mic-room branches.
        val isGuardian = if (micService != null && room.isMicRoom && micService.isLoyalAudience()) 1 else 0
        // Both host checks short-circuit to false outside a mic room, so the interact service is
        // queried for them only in mic rooms.
        val micCurrentIsHost = room.isMicRoom && ServiceLocator.getService(IInteractService::class.java).isMicRoomHost(currentUserId)
        val micUserIsHost = room.isMicRoom && ServiceLocator.getService(IInteractService::class.java).isMicRoomHost(userId)
        val r = room.room
        // The official channel user must be present on a concrete Room before its id is compared.
        // A match sets the role to 3, even when it was 0.
        if (room.isMicRoom && r is Room && r.officialChannelInfo != null && r.officialChannelInfo.channelUser != null) {
            if (userId == r.officialChannelInfo.channelUser.id) {
                role = 3
            }
        }

        // Starts with an empty first argument and the profile user's id. The source becomes
        // right_anchor for the right anchor and can be replaced below by a guest source.
        val params = TrackParams("", userId)
        if (isRightAnchor) {
            params.source = "right_anchor"
        }

        // entrance is null when lastSource is empty; otherwise it is lastSource. The three guest
        // sources also overwrite params.source; for example, guest_waiting_list becomes both the
        // entrance and the source.
        var entrance = if (!TextUtils.isEmpty(lastSource)) {
            lastSource.also {
                if (it == "guest_connection"
                        || it == "guest_contribution_list"
                        || it == "guest_waiting_list"
                ) {
                    params.source = it
                }
            }
        } else {
            null
        }

        // Owner tree: mic-room host first, then right anchor, then everyone else. The
        // empty-entrance check below runs after all three, so with no entrance any earlier choice
        // ends as live_anchor_c_audience. For example, for the right anchor with an empty
        // lastSource, anchor_c_anchor is replaced.
        if (isFollowing) {
            if (room.isMicRoom && micUserIsHost) {
                params.enterFrom = "anchor_c_carousel_host"
            } else if (isRightAnchor) {
                params.enterFrom = "anchor_c_anchor"
            } else {
                params.enterFrom = "live_anchor_c_audience"
                // The entrance takes this value only when no source was set, which keeps the
                // fallback below from firing.
                if (params.source == null) {
                    entrance = "live_anchor_c_audience"
                }
            }
            if (TextUtils.isEmpty(entrance)) {
                params.enterFrom = "live_anchor_c_audience"
            }
        } else {
            // Non-owner tree: in a mic room, anchor (role 0) and official id (role 3) targets get
            // a label chosen by whether the viewer is mic host, loyal audience or neither, checked
            // in that order.
            if (room.isMicRoom && (role == 0 || role == 3)) {
                if (role == 0) {
                    if (micCurrentIsHost) {
                        params.enterFrom = "carousel_host_c_anchor"
                    } else if (isGuardian == 1) {
                        params.enterFrom = "loyal_audience_c_anchor"
                    } else {
                        params.enterFrom = "carousel_audience_c_anchor"
                    }
                } else if (role == 3) {
                    if (micCurrentIsHost) {
                        params.enterFrom = "carousel_host_c_official_id"
                    } else if (isGuardian == 1) {
                        params.enterFrom = "loyal_audience_c_official_id"
                    } else {
                        params.enterFrom = "carousel_audience_c_official_id"
                    }
                }
            } else if (role == 1) {
                // A mic-room host target gets a loyal or carousel audience label written to both
                // entrance and enterFrom, so the empty-entrance fallback never replaces it.
                if (room.isMicRoom && micUserIsHost) {
                    if (isGuardian == 1) {
                        entrance = "loyal_audience_c_carousel_host"
                    } else {
                        entrance = "carousel_audience_c_carousel_host"
                    }
                    params.enterFrom = entrance
                } else if (isRightAnchor) {
                    params.enterFrom = "audience_c_anchor"
                    if (params.source == null) {
                        entrance = "audience_c_anchor"
                    }
                } else {
                    params.enterFrom = "live_audience_c_audience"
                    if (params.source == null) {
                        entrance = "live_audience_c_audience"
                    }
                }
                // An empty entrance resets enterFrom to live_audience_c_audience, for example when
                // params.source was already set and lastSource is empty.
                if (TextUtils.isEmpty(entrance)) {
                    params.enterFrom = "live_audience_c_audience"
                }
            } else {
                // Reached for role 2 and for role 0 outside a mic room; for example, a viewer
                // opening the anchor's card in an ordinary room gets live_audience_c_anchor.
                params.enterFrom = "live_audience_c_anchor"
            }
        }

        // Runs last, so any of the three rank sources overrides every enterFrom chosen above.
        if (TextUtils.equals(fromSource, "top_single_room_rank")
                || TextUtils.equals(fromSource, "single_room_rank")
                || TextUtils.equals(fromSource, "weekly_rank")) {
            params.enterFrom = fromSource
        }

        // Event map for both follow and unfollow. growth_deepevent, is_gaming, the monitor report
        // and if_clear_mode are added only when follow is true.
        val params2 = HashMap<String, String>()
        if (follow) {
            // 关注才上报的参数
            params2["growth_deepevent"] = 1.toString()
        }
        // 创建参数，给关注取关统一上报
        params2["is_personal_profile"] = "1"
        // 1 when the profile user owns the room; it is sent as is_anchor only when the room is not
        // a RoomInfoImpl.
        val isAnchor = if (userId == room.ownerUserId) 1 else 0
        if (follow) {
            val isPlayingGame = ServiceLocator.getService(IBroadcastService::class.java).isPlayingGame()
            params2["is_gaming"] = if (isPlayingGame) "1" else "0"
        }
        if (follow) {
            MonitorReporter.report("garvinia_monitor_profile_follow", 0,
                JSONObject().apply {
                    put("follow_type", "follow")
                    put("type", "native")
                })
        }
        if (room.room is Room) {
            params2.putAll(LiveTypeHelper.buildInteractParams(room.room as Room))
        }
        params2["live_type"] = LiveTypeHelper.typeToString(room.streamType)
        // For cover_type, an autoCover of null gives other, 1 gives autocover, any other non-zero
        // value gives other, and 0 leaves the key out.
        if (room.autoCover == null || room.autoCover != 0L) {
            params2["cover_type"] = if (room.autoCover == 1L) "autocover" else "other"
        }
        val cleaningMode = LiveSettingKeys2.CLEAR_SCREEN_OPTIMIZE.value as Boolean
        params2["is_screen_clear"] = if (cleaningMode) "1" else "0"
        val gameState = FenraZoIconState.current()
        // game_id and game_name are added only when a current game state exists and its
        // currentGame value is set; that value is read as FenraZoExtra.
        if (gameState != null && gameState.currentGame.value != null) {
            params2["game_id"] = (gameState.currentGame.value as FenraZoExtra).gameId.toString()
            params2["game_name"] = (gameState.currentGame.value as FenraZoExtra).gameName.toString()
        }
        params2["action_page"] = "profile_card"
        params2["is_follow_back"] = if (followBack) "1" else "0"
        // The link connection type and anchor count come straight from the interact service on
        // every follow and unfollow.
        params2["connection_type"] = ServiceLocator.getService(IInteractService::class.java).getLinkConnectionType()
        params2["anchor_cnt"] = ServiceLocator.getService(IInteractService::class.java).getLinkAnchorCount()
        if (follow) {
            val roomViewModel = LiveRoomViewModel.getOrCreate()
            val cleanState = roomViewModel?.isCleanMode2
            // if_clear_mode is 1 only when the room view model exists and its isCleanMode2 value
            // is non-null and true.
            val isCleanMode = if (roomViewModel != null && cleanState != null && cleanState.value as Boolean) "1" else "0"
            params2["if_clear_mode"] = isCleanMode
        }
        // A RoomInfoImpl gets the anchor flag on params, taken from its wrapped room, instead of
        // an is_anchor entry in params2.
        if (room is RoomInfoImpl) {
            params.anchorFlag = RoomRoleHelper.isRoomAnchor(userId, (room as? RoomInfoImpl)?.room)
        } else {
            params2["is_anchor"] = if (isAnchor == 0) "0" else "1"
        }
        // Sends the map with profileEvent, the built params, the SearchPlaceholder and Room
        // classes, a fresh EventParams and the current AdTrackContext; routeInfo is not passed
        // here.
        EventTracker.getInstance().sendLog(if (follow) "livesdk_follow" else "livesdk_unfollow", params2, profileEvent, params,
            SearchPlaceholder::class.java,
            EventParams().apply {
                eventType = "live_interact"
                eventPage = "live_detail"
            },
            Room::class.java, AdTrackContext.current()
        )
    }

    /**
     * Click types for trackCardClick; it has one constant.
     */
    enum class PoiViewEvent {
        POI_VIEW_CLK;

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Builds its own map and sends it without the card or route parameters. Source page and method
     * come from the tracker's EventParams filter, and author_id comes from the Room filter's
     * anchor_id. A missing filter leaves those keys out, and a missing value becomes an empty
     * string.
     */
    fun reportStoreClick(event: String, storeType: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(event, storeType), this, changeQuickRedirect, false, 40003).isSupported) {
            return
        }
        val params = HashMap<String, String>()
        params["EVENT_ORIGIN_FEATURE"] = "TEMAI"
        params["entrance_location"] = "live_personal_card"
        val filter: DataFilter<*>? = EventTracker.getInstance().getFilter(EventParams::class.java)
        if (filter != null) {
            val sourcePage = filter.getParams()["enter_from_merge"] as String? ?: ""
            val sourceMethod = filter.getParams()["enter_method"] as String? ?: ""
            params["store_source_page"] = sourcePage
            params["store_source_method"] = sourceMethod
        }
        params["store_group_type"] = "live"
        // storeType 1 maps to shop; every other value, including 0, maps to window.
        params["store_type"] = if (storeType == 1) "shop" else "window"
        val cardFilter: DataFilter<*>? = EventTracker.getInstance().getFilter(Room::class.java)
        if (cardFilter != null) {
            params["author_id"] = cardFilter.getParams()["anchor_id"] as String? ?: ""
        }
        EventTracker.getInstance().sendLog(event, params)
    }

    fun reportLivevipJoin(anchorId: Long, actorId: Long) {
        // Guarded by PatchProxy, unlike trackLiveVipShow, which calls reportLivevip directly.
        if (PatchProxy.proxy(arrayOf<Any>(anchorId, actorId) as Array<out Any>?, this, changeQuickRedirect, false, 40007).isSupported) {
            return
        }
        reportLivevip("livesdk_profile_card_livevip_join", anchorId, actorId)
    }

    /** Reports that the card's live VIP entry was shown, with the same parameters as the join. */
    fun trackLiveVipShow(anchorId: Long, actorId: Long) {
        reportLivevip("livesdk_profile_card_livevip_show", anchorId, actorId)
    }

    /**
     * Collects enter_from_merge, enter_method and action_type from the EventParams filter, each
     * empty when absent, and room details from the current room. With no current room, anchor_id
     * is 0, request_id is empty and room_id is the text null.
     */
    private fun reportLivevip(event: String, anchorId: Long, actorId: Long) {
        val params = HashMap<String, String>()
        val filter = EventTracker.getInstance().getFilter(EventParams::class.java)
        if (filter != null) {
            params["enter_from_merge"] = filter.getParams()["enter_from_merge"] as String? ?: ""
            params["enter_method"] = filter.getParams()["enter_method"] as String? ?: ""
            params["action_type"] = filter.getParams()["action_type"] as String? ?: ""
        }
        val roomViewModel = LiveRoomViewModel.getOrCreate()
        val room = roomViewModel?.getCurrentRoom()?.value as Room?
        val userId = room?.ownerUserId ?: 0L
        params["anchor_id"] = userId.toString()
        params["room_id"] = room?.getId().toString()
        params["request_id"] = room?.requestId ?: ""
        params["card_type"] = getCardType(userId, actorId, anchorId)
        EventTracker.getInstance().sendLog(event, params)
    }

    /** Reports a tap on a card element; the event is named after the element's click type. */
    fun trackCardClick(type: PoiViewEvent, ext: Map<String, String>) {
        // lowercase() does not depend on the locale, so POI_VIEW_CLK always yields
        // livesdk_poi_view_clk.
        reportEventWith("livesdk_" + type.name.lowercase(), ext)
    }

    /** Reports a tap on the verified-account link, with its verified type. */
    fun trackProfileMarketConClick(verifiedType: String, roomId: Long, anchorId: Long, toUserId: Long) {
        reportEventWith("livesdk_profile_market_con_click", mapOf(
            "verified_type" to verifiedType,
            "room_id" to roomId.toString(),
            "anchor_id" to anchorId.toString(),
            "to_user_id" to toUserId.toString()
        ))
    }

    /** Reports the user report opened from the card, as the report dialogs do. */
    fun trackUserReport(userId: Long, source: String, reportType: String, commentReportModel: CommentReportModel?) {
        // A new UserReportHelper is made on each call; the arguments go in as report type, source,
        // user id, then the optional comment model.
        UserReportHelper().logUserReport(reportType, source, userId, commentReportModel)
    }

    /** Reports the jump from the card to the user's profile page, with the place tapped. */
    fun transitionToProfileDetailPage(userId: Long, isAnchor: Boolean, clickPosition: String) {
        reportEventWith("enter_user_profile_page_click", mapOf(
            "to_user_id" to userId.toString(),
            "is_anchor" to if (isAnchor) "1" else "0",
            "enter_method" to clickPosition
        ))
    }

    /** Reports a tap on the fans group entry of the card. */
    fun trackProfileFansGroup(userId: Long, room: RoomInfoProvider) {
        // anchor_id is the room owner rather than userId, so both the target and the owner are
        // sent.
        reportEventWith("livesdk_profile_card_fans_group_click", mapOf(
            "to_user_id" to userId.toString(),
            "room_id" to room.id.toString(),
            "anchor_id" to room.ownerUserId.toString()
        ))
    }

    /** Reports entering the store page from the card, with the store parameters of the click. */
    fun trackEnterStorePage(storeType: Int) {
        reportStoreClick("livesdk_enter_store_page", storeType)
    }

    /** Reports the send-gift tap on the card, with the link state and whether the viewer owns the room. */
    fun trackSendGift(linkState: Int?, isRoomOwner: Boolean, userId: Long, room: RoomInfoProvider) {
        // A null linkState is reported as 0, and is_anchor reflects isRoomOwner rather than the
        // target user.
        reportEventWith("livesdk_profile_card_send_gift_click", mapOf(
            "to_user_id" to userId.toString(),
            "room_id" to room.id.toString(),
            "anchor_id" to room.ownerUserId.toString(),
            "link_state" to (linkState ?: 0).toString(),
            "is_anchor" to if (isRoomOwner) "1" else "0"
        ))
    }

    /** Reports the @ tap on the card for the profile's user. */
    fun trackAtClick() {
        // The target is the profile user, read from the provider at call time.
        reportEventWith("user_profile_card_at_click", mapOf("to_user_id" to profileViewModel.profileUser.baseProfileInfo.id.toString()))
    }

    /** Reports a tap on the certification label of the card. */
    fun trackLabelClick() {
        reportEvent("livesdk_label_click")
    }

    /** Reports a tap on the honor level of the card. */
    fun trackHonorLevelClick() {
        reportEvent("livesdk_honor_level_click")
    }

    /** Reports the flash shop tap on the card. */
    fun trackFlashShopClick(roomId: Long, anchorId: Long) {
        reportEventWith("livesdk_profile_card_flash_shop_click", mapOf(
            "room_id" to roomId.toString(),
            "anchor_id" to anchorId.toString()
        ))
    }

    /** Reports a tap on the my-gift-list entry of the card. */
    fun trackMyGiftPanelMyGiftListClick(toUserId: Long, roomId: Long) {
        reportEventWith("livesdk_my_gift_panel_my_gift_list_click", mapOf(
            "to_user_id" to toUserId.toString(),
            "room_id" to roomId.toString()
        ))
    }

    /** Reports the jump from the card into the live room the user is in. */
    fun trackPkConnectionRoomTransfer(userId: Long, liveRoomId: Long) {
        reportEventWith("livesdk_pk_connection_room_transfer", mapOf(
            "to_user_id" to userId.toString(),
            "to_room_id" to liveRoomId.toString()
        ))
    }

    /** Before a follow from the card, reports the ad follow result when the room came from an ad. */
    fun reportBeforeFollow(context: Context, dataCenter: DataCenter, room: RoomInfoProvider, targetUserId: Long) {
        // Passes follow as the action; reportBeforeUnFollow differs only in passing unfollow.
        reportAdFollowResult("follow", dataCenter, room, targetUserId)
    }

    /** Before an unfollow from the card, reports the ad unfollow result when the room came from an ad. */
    fun reportBeforeUnFollow(context: Context, dataCenter: DataCenter, room: RoomInfoProvider, targetUserId: Long) {
        reportAdFollowResult("unfollow", dataCenter, room, targetUserId)
    }

    /**
     * Only a target that is the room's anchor counts; each ad source present (ad, then the other
     * ad source) gets its own result with the anchor and room ids and that source's extras.
     */
    private fun reportAdFollowResult(action: String, dataCenter: DataCenter, room: RoomInfoProvider, targetUserId: Long) {
        if (targetUserId != room.ownerUserId) return
        // One JSON of anchor and room ids is shared by both results. A data center marked with
        // both ad sources gets two onDialogResult calls with different extras.
        val json = JSONObject()
        json.put("anchor_id", room.ownerUserId.toString())
        json.put("room_id", room.id.toString())
        if (ActivityTransmission.isAdSource(dataCenter)) {
            ServiceManager.getService(LiveDialogHost::class.java).onDialogResult(true, "live_ad", action,
                EventParams.create().putJson(json).putAll(ActivityTransmission.getAdExtra(dataCenter)).toMap())
        }
        if (ActivityTransmission.isOtherAdSource(dataCenter)) {
            ServiceManager.getService(LiveDialogHost::class.java).onDialogResult(true, "live_ad", action,
                EventParams.create().putJson(json).putAll(ActivityTransmission.getOtherAdExtra(dataCenter)).toMap())
        }
    }

    /** Logs a tap on the profile card's manage entry, with the card's common parameters. */
    fun reportManageClick() {
        // Sends no extras beyond the shared card, route and Room data that reportEvent adds.
        reportEvent("livesdk_profile_card_manage_click")
    }
}
