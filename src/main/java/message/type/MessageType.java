/*
 * Defines the catalogue of ws message kinds, each constant pairing a service number with the
 * method string it is known by, and maps an integer type back to its constant. A constant's
 * integer form is its declaration ordinal, and the static block indexes every constant by that
 * ordinal in one inner map stored under DEFAULT_SERVICE. get resolves a service and an integer
 * type through this two-level map, while getIntType, getService and getWsMethod expose the values
 * a caller sends or compares. get and getIntType first offer the call to the Robust PatchProxy and
 * return its result instead whenever it reports itself supported. Because the integers are
 * ordinals, the order of the constants is part of the contract.
 */
package message.type;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * ws message type.
 */
public enum MessageType {


    /**
     * HELLO is declared first, so its integer type is ordinal 0 and get(0, 0) resolves to it;
     * inserting, removing or reordering constants anywhere shifts the integer of every constant
     * after that point.
     */
    HELLO(0, "Hello"),
    SETTING(0, "Setting"),
    GET_SETTING(0, "GetSettting"),
    REQUEST_RECONNECT(0, "RequestReconnect"),
    /**
     * DEFAULT sits at ordinal 4, after HELLO, SETTING, GET_SETTING and REQUEST_RECONNECT, so
     * get(0, 4) returns it; it gets no special handling here, and an unknown integer yields null,
     * not DEFAULT.
     */
    DEFAULT(0, "--default--"),
    /**
     * DIGG is ordinal 5 and GIFT ordinal 6, so get(0, 6) returns GIFT; each later constant's
     * integer is its count of predecessors.
     */
    DIGG(0, "WebcastDiggMessage"),
    GIFT(0, "WebcastGiftMessage"),
    GIFT_GROUP(0, "GiftGroupMessage"),
    GROUP_SHOW_USER_UPDATE(0, "WebcastGroupShowUserUpdateMessage"),
    EXHIBITION_TOP_LEFT(0, "WebcastExhibitionTopLeftMessage"),
    EXHIBITION_CHAT(0, "WebcastExhibitionChatMessage"),
    SYSTEM(0, "SystemMessage"),
    CHAT(0, "WebcastChatMessage"),
    /**
     * vs broadcast room 弹幕 message.
     */
    VS_CHAT(0, "WebcastShowChatMessage"),
    AUDIO_CHAT(0, "WebcastAudioChatMessage"),
    PRIVILEGE_BARRAGE(0, "WebcastPrivilegeScreenChatMessage"),
    AUDIO_CHAT_UPDATE(0, "WebcastAudioChatUpdateMessage"),
    PIN_COMMENT(0, "WebcastHighlightComment"),
    PIN_POSITION_UPDATE(0, "WebcastHighlightCommentPosition"),
    CONTROL(0, "WebcastControlMessage"),
    MEMBER(0, "WebcastMemberMessage"),
    NOTIFY_EFFECT(0, "WebcastNotifyEffectMessage"),
    ROOM(0, "WebcastRoomMessage"),
    SOCIAL(0, "WebcastSocialMessage"),
    SCREEN(0, "WebcastScreenChatMessage"),
    /**
     * The method strings do not share one prefix; each is stored exactly as written, and nothing
     * in this enum normalises, parses or matches them.
     */
    NOTICE(0, "NoticeListUnreadCountMessage"),
    ROOM_START(0, "RoomStartMessage"),
    ROOM_NOTIFY(0, "WebcastRoomNotifyMessage"),
    REMIND(0, "WebcastNoticeMessage"),
    DAILY_RANK(0, "WebcastSunDailyRankMessage"),
    RANK_ENTRANCE(0, "WebcastRankListHourEnterMessage"),
    ROOM_PUSH(0, "WebcastRoomBottomMessage"),
    DOODLE_GIFT(0, "WebcastDoodleGiftMessage"),
    MODIFY_DECORATION(0, "WebcastDecorationModifyMethod"),
    USER_STATS(0, "WebcastUserStatsMessage"),
    USER_PRIVILEGE_CHANGE(0, "WebcastUserPrivilegeChangeMessage"),
    ADMIN_PRIVILEGE_CHANGE(0, "WebcastAdminPrivilegeMessage"),
    IN_ROOM_BANNER_MESSAGE(0, "WebcastInRoomBannerMessage"),
    ROOM_RICH_CHAT_MESSAGE(0, "WebcastSpecialPushMessage"),
    IM_MESSAGE(0, "IESChatMessage"),
    BANNER_RED_POINT(0, "WebcastInRoomBannerRedPoint"),
    /**
     * As with every other constant here, the first argument is 0, so the service equals
     * DEFAULT_SERVICE and getService returns 0.
     */
    LINK_MIC(0, "WebcastSytaToMethod"),
    LINKER(0, "WebcastLinkMessage"),
    LINK_MIC_POSITION(0, "WebcastSytaToPositionMessage"),
    LINK_OFFICIAL_KICK_OUT(0, "WebcastSytaToOChannelKickOutMsg"),
    SYTATO_HOST_MODIFY(0, "WebcastSytaToHostModifyMsg"),
    SYTATO_CHANNEL_NOTIFY(0, "WebcastSytaToOChannelNotifyMsg"),
    LINK_MIC_SIGNAL(0, "WebcastSytaToSignalingMethod"),
    LINK_MIC_PROFIT(0, "WebcastSytatoProfitMessage"),
    LINK_MIC_REVIEW(0, "WebcastSytaToReviewMessage"),
    NOTICE_COUNT(0, "NoticeCountMessage"),
    CLOUD_CONTROL(0, "CloudControl"),
    ROOM_IMG_MESSAGE(0, "WebcastRoomImgMessage"),
    ROOM_BG_MESSAGE(0, "WebcastRoomBackgroundMessage"),
    BATTLE_MODE(0, "WebcastBattleModeMessage"),
    GAME_QUIZ(0, "WebcastGamblingStatusChangedMessage"),
    LINK_MIC_ARMIES(0, "WebcastSytaToArmiesMethod"),
    LINK_MIC_BATTLE(0, "WebcastSytaToBattleMethod"),
    LINK_BATTLE_NOTIFY(0, "WebcastBattleNotifyMessage"),
    LINK_MIC_BATTLE_FINISH(0, "WebcastSytaToBattleFinishMethod"),
    LINK_MIC_BATTLE_TEAM_TASK(0, "WebcastBattleTeamTaskMessage"),
    LINK_MIC_BATTLE_TEAM_TASK_ASK(0, "WebcastBattleTeamTaskAskMessage"),
    LINK_MIC_BATTLE_USE_CARD(0, "WebcastBattleUseCardMessage"),
    LINK_MIC_BATTLE_FRONT_RANK(0, "WebcastBattleFrontRankMessage"),
    LINK_MIC_BATTLE_PRECISION_MATCH(0, "WebcastBattlePrecisionMatchMessage"),
    LINK_MIC_BATTLE_INVITE(0, "WebcastBattleInviteMessage"),
    LINK_MIC_BATTLE_REJECT(0, "WebcastBattleRejectMessage"),
    LINK_MIC_BATTLE_CANCEL(0, "WebcastBattleCancelMessage"),
    LINK_MIC_PK_ICON_BUBBLE(0, "WebcastPKIconBubbleMessage"),
    LINK_MIC_BATTLE_TASK(0, "WebcastSytaToBattleTaskMessage"),
    LINK_MIC_BATTLE_PUNISH(0, "WebcastSytaToBattlePunishMethod"),
    LINK_MIC_BIG_EVENT(0, "WebcastSytatoBigEventMessage"),
    LOTTERY_V2_EVENT(0, "WebcastLotteryEventNewMessage"),
    COMMON_TOAST(0, "WebcastCommonToastMessage"),
    COMMON_GUIDE(0, "WebcastCommonGuideMessage"),
    COMMON_TEXT(0, "WebcastCommonTextMessage"),
    GIFT_UPDATE(0, "WebcastGiftUpdateMessage"),
    LUCKY_BOX(0, "WebcastLuckyBoxMessage"),
    LUCKY_BOX_END(0, "WebcastLuckyBoxEndMessage"),
    COMMENT_IMAGE(0, "WebcastCommentsMessage"),
    FANS_CLUB_STATISTICS(0, "WebcastCyvaliaStatisticsMessage"),
    USER_SEQ(0, "WebcastRoomUserSeqMessage"),
    APP_CONFIG(0, "WebcastRoomAppConfigMessage"),
    FANS_CLUB(0, "WebcastCyvaliaMessage"),
    SUBSCRIBE_INFO(0, "WebcastSubscribeInfoMessage"),
    CREATE_RED_PACKET(0, "WebcastCreateRedPacketMessage"),
    RECOMMEND_GOODS(0, "WebcastVideoLiveGoodsRcmdMessage"),
    RECOMMEND_COUPON(0, "WebcastVideoLiveCouponRcmdMessage"),
    GOODS_ORDER(0, "WebcastVideoLiveGoodsOrderMessage"),
    FANS_CLUB_REVIEW(0, "WebcastCyvaliaReviewMessage"),
    FANS_CLUB_GUIDE(0, "WebcastCyvaliaGuideMessage"),
    ROOM_VERIFY(0, "WebcastRoomVerifyMessage"),
    MEDIA_REPLAY(0, "WebcastMediaLiveReplayVidMessage"),
    COMMERCE_SALE_MESSAGE(0, "CommerceSaleMessage"),
    FOLLOW_GUIDE(0, "WebcastFollowGuideMessage"),
    GUIDE_MESSAGE(0, "WebcastGuideMessage"),
    FREE_CELL_GIFT_MESSAGE(0, "WebcastFreeCellGiftMessage"),
    SHOW_LINKED_ROOM_MESSAGE(0, "WebcastShowLinkedLiveRoomsMessage"),
    SHOW_VS_CAMERA_MESSAGE(0, "WebcastShowMultiCameraChangeMessage"),
    ASSET_MESSAGE(0, "WebcastAssetMessage"),
    ASSET_EFFECT_UTIL_MESSAGE(0, "WebcastAssetEffectUtilMessage"),
    DAILY_REGION_RANK(0, "WebcastSunDailyRegionRankMessage"),
    IM_DELETE(0, "WebcastImDeleteMessage"),
    DOU_PLUS_MESSAGE(0, "WebcastDouplusMessage"),
    FRATERNITY_MESSAGE(0, "WebcastBrotherhoodMessage"),
    DOUYIN_OFFICIAL_TASK_INFO(0, "WebcastProjectDTaskInfo"),
    CEREMONY_MESSAGE(0, "WebcastCeremonyMessage"),
    RECOMMEND_USER_MESSAGE(0, "WebcastRecommendUsersMessage"),
    D_H5_MESSAGE(0, "WebcastProjectDModifyH5"),
    GAME_GIFT_MESSAGE(0, "WebcastGameGiftMessage"),
    PROPS_BG_IMAGE_MESSAGE(0, "WebcastPropsBGImgMessage"),
    PORTAL_MESSAGE(0, "WebcastPortalMessage"),
    NOBLE_UPGRADE_MESSAGE(0, "WebcastNobleUpgradeMessage"),
    NOBLE_TOAST_MESSAGE(0, "WebcastNobleToastMessage"),
    NOBLE_ENTER_LEAVE_MESSAGE(0, "WebcastNobleEnterLeaveMessage"),
    BINDING_GIFT_MESSAGE(0, "WebcastBindingGiftMessage"),
    BANNER_UPDATE(0, "WebcastInRoomBannerEvent"),
    QUIZ_START_MESSAGE(0, "WebcastQuizStartMessage"),
    QUIZ_CHANGE_MESSAGE(0, "WebcastQuizChangeMessage"),
    QUIZ_RESULT_MESSAGE(0, "WebcastQuizResultMessage"),
    BEGINNER_GUIDE_MESSAGE(0, "WebcastBeginnerGuideMessage"),
    GIFT_VOTE_MESSAGE(0, "WebcastGiftVoteMessage"),
    CHIJI_NOTICE_MESSAGE(0, "WebcastChijiNoticeMessage"),
    POPULAR_CARD_MESSAGE(0, "WebcastPopularCardMessage"),
    OFFICIAL_ROOM_MESSAGE(0, "WebcastOfficialRoomMessage"),
    IN_ROOM_BANNER_REFRESH_MESSAGE(0, "WebcastInRoomBannerRefreshMessage"),
    GIFT_CYCLE_RELEASE_MESSAGE(0, "WebcastGiftCycleReleaseMessage"), // 周期礼物礼物解除
    ROOM_AUTH_MESSAGE(0, "WebcastRoomAuthMessage"),
    COMMON_POPUP_MESSAGE(0, "WebcastCommonPopupMessage"),
    UPDATE_KOI_ROOM_STATUS_MESSAGE(0, "WebcastUpdateKoiRoomStatusMessage"),
    CAR_SHOW_MESSAGE(0, "WebcastCarBallShowMessage"),
    CAR_SERIES_INFO_MESSAGE(0, "WebcastCarSeriesInfoMessage"),
    CNY_A_TASK_MESSAGE(0, "WebcastCNYATaskMessage"),
    CNY_REWARD_MESSAGE(0, "WebcastCNYReward"),
    AUTH_NOTIFY_MESSAGE(0, "WebcastAuthorizationNotifyMessage"),
    ROOM_CHALLENGE_MESSAGE(0, "WebcastRoomChallengeMessage"),
    DOU_PLUS_INDICATOR_MESSAGE(0, "WebcastDouplusIndicatorMessage"),
    SHORT_TOUCH_AREA_MESSAGE(0, "WebcastShortTouchAreaMessage"),
    VERIFY_CODE_MESSAGE(0, "WebcastVerificationCodeMessage"),
    ROOM_HOTSPOT_MESSAGE(0, "WebcastRoomHotSentenceMessage"),
    NABOB_IM_MESSAGE(0, "WebcastNabobImNoticeMessage"),
    TOOLBAR_ITEM_MESSAGE(0, "WebcastToolbarItemMessage"),
    STAMP_MESSAGE(0, "WebcastStampMessage"),
    FANS_GROUP_GUIDE_MESSAGE(0, "WebcastFansGroupGuideMessage"),
    COVER_MESSAGE(0, "WebcastUploadCoverMessage"),
    LIKE_MESSAGE(0, "WebcastLikeMessage"),
    DOUBLE_LIKE_HEART_MESSAGE(0, "WebcastDoubleLikeHeartMessage"),
    COMMERCE_MESSAGE(0,"WebcastCommerceMessage"),
    TOOLBAR_CONTROL_MESSAGE(0,"WebcastToolBarControlMessage"),
    GAME_PROMOTE_MESSAGE(0,"WebcastGameCPBaseMessage"),
    ANCHOR_BACK_RECORD_MESSAGE(0, "WebcastBackRecordVideoMessage"),
    OFFICIAL_CHANNEL_FOR_USER_MESSAGE(0, "WebcastOChannelUserMessage"),
    OFFICIAL_CHANNEL_FOR_ANCHOR_MESSAGE(0, "WebcastOChannelAnchorMessage"),
    OFFICIAL_CHANNEL_MODIFY_MESSAGE(0, "WebcastOChannelModifyMessage"),
    ANCHOR_GAME_GIFT_STATUS_MESSAGE(0, "WebcastGameGiftStatusMessage"),
    ANCHOR_GAME_STATE_MESSAGE(0, "WebcastGameStatusMessage"),
    INTERACT_OPEN_APP_STATE_MESSAGE(0, "WebcastInteractOpenAppStatusMessage"),
    CORNER_REACH_MESSAGE(0, "WebcastCornerReachMessage"),
    TEMP_STATE_AREA_MESSAGE(0, "WebcastTempStateAreaReachMessage"),
    LINKER_CONTRIBUTE_MESSAGE(0, "WebcastLinkerContributeMessage"),
    LINK_SETTING_NOTIFY_MESSAGE(0, "WebcastLinkSettingNotifyMessage"),
    ANCHOR_TASK_MESSAGE(0, "WebcastTaskMessage"),
    ANCHOR_BOOST_MESSAGE(0, "WebcastAnchorBoostMessage"),
    ROOM_CONFIG_MESSAGE(0, "WebcastRoomConfigMessage"),
    GAME_INVITE_REPLY_MESSAGE(0, "WebcastGameInviteReplyMessage"),
    DAILY_RANK_AWARD(0, "WebcastRankListAwardMessage"),
    STREAM_CONTROL_MESSAGE(0, "WebcastLiveStreamControlMessage"),
    LINK_MIC_GUIDE_MESSAGE(0, "WebcastSytaToGuideMessage"),
    GAME_UPDATE_PRESENT_MESSAGE(0, "WebcastGameStatusUpdateMessage"),
    GAME_INVITE_MESSAGE(0, "WebcastGameInviteMessage"),
    PULL_STREAM_UPDATE(0, "WebcastPullStreamUpdateMessage"),
    LINK_MIC_DYNAMIC_EMOJI_MESSAGE(0, "WebcastSytaToSendEmojiMessage"),
    LINK_MIC_FRIEND_ONLINE_MESSAGE(0, "WebcastSytaToFriendOnlineMessage"),
    LINK_GUEST_BATTLE_MESSAGE(0, "WebcastGuestBattleMessage"),
    LINK_TEAM_FIGHT_MESSAGE(0, "WebcastSytatoTeamfightMessage"),
    LINK_TEAM_FIGHT_SCORE_MESSAGE(0, "WebcastSytatoTeamfightScoreMessage"),
    ROOM_INTRO_MESSAGE(0, "WebcastZenreNixMessage"),
    ROOM_NOTICE_MESSAGE(0, "WebcastMediaRoomNoticeMessage"),
    ROOM_DATA_SYNC_MESSAGE(0, "WebcastRoomDataSyncMessage"),
    KTV_MESSAGE(0, "WebcastKtvMessage"),
    LINK_MIC_AUDIENCE_KTV_MESSAGE(0, "WebcastSytaToAudienceKtvMessage"),
    KTV_CONTEST_SUPPORT_MESSAGE(0, "WebcastKTVContestSupportMessage"),
    KTV_USER_SINGING_HOT_MESSAGE(0, "WebcastKTVUserSingingHotMessage"),
    KTV_WEEKLY_SINGING_HOT_RANK_POS_MESSAGE(0, "WebcastKTVSingerHotRankPosMessage"),
    KTV_PLAY_MODE_START_MESSAGE(0, "WebcastKTVPlayModeStartMessage"),
    KTV_CHALLENGE_CONFIG_MESSAGE(0, "WebcastKtvChallengeConfigMessage"),
    KTV_CHALLENGE_RANK_MESSAGE(0, "WebcastKTVChallengeRankMessage"),
    KTV_CHALLENGE_STATUS_MESSAGE(0, "WebcastKTVChallengeStatusMessage"),
    GAME_GUESS_PREDICTOR_START_MESSAGE(0, "WebcastQuizBeginMessage"),
    PREDICTOR_ANCHOR_STATUS_MESSAGE(0, "WebcastQuizAnchorStatusMessage"),
    PREDICTOR_AUDIENCE_STATUS_MESSAGE(0, "WebcastQuizAudienceStatusMessage"),
    GAME_CHANNEL_MESSAGE(0, "WebcastGameChannelMessage"),
    VOICE_LIVE_THEME_MESSAGE(0, "WebcastAudioBGImgMessage"),
    ADMIN_RECORD_HANDLE_RESULT_MESSAGE(0, "WebcastAdminRecordHandleMessage"),
    ADMIN_RECORD_MESSAGE(0, "WebcastAdminRecordMessage"),
    ROOM_BORDER_MESSAGE(0, "WebcastRoomBorderMessage"),
    PRIZE_NOTICE_MESSAGE(0, "WebcastPrizeNoticeMessage"),
    TOAST_MESSAGE(0, "WebcastToastMessage"),
    PROMPTER_MESSAGE(0, "WebcastPromptMessage"),
    GRADE_BUFF_ANCHOR_SHARE_MESSAGE(0, "WebcastGradeBuffAnchorShareMessage"),
    HOT_MSG_GATHER_MESSAGE(0, "WebcastHotChatMessage"),
    CHAT_CARNIVAL_MESSAGE(0, "WebcastChatCarnivalMessage"),
    TOP_LEFT_BUBBLE_MESSAGE(0, "WebcastTopLeftBubbleMessage"),
    PROFILE_VIEW_MESSAGE(0, "WebcastProfileViewMessage"),
    OPEN_GAME_ENTRANCE_MESSAGE(0, "WebcastGameAncAudEntranceMessage"),
    OPEN_GAME_STATUS_MESSAGE(0, "WebcastGameAncAudStatusMessage"),
    OPEN_GAME_PANELCTRL_MESSAGE(0, "WebcastGameAncAudPanelCtrlMessage"),
    OPEN_GAME_ANCHOR_MESSAGE(0, "WebcastGameAncAudDataFromAncMessage"),
    OPEN_GAME_AUDIENCE_MESSAGE(0, "WebcastGameAncAudDataFromAudMessage"),
    OPEN_GAME_FOLLOW_STATUS_MESSAGE(0, "WebcastInteractOpenFollowingMessage"),
    OPEN_GAME_COMMENT_MESSAGE(0, "WebcastInteractOpenChatMessage"),
    OPEN_GAME_SCREENSHOT_MESSAGE(0, "WebcastInteractScreenshotMessage"),
    OPEN_GAME_DIAMOND_PAY_MESSAGE(0, "WebcastInteractOpenDiamondMessage"),
    OPEN_GAME_OPEN_REWARD_MESSAGE(0, "WebcastInteractOpenRewardMessage"),
    OPEN_PLATFORM_AUDIENCE_ENTRANCE_MESSAGE(0, "WebcastAudienceEntranceMessage"),
    OPEN_PLATFORM_CARD_MESSAGE(0, "WebcastCustomizedCardMessage"),
    OPEN_GAME_PERFORMANCE_FINISH_MESSAGE(0, "WebcastPerformanceFinishMessage"),
    STREAM_SYNC_MESSAGE(0, "WebcastSyncStreamMessage"),
    QUICK_COMMENT(0, "WebcastQuickComment"),
    MAGIC_GESTURE_ACTIVITY_MESSAGE(0, "WebcastMagicGestureActivityMessage"),
    ROOM_TICKET_MESSAGE(0, "WebcastRoomTicketMessage"),
    EASTER_EGG_MESSAGE(0, "WebcastEasterEggMessage"),
    WELFARE_PROJECT_OPERATE_MESSAGE(0, "WebcastWelfareProjectOperateMessage"),
    VS_PANEL_MESSAGE(0, "WebcastVsPanelMessage"),
    SHOW_WATCHINFO_MESSAGE(0, "WebcastShowWatchInfoMessage"),
    TASK_PANEL_MESSAGE(0, "WebcastTaskPanelMessage"),
    TASK_REWARD_TOAST_MESSAGE(0, "WebcastTaskRewardToastMessage"),
    GAME_ZHUFEN_MESSAGE(0, "WebcastGamePVPMessage"),
    PIX_ACTIVITY_MESSAGE(0, "WebcastPixActivityMessage"),
    INTERACT_OPEN_DEVELOP_MESSAGE(0, "WebcastInteractOpenDevelopMessage"),
    ACTIVITY_INTERACTIVE_MESSAGE(0, "WebcastActivityInteractiveMessage"),
    VS_INTERACTIVE_MESSAGE(0, "WebcastVsInteractiveMessage"),
    GROWTH_TASK_MESSAGE(0, "WebcastGrowthTaskMessage"),
    INTERACT_OPEN_VIOLATION_MESSAGE(0, "WebcastInteractOpenViolationMessage"),
    FEEDBACK_ACTION_MESSAGE(0, "WebcastFeedbackActionMessage"),
    UPDATE_FAN_TICKET_MESSAGE(0, "WebcastUpdateFanTicketMessage"),
    FRIEND_CHAT_MESSAGE(0, "WebcastFriendChatMessage"),
    EMOJI_CHAT_MESSAGE(0, "WebcastEmojiChatMessage"),
    GAME_CP_USER_DOWNLOAD_MESSAGE(0, "WebcastGameCPUserDownloadMessage"),
    VS_SHOW_EFFECT(0, "WebcastShowEffectMessage"),
    ROOM_UNION_LIVE_MESSAGE(0, "WebcastRoomUnionLiveMessage"),
    KTV_SHORT_VIDEO_CREATED_MESSAGE(0, "WebcastKtvShortVideoCreatedMessage"),
    ROOM_TOP_MESSAGE(0, "WebcastRoomTopMessage"),
    VS_LINK_ROOM_MESSAGE(0, "WebcastVsLinkRoomMessage"),
    PLAY_TOGETHER_AUDIENCE_CHANGED_MESSAGE(0, "WebcastGamePlayTeamStatusMessage"),
    PLAY_TOGETHER_INVITED_JOIN_MESSAGE(0, "WebcastGamePlayInviteMessage"),
    PLAY_TOGETHER_SERVICE_STATUS_CHANGED_MESSAGE(0, "WebcastGamePlayStatusMessage"),
    /**
     * The last constant; a new one appended below it takes the next ordinal and leaves existing
     * integers unchanged, while adding it anywhere above renumbers what follows.
     */
    GIFT_CONSUMER_REMAIN_MESSAGE(0, "WebcastGiftConsumeRemindMessage"),

    /**
     * The semicolon closes the constant list so the fields and methods below can be declared.
     */
    ;

    /**
     * Patch redirect handed to PatchProxy.proxy in get and getIntType; while it holds no patch
     * claiming those calls, the proxy result is unsupported and the normal lookup runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Key under which the static block stores the ordinal map; get(0, n) is the only service
     * lookup that can find a constant with the map as built here.
     */
    public static final int DEFAULT_SERVICE = 0;

    /**
     * Only DEFAULT_SERVICE receives a map in the static block, so get(DIAMOND_SERVICE, n) finds no
     * inner map and returns null for any n.
     */
    public static final int DIAMOND_SERVICE = 9003;

    /**
     * Like DIAMOND_SERVICE, this key has no inner map after class initialisation, so get(1004, n)
     * returns null.
     */
    public static final int SLARDAR_SERVICE = 1004;

    /**
     * Two-level index, service number to (integer type to constant); get reads it, and because it
     * is a public mutable HashMap, any entries put into it elsewhere also change what get returns.
     */
    public static final Map<Integer, Map<Integer, MessageType>> SERVICE_MAP;

    static {
        // Enum constants are constructed before this static block runs, so values() below already
        // holds every constant.
        SERVICE_MAP = new HashMap<>();
        Map<Integer, MessageType> defaultService = new HashMap<>();
        // values() returns constants in declaration order, so the loop visits ordinals 0, 1, 2 and
        // so on up to the last constant.
        for (MessageType type : values()) {
            // Keyed by ordinal, which getIntType also returns, so get(0, t.getIntType()) gives
            // back t for each constant while neither method is patched; ordinals are unique, so no
            // put overwrites another.
            defaultService.put(type.ordinal(), type);
        }
        // The inner map goes under DEFAULT_SERVICE regardless of each constant's mService; since
        // every constant here passes 0, the two agree.
        SERVICE_MAP.put(DEFAULT_SERVICE, defaultService);
    }

    /**
     * Service number from the constant declaration, 0 for every constant shown; getService returns
     * it, and the lookup map does not read it.
     */
    public int mService;
    /**
     * Method string from the constant declaration, e.g. CHAT holds "WebcastChatMessage"; get never
     * looks it up, it is only returned by getWsMethod.
     */
    public String mWsMethod;

    /**
     * Enum constructor, run once per constant while the class initialises, before the static block
     * that builds SERVICE_MAP.
     */
    MessageType(int service, String wsMethod) {
        this.mService = service;
        this.mWsMethod = wsMethod;
    }

    /**
     * Returns the constant for a service and integer type, or null when the service has no map or
     * the integer is no ordinal in it; e.g. get(0, 6) gives GIFT, get(0, -1) gives null, get(9003,
     * 0) gives null.
     */
    public static MessageType get(int service, int intType) {
        // The arguments are boxed into an array for the proxy, and null stands for the instance
        // since the method is static; the numeric argument is passed through as given.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(service), new Integer(intType)}, null, changeQuickRedirect, true, 88943);
        // A supported proxy result replaces the whole lookup, so the map below is not consulted at
        // all in that case.
        if (proxy.isSupported) {
            return (MessageType) proxy.result;
        }
        // HashMap.get returns null for an unregistered service key such as SLARDAR_SERVICE, which
        // the next line turns into a null result.
        Map<Integer, MessageType> serviceTypeMap = SERVICE_MAP.get(service);
        // Inner lookup by boxed integer; an integer at or beyond the number of constants, or a
        // negative one, has no entry and yields null.
        return serviceTypeMap != null ? serviceTypeMap.get(intType) : null;
    }

    /**
     * Returns the constant's integer type, which is its ordinal unless the proxy supplies a value,
     * e.g. HELLO gives 0 and GIFT gives 6.
     */
    public int getIntType() {
        // Called with an empty argument array and this as the instance, since the method takes no
        // parameters and is not static.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88941);
        // The supported result is unboxed from Integer; otherwise ordinal() is returned, matching
        // the key the static block stored this constant under.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : ordinal();
    }

    /**
     * Returns the service number passed to the constructor; unlike get and getIntType it bypasses
     * the patch proxy, and it is 0 for every constant shown.
     */
    public int getService() {
        return this.mService;
    }

    /**
     * Returns the method string set at construction, bypassing the patch proxy; the value comes
     * back exactly as declared, with no trimming or case change.
     */
    public String getWsMethod() {
        return this.mWsMethod;
    }
}
