package live.base.robust;

import com.bytedance.android.livesdk.chatroom.model.interact.MultiLiveCoreInfo;
import com.bytedance.android.livesdk.chatroom.model.interact.MultiRtcInfo;

/**
 * The state of the current user's in-room link-mic (guest seat) session, shared by the link
 * widgets: the link list's sync writes the online guest count, the RTC set-up writes the mix
 * stream type and the link-mic info string; reports and the KTV feedback read them.
 */
public class LinkInRoomDataHolder extends app.sytato.data.DataHolder {
    private static final LinkInRoomDataHolder INSTANCE = new LinkInRoomDataHolder();

    /** How many guests are online on the link now (set by the link list's sync). */
    public volatile int onlineCount;

    /** 1 while the stream is mixed on the client, otherwise the server mixes it. */
    public volatile int clientMixStreamType;
    public volatile boolean supportUpdateLinkType;

    /** Whether the room lets linked guests turn the camera on (from the link init result or the room). */
    public volatile boolean supportCamera;

    /** The user id of the RTC channel's owner that the link reports send ("rtc_owner_user_id"); null while unset. */
    public volatile String rtcOwnerUserId;
    /** The server time (now) of the last apply list page. */
    public volatile long serverTime;

    /** The link-mic session's info as the link reports send it ("link_mic_str"); empty while none. */
    public volatile String sytaToStr = "";

    /** True while the current user is linked in this room. */
    public volatile boolean data;

    /** The current user's interact id in the link session; empty while not linked. */
    public volatile String selfInteractId = "";

    /** True while the current user's apply waits for an answer. */
    public volatile boolean applying;

    /** Where the user's apply started, e.g. "guide_show" from the apply guide. */
    public volatile String applySource = "";

    /** Where the link entry was last shown from: "live_room_show" or "more_panel_show". */
    public volatile String enterSource = "";

    /** The reason the user gave with the apply (at most 25 characters); empty for none. */
    public volatile String applyReason = "";

    public volatile String sytatoIdText = "";

    public volatile String sessionId = "";
    public volatile String breakPage = "";
    public volatile String connectionButtonFrom = "";

    /** The RTC info of the multi-guest link, from the last init or join result that carried one. */
    public volatile MultiRtcInfo multiRtcInfo;

    /** The live-core (stream) info of the multi-guest link, set with multiRtcInfo. */
    public volatile MultiLiveCoreInfo multiLiveCoreInfo;

    /** The waiting queue of the current session; its offset is the seat skipped in the numbering. */
    public volatile app.sytato.platform.model.SytaToInfo currentSytaTo;

    /** The live-core ext info of the last link init result. */
    public volatile String liveCoreExtInfo;

    /** Set when a link notify message started the anchor's automatic link. */
    public volatile boolean autoLinkFromNotify;

    /** Set when the anchor's link was opened automatically on attach (the server's auto-open setting). */
    public volatile boolean autoLinkOnAttach;

    /** The stream id of the anchor's short video that a guest pulls; frames of other streams are not shown (ShortVideoGuestViewManager). */
    public volatile String pullUrlLocal;

    /** The apply's type code (ApplyType.value; MATCH for a fast-match apply). */
    public volatile int applyType;

    /** The apply id the server gave to the guest's current apply; cleared when the link view is reset. */
    public volatile String applyId = "";

    /** Where a match apply came from (the match type that the apply logs report). */
    public volatile app.live.config3.ApplyPosition matchType = app.live.config3.ApplyPosition.NONE;

    /** The link duration text sent with the apply as its room type. */
    public volatile String applyRoomType = "";

    /** Set when the current apply came from the fast match; cleared once reported. */
    public volatile boolean matchApply;

    /** Whether the guest's apply is a paid one (the apply result's paid status is 1). */
    public volatile boolean paidApply;

    /** The activity (task) the apply was made for; reports add it as activity_name when set. */
    public volatile String taskName = "";

    /** The recommendation algorithm id of the apply; cleared on disconnect. */
    public volatile String algoId = "";

    /** A silent link shows no connect hints. */
    public volatile boolean silentLink;

    /** The link mode of the room the guest is linked in. */
    public volatile int linkMode;

    /** Whether the current user is the anchor of the linked room. */
    public volatile boolean isAnchor;

    /** The current user's name as shown to the other link users. */
    public volatile String userName = "";

    /** The sytato (link) info of the guest's link; with its backup stream in use the guest hears the sytato stream instead of the anchor's. */
    public volatile app.sytato.proto.SytatoInfo sytatoInfo;

    public static LinkInRoomDataHolder inst() {
        return INSTANCE;
    }

    /** Drops the state of the ended session. */
    public void reset() {
        onlineCount = 0;
        clientMixStreamType = 0;
        sytaToStr = "";
        data = false;
        selfInteractId = "";
        applying = false;
    }
}
