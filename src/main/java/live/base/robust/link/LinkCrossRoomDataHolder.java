package live.base.robust.link;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The state of the anchor's current cross-room link (PK) session, shared by the link and PK
 * widgets. pkType is 0 for an invited PK and 1 for a random match; -1 while there is none.
 * Its keyed values (as a data center) hold the PK's observable state: "data_pk_state" a
 * {@link PkState}, "data_pk_team_task_state" a {@link PkTeamState}, "data_pk_result" a
 * {@link ConsecutiveWinState}.
 */
public class LinkCrossRoomDataHolder extends app.sytato.data.DataHolder {
    private static final LinkCrossRoomDataHolder INSTANCE = new LinkCrossRoomDataHolder();

    /** The stages of a PK, DISABLED while none runs. */
    public enum PkState {
        DISABLED, LINKED, PK, PK_CONTINUE, PK_SETTLE, PENAL, PUNISH, FINISHED,
        OPERATIONAL_PLAY, OPERATIONAL_PLAY_OVER
    }

    public enum PkTeamState {
        DISABLED
    }

    /** The result of the last PK and the winning streak it leaves. */
    public enum ConsecutiveWinState {
        UNFINISHED, SUCCESS, FAILURE, TIE, CONSECUTIVE_WINS, CONSECUTIVE_INTERRUPT
    }

    public volatile int pkType = -1;
    /** Set when the anchor confirms leaving the link from the top dialog. */
    public volatile boolean quitFlag;

    /** The split-screen mix state: own and peer interact ids, the peer user, whether audio is muted, and readiness of each side while a cross-room session is active. */
    public volatile String selfInteractId;
    public volatile String peerInteractId;
    public volatile long remoteUserId;
    public volatile boolean audioMuted;
    public volatile boolean crossRoomActive;
    /** The cross-room PK's link is open (its reply was accepted); read by PkLinkController. */
    public volatile boolean linkOpened;
    /** The PK state message has arrived for this link, whatever its value. */
    public volatile boolean pkStateReported;
    /** The PK link uses the RTC SEI heartbeat and reply. */
    public volatile boolean seiEnabled;
    /** The reply receive time is marked for the PK stats. */
    public volatile boolean replyEnabled;
    /** The PK panel was shown and waits for the PK to end. */
    public volatile boolean waitingPkEnd;
    public volatile boolean anchorSide;
    public volatile boolean anchorReady;
    public volatile boolean audienceReady;

    /**
     * The last precision-match invite (its matchers, reason, activity, wait and id), kept so that
     * the invite panel can be opened again from its icon without the message.
     */
    public final List<app.live.model3.MatcherInfo> precisionMatchers = new ArrayList<>();
    public volatile String precisionMatchReason;
    public volatile String precisionActivityId;
    public volatile String precisionRecommendReason;
    public volatile long precisionWaitSeconds;
    public volatile long precisionMatchId;
    /** The other anchor's matcher of that invite. */
    public volatile app.live.model3.MatcherInfo precisionOpponent;

    /** The current session, or null while there is none. */
    public volatile app.live.crossroom.CrossRoomInfo crossRoomInfo;

    public volatile long pkId;

    /** The other anchor's user id. */
    public volatile long guestUserId;

    public volatile long targetUserId;

    public volatile long currentRoomId;

    /** When the link started (System.currentTimeMillis()). */
    public volatile long startTime;

    public volatile int pkMode;

    public volatile int matchType;

    public volatile int linkType;

    public volatile int linkMode;

    public volatile int connectionState;

    /** 1 while the anchor asks for a rematch after a random match. */
    public volatile int linkState;

    public volatile String activityName = "";

    /** 1 once the anchor chose to keep waiting in the random-match wait sheet. */
    public volatile int waitChoice;

    /** How the link was asked for ("invite" or "apply"), for the reports. */
    public volatile String requestSource = "";

    public volatile String actionType = "";

    /** The list the invitee was picked from ("mutual_follow", "recommend", "campaign"). */
    public volatile String inviteeList = "";

    public volatile boolean isActivityPk;

    public volatile boolean isInitiator;

    public volatile boolean isChijiMatch;

    public volatile boolean rematchShowing;

    /** Whether the battle's link view is showing. */
    public volatile boolean battleLinkShowing;

    /** Times the battle link was retried; a scene switch (linker message 31) resets it. */
    public volatile int battleLinkRetryCount;

    /** Set while the link is paused; the battle presenter does not cut a paused link short on detach. */
    public volatile boolean isLinkPaused;

    /** Set while the link switches to another scene; the battle presenter leaves it alone on detach. */
    public volatile boolean isSwitchingLink;

    /** Stream ids whose anchor window is not laid out yet; the multi-anchor widget drops each once its window exists. */
    public final java.util.Set<String> pendingStreamIds = java.util.Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());

    /** The stream id of the own (main) anchor stream, by which the multi-anchor widget finds its own layer window. */
    public volatile String pendingMainStreamId;

    public volatile boolean rematchRequested;

    /** The PK's length in seconds, and the pause between rounds. */
    public volatile int pkDuration;

    public volatile int pkInterval;

    /** The grade change shown on the PK result panel; cleared when the panel hides. */
    public volatile app.live.model3.GradeChange gradeChangeResult;

    /** The diamonds the anchor spent to invite (0 for a free invite). */
    public volatile int mode;

    public volatile long rightAnchorId;
    public volatile long linkerId;

    public volatile long diamondCount;

    public volatile boolean isMatching;

    public volatile boolean randomMatching;

    public volatile boolean isChijiMatching;

    public volatile boolean isInviting;

    public volatile boolean isOperationalPlayInvitePending;

    public volatile boolean isOperationalPlayOnceMore;

    /** The best-of-three (operational play) series of the running PK, as its last battle message gave it (PkPresenter). */
    public volatile app.live.model3.PlayMatchInfo matchInfo;

    /** The round of the series now played, 1 to 3 (PkPresenter). */
    public volatile int operationalPlayRound;

    /** Whether the series' start animation plays before the round's: set for its first round (PkPresenter). */
    public volatile boolean needStartAnim;

    public volatile String token = "";

    public volatile String initInfo = "";

    public final Map<Long, String> lastPassiveStates = new HashMap<>();

    public volatile boolean matchByActivity;

    public volatile boolean showActivityText;

    /** The activity's title, or null while the PK has none. */
    public volatile String activityNameText;

    public volatile boolean linkInteracting;

    public volatile boolean isTransform;

    /** Whether the PK's streams are mixed on the client (else on the server). */
    public volatile boolean isClientMixStream;

    /** Whether this PK is a rematch ("once more") of the last one. */
    public volatile boolean isOncemore;

    public volatile boolean onceMoreEnabled;

    public volatile boolean hasSelectedReason;

    /** Whether this anchor ended the PK. */
    public volatile boolean isActiveEnd;

    /** Whether a broken multi-anchor link may be joined again; cleared once the link is shown. */
    public volatile boolean canReconnect;

    public volatile boolean bo3Finished;

    public volatile int twoInThreeSequence;

    public volatile boolean isTopSmash;

    public volatile boolean isRoomClosed;

    public volatile long punishStartTime;

    public volatile String inAdvanceReason = "";

    public volatile boolean ready;

    public volatile boolean needSpecificReason;

    public volatile boolean skipToolbarUpdate;

    public volatile boolean pkEnabled;

    public volatile int inviteState;

    public volatile int inviteCount;

    public volatile boolean hasInvites;

    /** Whether an invite was sent and its answer has not come yet. */
    public volatile boolean isWaitingResponse;

    /**
     * Whether the PK is a normal one-round PK: not an operational-play (best-of-three) one and no
     * best-of-three just finished.
     */
    public boolean isNormalPk() {
        PkState state = get("data_pk_state", PkState.DISABLED);
        return state != PkState.OPERATIONAL_PLAY && state != PkState.OPERATIONAL_PLAY_OVER && !bo3Finished;
    }

    public volatile long randomMatchMode;

    public volatile long timestamp;

    /** The auto-match widget's last sent PK invite: its timeout, button text, mode, rival extra info and scene. */
    public volatile int inviteTimeoutSec;
    public volatile String inviteButtonText;
    public volatile int pkInviteMode;
    public volatile app.pk.model.dto.RivalExtraInfo inviteChannelInfo;
    public volatile int inviteScene;

    public volatile int countdown;

    public volatile int precisionMatchState;

    public volatile long countdownRemaining;

    public volatile String followSource = "";

    /** When the current auto match's first poll was sent (System.currentTimeMillis()). */
    public volatile long autoMatchStartTime;

    /** Rank season of the running PK: 3 a normal season (stars), 4 a peak season (score). */
    public volatile int rankSeasonType;

    /** Whether the running auto match is silent, and 1 while one runs. */
    public volatile boolean silentMatch;

    public volatile int matchState;

    /** The log id of the auto match's answer, from its extra's log_pb. */
    public volatile String logId;

    /** Whether the matched rival can take the fast ("highway") way, from the first match answer. */
    public volatile boolean GameCpRequest;

    /** 1 when the random match is started from the match banner (sent as banner_match with pkMode 2). */
    public volatile long bannerManager;

    /** Whether the running auto match names a target (both set from a non-empty target). */
    public volatile boolean ImagePickerPresenter;

    public volatile boolean InteractCallback;

    /** The target that a targeted auto match is cancelled with. */
    public volatile String CancelClickListener = "";

    /** The room this session's events belong to (the anchor's own room). */
    public volatile com.bytedance.android.livesdkapi.depend.model.live.Room room;

    /** The owner of the room last invited to a cross-room link. */
    public volatile long crossRoomOwnerId;

    /** The invited rival's tags, reason and face, as the invite answer fills them. */
    public volatile app.interact.model.BattleRivalState battleRivalState = new app.interact.model.BattleRivalState();

    /** The rival anchor's room. */
    public volatile com.bytedance.android.livesdkapi.depend.model.live.Room rivalRoom;

    public volatile com.bytedance.android.live.base.model.user.User rivalUser;

    public volatile String sytaToStr = "";

    /** The PK title's and the penalty title's button (scheme and icon), when the PK has them. */
    public volatile app.live.model3.LinkButton pkTitleInfo;

    public volatile app.live.model3.LinkButton penaltyTitleInfo;

    /** The interact ids of the linked anchors. */
    public volatile List<String> interactIds = new ArrayList<>();

    public volatile List<String> regionList;

    /** The tags picked in the random match's feedback. */
    public final List<String> randomTags = new ArrayList<>();

    /** The sec user id per applying or invited user's id. */
    public final LongSparseArray<String> secUserIds = new LongSparseArray<>();

    /** The interact ids of the linked anchors whose audio is muted. */
    public final Set<String> mutedInteractIds = new HashSet<>();

    /** The vendor's sign extra per invited anchor's user id. */
    public final LongSparseArray<String> signExtras = new LongSparseArray<>();

    public volatile int tabCount = 2;
    public volatile int tabLoadState;

    // The in-room (chiji) PK's battle, as InRoomPkPresenter and InRoomControlWidget keep it.
    /** The battle channel's key, from the battle settings or the battle info message. */
    public volatile String channelKey;
    public volatile long pkRoomId;
    public volatile String pkTag;
    public volatile int sceneType;
    public volatile int layoutType;
    /** The battle info message's match status (2: the battle is on). */
    public volatile int matchStatus;
    public volatile int skinType;
    public volatile java.util.Map<Long, app.live.model3.BattleUserInfo> battleUsers;
    /** The other anchor of the in-room battle. */
    public volatile com.bytedance.android.live.base.model.user.User guestUser;
    /** When the battle was joined (System.currentTimeMillis). */
    public volatile long joinTime;
    public volatile boolean isEnded;
    public volatile boolean isLinking;
    public volatile String pendingInviteCode;
    /** The invite's theme, invite type, sub type and inviting room. */
    public volatile String theme;
    public volatile int inviteType;
    public volatile int subType;
    public volatile long fromRoomId;
    /** The invite message's id. */
    public volatile String messageId;
    /** Set once the replying anchor's RTC info is kept. */
    public volatile boolean rtcInfoReady;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
    public volatile boolean pendingRefresh;
    public volatile boolean pendingActivityTabUpdate;
    public volatile String currentActivityTab = "";
    public volatile String pkActivityType = "";
    public volatile boolean activityTabSelected;
    public volatile boolean activityEnabled;
    public volatile boolean isActivityTab;
    public volatile boolean isActivityTabShown;
    public volatile boolean isFirstTabSelected;
    public volatile String inviteFrom = "";
    public volatile int anchorTabType;
    public volatile boolean firstActivityTabPending = true;
    public volatile CharSequence activityTabSpannable;
    public volatile String activityTabText = "";
    public volatile int liveState;
    public volatile int selectedMode;
    public volatile int position;
    public volatile long userId;
    public volatile long hostUserId;
    public volatile String pkRequestId = "";
    public volatile com.bytedance.android.livesdkapi.depend.model.live.Room matchedRoom;
    public volatile com.bytedance.android.live.base.model.user.User matchedOwner;
    public volatile app.pk.model.dto.RivalExtraInfo rivalExtra;
    public volatile Map<Integer, String> requestIdMap = new HashMap<>();
    public volatile int pendingStatus;
    public volatile long matchTime;
    public volatile int pkCount;
    public volatile long pendingTime;
    public final ListStatus listStatus = new ListStatus();
    public final RecommendState recommendState = new RecommendState();
    public final AutoMatchState autoMatchState = new AutoMatchState();
    public volatile InviteListener inviteListener;

    public interface InviteListener {
        void onSelected(app.pk.model.dto.RivalItem item);
    }

    public static class ListStatus {
        public volatile boolean hasScrolled;
        public volatile long refreshTime;

        public void setRefreshTime(long time) {
            refreshTime = time;
        }
    }

    public static class RecommendState {
        public volatile boolean requested;
        public volatile long lastRequestTime;

        public boolean shouldRefresh(long now, boolean reported) {
            boolean refresh = requested;
            lastRequestTime = now;
            return refresh;
        }
    }

    public static class AutoMatchState {
        public volatile int index;
    }

    /** True once the room's link interaction was turned on by a link message; cleared when a PK layout takes over. */
    public volatile boolean interactTurnedOn;
    /** Whether the PK like-bonus command was sent for the current battle (sent at most once until reset). */
    public volatile boolean likeBonusShown;
    /** The room's link map (play kind as text to its id) when the PK layout started. */
    public volatile Map<String, Long> linkMap;
    /** True while the room shows a PK battle layout. */
    public volatile boolean inPk;
    /** Channel, mode, scene and secret that the anchor's PK finish request sends (and hashes into its token). */
    public volatile long finishChannelId;
    public volatile int finishMode;
    public volatile int finishScene;
    public volatile String finishSecret = "";
    /** The PK's stats, reported with the PK end event. */
    public volatile Object pkStatsInfo;
    /** Whether a third-party (PC) stream room takes part in the link-mic. */
    public volatile boolean thirdPartySytaTo;

    public static LinkCrossRoomDataHolder getInstance() {
        return INSTANCE;
    }

    public static LinkCrossRoomDataHolder create(long roomId, androidx.lifecycle.ViewModelProvider provider, androidx.lifecycle.LifecycleOwner owner) {
        INSTANCE.reset();
        INSTANCE.currentRoomId = roomId;
        return INSTANCE;
    }

    public void bindSytaToInfo(app.live.model3.BattleDetail detail, com.bytedance.android.livesdkapi.depend.model.live.Room room) {
        this.room = room;
        channelId = detail.channelId;
        rightAnchorId = detail.rivalAnchorId;
        if (detail.battleSettings != null) {
            startTime = detail.battleSettings.startTime;
            pkDuration = (int) detail.battleSettings.duration;
            pkId = detail.battleSettings.battleId;
        }
    }

    /** Drops the state of the ended session. */
    public void reset() {
        pkType = -1;
        interactTurnedOn = false;
        likeBonusShown = false;
        linkMap = null;
        inPk = false;
        pkStatsInfo = null;
        linkOpened = false;
        pkStateReported = false;
        seiEnabled = false;
        replyEnabled = false;
        waitingPkEnd = false;
        crossRoomInfo = null;
        pkId = 0;
        guestUserId = 0;
        targetUserId = 0;
        currentRoomId = 0;
        startTime = 0;
        pkMode = 0;
        matchType = 0;
        linkType = 0;
        linkMode = 0;
        connectionState = 0;
        linkState = 0;
        activityName = "";
        requestSource = "";
        actionType = "";
        inviteeList = "";
        isActivityPk = false;
        isInitiator = false;
        isChijiMatch = false;
        rematchShowing = false;
        battleLinkShowing = false;
        battleLinkRetryCount = 0;
        isLinkPaused = false;
        isSwitchingLink = false;
        pendingStreamIds.clear();
        pendingMainStreamId = null;
        rematchRequested = false;
        pkDuration = 0;
        pkInterval = 0;
        mode = 0;
        rightAnchorId = 0;
        diamondCount = 0;
        isMatching = false;
        randomMatching = false;
        isChijiMatching = false;
        isInviting = false;
        isOperationalPlayInvitePending = false;
        isOperationalPlayOnceMore = false;
        token = "";
        initInfo = "";
        lastPassiveStates.clear();
        matchByActivity = false;
        showActivityText = false;
        activityNameText = null;
        linkInteracting = false;
        isTransform = false;
        isClientMixStream = false;
        isOncemore = false;
        onceMoreEnabled = false;
        hasSelectedReason = false;
        isActiveEnd = false;
        bo3Finished = false;
        isWaitingResponse = false;
        twoInThreeSequence = 0;
        isTopSmash = false;
        isRoomClosed = false;
        punishStartTime = 0;
        inAdvanceReason = "";
        ready = false;
        needSpecificReason = false;
        skipToolbarUpdate = false;
        pkEnabled = false;
        followSource = "";
        autoMatchStartTime = 0;
        silentMatch = false;
        matchState = 0;
        logId = null;
        GameCpRequest = false;
        bannerManager = 0;
        ImagePickerPresenter = false;
        InteractCallback = false;
        CancelClickListener = "";
        rivalRoom = null;
        rivalUser = null;
        sytaToStr = "";
        pkTitleInfo = null;
        penaltyTitleInfo = null;
        interactIds = new ArrayList<>();
        randomTags.clear();
        secUserIds.clear();
        mutedInteractIds.clear();
        signExtras.clear();
    }

    /** The session's log parameters, handed to the event tracker with the PK events. */
    public live.search.params.CrossRoomParams getLogParams() {
        live.search.params.CrossRoomParams params = new live.search.params.CrossRoomParams();
        params.toUserId = guestUserId;
        params.pkId = pkId;
        params.channelId = channelId;
        params.roomId = currentRoomId;
        return params.setPkType(pkType).setRoom(rivalRoom).setCrossRoomInfo(crossRoomInfo);
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public com.bytedance.android.livesdkapi.depend.model.live.Room getRoom() {
        return room;
    }

    public app.live.crossroom.CrossRoomInfo getCrossRoomInfo() {
        return crossRoomInfo;
    }
}
