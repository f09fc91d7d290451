/*
 * Builds and sends analytics events for the lifecycle of a PK link between two live rooms: an
 * invite being sent, the invitee accepting or rejecting, early or timed-out ends, ends by
 * disconnection, the end of the punishment phase, and ends of a 2in3win round. Each report method
 * first offers the call to PatchProxy. It then fills a string map of event fields and a
 * CrossRoomParams with the two user ids, PK type, end reason and elapsed seconds, and hands both
 * to the EventTracker singleton along with the room. Per-link data comes partly from the pkInfo
 * holder passed in and partly from LinkCrossRoomDataHolder.getInstance(), so both must be current
 * when a report runs. The reportEnabled flag is checked only by reportInitiativeEnd and
 * reportPunishEnd.
 */
package app.live.pk.report;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.prefs.LiveSettingKeys2;
import app.live.stats.EventTracker;
import live.search.params.CrossRoomParams;
import live.search.params.EventParams;
import app.live.interact.pkmatch.PkInviteFragment;
import app.loading.ApiException;
import live.base.robust.link.LinkCrossRoomDataHolder;
import live.util2.LiveUtils;

import java.util.HashMap;

public class PkEventReporter {
    // Hotfix hook: when a patch is installed, PatchProxy may take over a method call.
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isOncemore;
    /**
     * Read only by reportInitiativeEnd and reportPunishEnd; the other report methods send whether
     * or not it is set.
     */
    public boolean reportEnabled;
    /**
     * The owner of this room supplies one side's user id. Whether it is the sender or the receiver
     * depends on the method and, for end events, on pkInfo.isInitiator.
     */
    public Room room;
    /**
     * Source of PK type, guest id, scores, timing and activity flags. It must be non-null, because
     * every report reads it without a check.
     */
    public LinkCrossRoomDataHolder pkInfo;

    public PkEventReporter(boolean enabled, Room room, LinkCrossRoomDataHolder pkInfo) {
        this.reportEnabled = enabled;
        this.room = room;
        this.pkInfo = pkInfo;
    }

    /**
     * A null cause counts as a sent invite (status 0). Only an ApiException with error code 31002
     * maps to status 1, and every other failure, of any type, maps to status 2.
     */
    public void reportInvite(Throwable why) {
        // When an installed patch supports this method, the patch has already handled the call and
        // nothing is reported here.
        if (PatchProxy.proxy(new Object[]{why}, this, changeQuickRedirect, false, 19524).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        CrossRoomParams crossRoomParams = new CrossRoomParams();
        if (why == null) {
            map.put("invitee_status", "0");
        } else if (!(why instanceof ApiException)) {
            map.put("invitee_status", "2");
        } else if (((ApiException) why).getErrorCode() == 31002) {
            map.put("invitee_status", "1");
        } else {
            map.put("invitee_status", "2");
        }
        // The recommend-list flag needs both the isRecommendTypeOne check and pkType 2. If either fails,
        // the flag is "0".
        if (PkInviteFragment.isRecommendTypeOne() && this.pkInfo.pkType == 2) {
            map.put("is_recommend_list", "1");
        } else {
            map.put("is_recommend_list", "0");
        }
        map.put("pk_description", this.pkInfo.isActivityPk ? "activity" : "routine");
        LinkCrossRoomDataHolder linkCrossRoomDataHolder = this.pkInfo;
        // Activity PKs send the activity name as pk_activity_type, and routine PKs send an empty
        // string. The accept, reject and end reports follow the same rule.
        map.put("pk_activity_type", linkCrossRoomDataHolder.isActivityPk ? linkCrossRoomDataHolder.activityName : "");
        EventTracker tracker = EventTracker.getInstance();
        // Four extra arguments go to track: the PK room, the event-location params, the cross-room
        // params and Room.class.
        Object[] objArr = new Object[4];
        objArr[0] = this.pkInfo.getRoom();
        EventParams params = new EventParams();
        params.category = "live";
        params.source = "other";
        params.page = "live_detail";
        objArr[1] = params;
        // On an invite the room owner is the sender and the PK guest is the receiver. The accept
        // and reject reports below reverse these roles.
        crossRoomParams.fromUserId = this.room.getOwner().getId();
        crossRoomParams.toUserId = this.pkInfo.guestUserId;
        crossRoomParams.theme = LiveSettingKeys2.PK_THEME.getValue();
        // Duration is sent as a whole-number string, so a setting of 300 becomes "300".
        crossRoomParams.duration = String.valueOf(LiveSettingKeys2.PK_DURATION.getValue().intValue());
        crossRoomParams.setPkType(this.pkInfo.pkType);
        objArr[2] = crossRoomParams;
        objArr[3] = Room.class;
        tracker.track("connection_invite", map, objArr);
    }

    /**
     * Reports that the invite was accepted. It uses the same connection_invited event as a
     * rejection, told apart by selection=accept, and is_oncemore is always "1" here.
     */
    public void reportInviteAccepted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19523).isSupported) {
            return;
        }
        HashMap<String, String> map = LiveUtils.mapOfTwo("selection", "accept", "connection_type", "manual_pk");
        map.put("is_oncemore", "1");
        CrossRoomParams crossRoomParams = new CrossRoomParams();
        LinkCrossRoomDataHolder linkCrossRoomDataHolder = this.pkInfo;
        // The PK type is attached only while connectionState is 0. Otherwise setPkType is not
        // called on these params.
        if (linkCrossRoomDataHolder.connectionState == 0) {
            crossRoomParams.setPkType(linkCrossRoomDataHolder.pkType);
        }
        map.put("pk_description", this.pkInfo.isActivityPk ? "activity" : "routine");
        LinkCrossRoomDataHolder linkCrossRoomDataHolder2 = this.pkInfo;
        map.put("pk_activity_type", linkCrossRoomDataHolder2.isActivityPk ? linkCrossRoomDataHolder2.activityName : "");
        EventTracker tracker = EventTracker.getInstance();
        Object[] objArr = new Object[4];
        objArr[0] = Room.class;
        objArr[1] = this.pkInfo.getRoom();
        // Unlike the reject report, this EventParams is sent without category, source or page set.
        objArr[2] = new EventParams();
        crossRoomParams.fromUserId = this.pkInfo.guestUserId;
        crossRoomParams.toUserId = this.room.getOwner().getId();
        crossRoomParams.duration = String.valueOf(LiveSettingKeys2.PK_DURATION.getValue().intValue());
        objArr[3] = crossRoomParams;
        tracker.track("connection_invited", map, objArr);
    }

    /**
     * Mirrors reportInviteAccepted with selection=reject, and also fills in the event location
     * params.
     */
    public void reportInviteRejected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19528).isSupported) {
            return;
        }
        HashMap<String, String> map = LiveUtils.singletonMap("selection", "reject");
        CrossRoomParams crossRoomParams = new CrossRoomParams();
        LinkCrossRoomDataHolder linkCrossRoomDataHolder = this.pkInfo;
        if (linkCrossRoomDataHolder.connectionState == 0) {
            crossRoomParams.setPkType(linkCrossRoomDataHolder.pkType);
        }
        map.put("connection_type", "manual_pk");
        map.put("is_oncemore", "1");
        map.put("pk_description", this.pkInfo.isActivityPk ? "activity" : "routine");
        LinkCrossRoomDataHolder linkCrossRoomDataHolder2 = this.pkInfo;
        map.put("pk_activity_type", linkCrossRoomDataHolder2.isActivityPk ? linkCrossRoomDataHolder2.activityName : "");
        EventTracker tracker = EventTracker.getInstance();
        Object[] objArr = new Object[4];
        objArr[0] = Room.class;
        objArr[1] = this.pkInfo.getRoom();
        EventParams params = new EventParams();
        params.category = "live";
        params.source = "other";
        params.page = "live_detail";
        objArr[2] = params;
        crossRoomParams.fromUserId = this.pkInfo.guestUserId;
        crossRoomParams.toUserId = this.room.getOwner().getId();
        crossRoomParams.duration = String.valueOf(LiveSettingKeys2.PK_DURATION.getValue().intValue());
        objArr[3] = crossRoomParams;
        tracker.track("connection_invited", map, objArr);
    }

    /**
     * Reports an end asked for by an anchor. Nothing is sent when abortByMe is true or when
     * reportEnabled is false.
     */
    public void reportInitiativeEnd(boolean inAdvance, boolean abortByMe) {
        if (PatchProxy.proxy(new Object[]{new Byte(inAdvance ? (byte) 1 : (byte) 0), new Byte(abortByMe ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19530).isSupported || abortByMe) {
            return;
        }
        CrossRoomParams crossRoomParams = new CrossRoomParams();
        crossRoomParams.endReason = "initiative";
        LinkCrossRoomDataHolder linkCrossRoomDataHolder = this.pkInfo;
        // The initiating side is the sender. If pkInfo marks this side as the initiator, the owner
        // is from and the guest is to; otherwise the roles swap.
        if (linkCrossRoomDataHolder.isInitiator) {
            crossRoomParams.fromUserId = this.room.getOwner().getId();
            crossRoomParams.toUserId = this.pkInfo.guestUserId;
        } else {
            crossRoomParams.fromUserId = linkCrossRoomDataHolder.guestUserId;
            crossRoomParams.toUserId = this.room.getOwner().getId();
        }
        // An early end is only reported while the PK is still running.
        if (this.reportEnabled && (this.pkInfo.get("data_pk_state") == LinkCrossRoomDataHolder.PkState.PK || !inAdvance)) {
            // These fields are read from LinkCrossRoomDataHolder.getInstance(), not from pkInfo.
            // The PK type is set only when pkDuration is positive and connectionState is 0.
            if (LinkCrossRoomDataHolder.getInstance().pkDuration > 0 && LinkCrossRoomDataHolder.getInstance().connectionState == 0) {
                crossRoomParams.setPkType(LinkCrossRoomDataHolder.getInstance().pkType);
            }
            HashMap<String, String> map = new HashMap<>();
            // Only early ends add who ended the PK, whether a reason was picked, and that reason's
            // text. inAdvanceReason must be non-null on this path because toString is called on
            // it.
            if (inAdvance) {
                map.put("end_anchor_type", "active");
                map.put("is_feedback", LinkCrossRoomDataHolder.getInstance().hasSelectedReason ? "1" : "0");
                map.put("in_advance_reason", LinkCrossRoomDataHolder.getInstance().inAdvanceReason.toString());
            }
            // Missing scores count as 0. With anchor 120 and guest 80, total_diamond is "200",
            // invitor_diamond "120" and right_user_diamond "80".
            int anchorScore = this.pkInfo.get("data_pk_anchor_score", 0).intValue();
            int guestScore = this.pkInfo.get("data_pk_guest_score", 0).intValue();
            map.put("total_diamond", String.valueOf(anchorScore + guestScore));
            map.put("invitor_diamond", String.valueOf(anchorScore));
            map.put("right_user_diamond", String.valueOf(guestScore));
            map.put("gift_guest_switch_type", LiveSettingKeys2.PK_SUPPORT_SEND_GIFT_TO_LINKER.getValue().booleanValue() ? "on" : "off");
            map.put("is_cutoff", inAdvance ? "1" : "0");
            map.put("is_transform", LinkCrossRoomDataHolder.getInstance().isTransform ? "1" : "0");
            map.put("pk_type", "0");
            map.put("pk_anchor_cnt", "2");
            map.put("connection_anchor_cnt", "2");
            map.put("guest_in", "0");
            // end_type is added only when the room has closed; otherwise the key is absent from
            // the map.
            if (this.pkInfo.isRoomClosed) {
                map.put("end_type", "room_close");
            }
            EventTracker tracker = LiveUtils.putTwoAndGetTracker(map, "is_top_smash", this.pkInfo.isTopSmash ? "1" : "0", "pk_mode", "normal");
            Object[] objArr = new Object[3];
            // Replaces the "initiative" reason set at the start, so the endReason actually sent is
            // in_advance or time_out.
            crossRoomParams.endReason = inAdvance ? "in_advance" : "time_out";
            // An early end sends the wall-clock seconds since startTime. A time-out sends the
            // configured pkDuration instead.
            crossRoomParams.elapsedTime = inAdvance ? LiveUtils.elapsedDivided(System.currentTimeMillis(), this.pkInfo.startTime, 1000L) : String.valueOf(this.pkInfo.pkDuration);
            objArr[0] = crossRoomParams;
            objArr[1] = this.pkInfo.getRoom();
            objArr[2] = Room.class;
            tracker.track("livesdk_pk_end", map, objArr);
        }
    }

    /**
     * Reports a PK that ended by disconnecting, with endReason disconnect and end_type oncemore,
     * and is_cutoff always "1". Every value here is read from pkInfo, not from the shared
     * instance.
     */
    public void reportPkEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19525).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        CrossRoomParams crossRoomParams = new CrossRoomParams();
        LinkCrossRoomDataHolder linkCrossRoomDataHolder = this.pkInfo;
        // The PK type is attached only if pkDuration is positive and connectionState is 0, a
        // stricter check than the invite reports use.
        if (linkCrossRoomDataHolder.pkDuration > 0 && linkCrossRoomDataHolder.connectionState == 0) {
            crossRoomParams.setPkType(linkCrossRoomDataHolder.pkType);
        }
        map.put("end_type", "oncemore");
        map.put("is_top_smash", this.pkInfo.isTopSmash ? "1" : "0");
        map.put("pk_mode", "normal");
        int anchorScore = this.pkInfo.get("data_pk_anchor_score", 0).intValue();
        int guestScore = this.pkInfo.get("data_pk_guest_score", 0).intValue();
        map.put("total_diamond", String.valueOf(anchorScore + guestScore));
        map.put("invitor_diamond", String.valueOf(anchorScore));
        map.put("right_user_diamond", String.valueOf(guestScore));
        map.put("gift_guest_switch_type", LiveSettingKeys2.PK_SUPPORT_SEND_GIFT_TO_LINKER.getValue().booleanValue() ? "on" : "off");
        map.put("is_cutoff", "1");
        map.put("is_transform", this.pkInfo.isTransform ? "1" : "0");
        map.put("pk_type", "0");
        map.put("pk_anchor_cnt", "2");
        EventTracker tracker = LiveUtils.putTwoAndGetTracker(map, "connection_anchor_cnt", "2", "guest_in", "0");
        // Slot order differs from reportInitiativeEnd: the event params come first, then the
        // cross-room params, the room and Room.class.
        Object[] objArr = new Object[4];
        EventParams params = new EventParams();
        params.page = "live_detail";
        params.category = "live";
        params.source = "other";
        objArr[0] = params;
        crossRoomParams.endReason = "disconnect";
        crossRoomParams.elapsedTime = LiveUtils.elapsedDivided(System.currentTimeMillis(), this.pkInfo.startTime, 1000L);
        objArr[1] = crossRoomParams;
        objArr[2] = this.pkInfo.getRoom();
        objArr[3] = Room.class;
        tracker.track("livesdk_pk_end", map, objArr);
    }

    /**
     * Reports the end of the punishment phase. Elapsed seconds are measured from the shared
     * instance's punishStartTime, and nothing is sent when reportEnabled is false.
     */
    public void reportPunishEnd(long time) {
        if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 19526).isSupported || !this.reportEnabled) {
            return;
        }
        CrossRoomParams crossRoomParams = new CrossRoomParams();
        LinkCrossRoomDataHolder linkCrossRoomDataHolder = this.pkInfo;
        if (linkCrossRoomDataHolder.isInitiator) {
            crossRoomParams.fromUserId = this.room.getOwner().getId();
            crossRoomParams.toUserId = this.pkInfo.guestUserId;
        } else {
            crossRoomParams.fromUserId = linkCrossRoomDataHolder.guestUserId;
            crossRoomParams.toUserId = this.room.getOwner().getId();
        }
        // connectionState, pkType, punishStartTime and the room all come from
        // LinkCrossRoomDataHolder.getInstance(), while the user ids and the initiator flag come
        // from pkInfo.
        if (LinkCrossRoomDataHolder.getInstance().connectionState == 0) {
            crossRoomParams.setPkType(LinkCrossRoomDataHolder.getInstance().pkType);
        }
        EventTracker tracker = EventTracker.getInstance();
        Object[] objArr = new Object[3];
        crossRoomParams.endReason = "time_out";
        crossRoomParams.elapsedTime = LiveUtils.elapsedDivided(System.currentTimeMillis(), LinkCrossRoomDataHolder.getInstance().punishStartTime, 1000L);
        objArr[0] = crossRoomParams;
        objArr[1] = LinkCrossRoomDataHolder.getInstance().getRoom();
        objArr[2] = Room.class;
        // No field map is sent with this event, only the positional arguments.
        tracker.track("punish_end", null, objArr);
    }

    /**
     * Reports the end of a 2in3win round under livesdk_2in3win_pk_end. When normalEnd is true, it
     * also sends a plain livesdk_pk_end built from the same map and cross-room params.
     */
    public void reportPkEnd2in3win(boolean normalEnd, boolean timeOut, boolean topSmash) {
        if (PatchProxy.proxy(new Object[]{new Byte(normalEnd ? (byte) 1 : (byte) 0), new Byte(timeOut ? (byte) 1 : (byte) 0), new Byte(topSmash ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19529).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        CrossRoomParams crossRoomParams = new CrossRoomParams();
        LinkCrossRoomDataHolder linkCrossRoomDataHolder = this.pkInfo;
        if (linkCrossRoomDataHolder.pkDuration > 0 && linkCrossRoomDataHolder.connectionState == 0) {
            crossRoomParams.setPkType(linkCrossRoomDataHolder.pkType);
        }
        // topSmash takes priority over timeOut. With both true, end_type is top_smash; with
        // neither, it is in_advance.
        if (topSmash) {
            map.put("end_type", "top_smash");
        } else if (timeOut) {
            map.put("end_type", "time_out");
        } else {
            map.put("end_type", "in_advance");
        }
        // is_top_smash is "1" if pkInfo already records a top smash or if this call passes
        // topSmash, and "0" only when both are false.
        map.put("is_top_smash", !this.pkInfo.isTopSmash && !topSmash ? "0" : "1");
        map.put("2in3win_sequence", String.valueOf(this.pkInfo.twoInThreeSequence));
        map.put("pk_mode", "2in3win");
        int anchorScore = this.pkInfo.get("data_pk_anchor_score", 0).intValue();
        int guestScore = this.pkInfo.get("data_pk_guest_score", 0).intValue();
        map.put("total_diamond", String.valueOf(anchorScore + guestScore));
        map.put("invitor_diamond", String.valueOf(anchorScore));
        map.put("right_user_diamond", String.valueOf(guestScore));
        map.put("gift_guest_switch_type", LiveSettingKeys2.PK_SUPPORT_SEND_GIFT_TO_LINKER.getValue().booleanValue() ? "on" : "off");
        map.put("is_cutoff", "1");
        map.put("is_transform", this.pkInfo.isTransform ? "1" : "0");
        map.put("pk_type", "0");
        map.put("pk_anchor_cnt", "2");
        EventTracker tracker = LiveUtils.putTwoAndGetTracker(map, "connection_anchor_cnt", "2", "guest_in", "0");
        Object[] objArr = new Object[4];
        EventParams params = new EventParams();
        params.page = "live_detail";
        params.category = "live";
        params.source = "other";
        objArr[0] = params;
        crossRoomParams.elapsedTime = LiveUtils.elapsedDivided(System.currentTimeMillis(), this.pkInfo.startTime, 1000L);
        objArr[1] = crossRoomParams;
        objArr[2] = this.pkInfo.getRoom();
        objArr[3] = Room.class;
        tracker.track("livesdk_2in3win_pk_end", map, objArr);
        if (normalEnd) {
            EventTracker tracker1 = EventTracker.getInstance();
            Object[] objArr1 = new Object[4];
            EventParams params1 = new EventParams();
            params1.page = "live_detail";
            params1.category = "live";
            params1.source = "other";
            objArr1[0] = params1;
            // Elapsed time is computed again just before the second send, so it can be later than
            // in the first event. The same map object goes out in both events.
            crossRoomParams.elapsedTime = LiveUtils.elapsedDivided(System.currentTimeMillis(), this.pkInfo.startTime, 1000L);
            objArr1[1] = crossRoomParams;
            objArr1[2] = this.pkInfo.getRoom();
            objArr1[3] = Room.class;
            tracker1.track("livesdk_pk_end", map, objArr1);
        }
    }
}
