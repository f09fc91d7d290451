package app.sytato.platform.model;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.renberex.plantform.model.LinkedListUserInfo;
import com.bytedance.android.live.renberex.plantform.model.TeamFightJoinTeamInfo;

import app.linker.model.CityEffect;
import app.linker.model.MatchEffect;
import app.live.message.SongInfo;
import app.sytato.model.MicDress;
import app.ui.util.TextEllipsizer;

import java.util.List;

import g.a.a.b.a.r.callback.LinkUserManager;

/**
 * One guest of a link-mic session (a seat, an applicant or an invitee) as the link lists, seat
 * adapters and KTV panels show it: the user, the seat and link state, the media and the ticket
 * count. {@link #copy()} gives a shallow copy for diffing lists.
 */
public class LinkPlayerInfo implements Cloneable, LinkUserManager.UserItem {
    public User user;
    /** The guest's interaction (link) id; empty or "0" when none. */
    public String interactId;
    /** 0 while the guest may speak; else silenced. */
    public int silenceStatus;
    /** 1 audio, 2 video. */
    public int mediaType;
    public int linkType;
    /** 1 while linked. */
    public int linkStatus;
    /** 1 for the anchor / host role. */
    public int roleType;
    public int userPosition;
    public int seatIndex;
    public int position;
    /** The window order in the guest list, ascending (EqualFenneVanWidget renumbers it; the fennevan and gift comparators sort by it). */
    public int sortOrder;
    public int interactType;
    public int lockStatus;
    public int applyType;
    public transient CityEffect cityEffect;
    public transient String cornerMarkUrl;
    public transient MatchEffect matchEffect;
    public int listType;
    public long fanTicket;
    public String fanTicketStr;
    public long endTime;
    public boolean isBackground;
    public boolean invited;
    /** Set once the invite row's remove button was used, so the removal is sent once per item. */
    public boolean inviteRemoved;
    public boolean isJoined;
    public boolean inviteReady;
    public boolean acceptReady;
    public boolean isKtvHost;
    public boolean isAllowSendGift;
    public boolean isCityInfoEnabled;
    public String distance;
    public String extra;
    /** The seat's status, verify status and activity name, as SeatState compares them. */
    public int status;
    public int verifyStatus;
    public String activeName;
    /** Set on the first window of the equal-talk grid when that window has an activity name (EqualFenneVanWidget). */
    public boolean isFirstWithName;
    /** 1 when the guest's user name may stand in for the activity name on the red bar. */
    public int nameDisplayType;
    /** The guest's camera state and whether the seat is checked, as GuestSeatDiffCallback compares them. */
    public int cameraStatus;
    public boolean checked;
    /** As the link list member gives them (see KtvLinkHelper.updateByLinkUser). */
    public String sytatoIdStr;
    public long modifyTime;
    public int localState;
    public int seatStatus;
    public int linkState;
    public boolean localMuted;
    public boolean localSpeaking;
    public int mcStatus;
    public MicDress micDress;
    public boolean enlarged;
    /** The ticket count shown for this guest (real or fuzzy). */
    public String displayId;
    public boolean host;
    public long clientVersion;
    public long appId;
    public String devicePlatform;
    public LinkedListUserInfo linkedListUserInfo;
    public int listUserRole;
    public long paidCount;
    /** The apply list's paging key of this entry; the last one is the next page's cursor. */
    public long sortKey;
    /** The songs the applicant picked (KTV rooms); the apply rows show the first and the count. */
    public List<SongInfo> songs;
    /** The applicant's waiting entry: the reason given with the apply, and whether it expired. */
    public WaitingInfo waitingInfo;
    public String remark;
    public String relationship;
    public String applyTag;
    /** The applicant's top position, as the pass log sends it (topPos). */
    public String topR;
    /** Whether the invitee is live now, as the invitee report sends it. */
    public boolean isLiving;
    /** Set once the invitee row was reported, so rebinding the row does not report it again. */
    public boolean inviteReported;
    /** When this row's user was last invited, in ms; negative until the first invite. */
    public long lastInviteTime = -1;
    /** Whether the friend row plays its calling animation on the next bind (TalkFriendAdapter clears it). */
    public boolean showCalling;
    /** The team the applicant asked to join in a team fight; teamId 0 is none. */
    public TeamFightJoinTeamInfo teamFightInfo;
    /** The kind of seat the guest sits on; 0 is a normal seat, 1 a linked seat of the list. */
    public int seatType;
    /** Whether the guest's seat is hidden from the seat view. */
    public boolean isSeatHidden;
    /** Set when the applicant withdrew the apply, so the apply row shows it as withdrawn. */
    public boolean reverted;
    public boolean pinned;
    public LastSevenDaysGiftInfo giftInfo;
    public boolean isFollowed;
    public boolean isActive;
    public boolean isLannoLorVisible;
    /** The index of the dynamic emoji the seat plays; a muted seat resets it to 0 (TalkingSeatViewHolder). */
    public int emojiIndex;

    public static class WaitingInfo {
        public String applyReason;
        public boolean hasExpired;
        public String last7DaysGiftCountTxt;
    }

    /** Whether this guest is the user [userId]. */
    public boolean isUserSame(long userId) {
        return user != null && user.getId() == userId;
    }

    public boolean isVideoEnabled() {
        return micDress != null && micDress.voiceDress != null;
    }

    public String getInteractId() {
        return interactId;
    }

    public long getEndTime() {
        return endTime;
    }

    public User getUser() {
        return user;
    }

    /** Whether the seat is open (not locked): lockStatus 0. */
    public boolean isOpen() {
        return lockStatus == 0;
    }

    /** The guest as the link logs write it: user id, seat position and link status. */
    public String logInfo() {
        return "uid=" + (user == null ? 0 : user.getId()) + " pos=" + position + " linkStatus=" + linkStatus;
    }

    /** A shallow copy (the same user object). */
    public LinkPlayerInfo copy() {
        try {
            return (LinkPlayerInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public static String formatNickName(String nickName) {
        return TextEllipsizer.ellipsize(nickName == null ? "" : nickName, 12, "...");
    }
}
