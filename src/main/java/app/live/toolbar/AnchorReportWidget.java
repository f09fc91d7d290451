/*
 * Serves as the toolbar entry for reporting the room's anchor. When loaded, it keeps the room's
 * DataCenter and logs a report-icon exposure. When clicked, it posts a RoomTypeConfig report
 * request on the EventBus and then logs a user-report event. Both log payloads are built the same
 * way from the "data_room" Room, its owner and the current user. They differ in the event name,
 * the request_page key and the form of to_user_id. The remaining listener callbacks fall back to
 * the interface defaults.
 */
package app.live.toolbar;

import android.view.View;

import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.events.EventBus;
import app.live.broadcast.toolbar.ToolbarEvent;
import app.live.broadcast.toolbar.ToolbarManager3;
import app.live.events.RoomTypeConfig;
import live.search.params.AdTrackContext;
import live.search.params.EventParams;
import app.live.stats.EventTracker;
import app.reddot.DotInfo;
import app.user.model2.UserInfo;
import app.core.ServiceLocator;

import java.util.HashMap;

public class AnchorReportWidget implements ToolbarManager3.ToolbarListener
{
    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class. Whenever a call
     * reports isSupported, the rest of the method body is skipped and the method returns at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in onLoad. onClick does nothing until it is set and holds a "data_room" entry.
     */
    public DataCenter dataCenter;

    @Override
    public void onLoad(View rootView, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[] { rootView, dataCenter }, this, changeQuickRedirect, false, 47447).isSupported) {
            return;
        }
        // Stored before the second redirect check, so even if the exposure log is taken over,
        // onClick still has the DataCenter to work with.
        this.dataCenter = dataCenter;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47448).isSupported) {
            return;
        }
        // Exposure payload. Nothing is logged when the DataCenter, the room, its owner or the
        // current user is missing, since all four feed the map.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        if (this.dataCenter != null) {
            final Room room = this.dataCenter.get("data_room");
            final UserInfo user = ServiceLocator.getService(IUserService.class).user().getCurrentUser();
            if (room == null || room.getOwner() == null || user == null) {
                return;
            }
            hashMap.put("report_type", "report_anchor");
            hashMap.put("show_type", "more");
            hashMap.put("to_user_id", room.getOwner().getSecUid());
            String s2;
            // Authorization flags are sent as "1"/"0" strings; for example, an authorized viewer
            // gives is_reporting_user_authorized = "1".
            if (user.isVcdContentAuthorized()) {
                s2 = "1";
            }
            else {
                s2 = "0";
            }
            hashMap.put("is_reporting_user_authorized", s2);
            String s3;
            if (room.getOwner().isVcdContentAuthorized()) {
                s3 = "1";
            }
            else {
                s3 = "0";
            }
            hashMap.put("is_reported_user_authorized", s3);
            final String s4 = "room_layout";
            final String s5 = "media";
            final String s6 = "normal";
            String s7;
            String s8;
            // Only layout value 1 maps to "media"; every other value, including 0, is reported as
            // "normal".
            if (room.getRoomLayout() == 1L) {
                s8 = s5;
            }
            else {
                s8 = s6;
            }
            hashMap.put(s4, s8);
            // Maps the stream type by its enum position: ordinal 1 gives "voice_live", 2 gives
            // "third_party", and 0 or anything above 2 gives "video_live".
            switch (room.getStreamType().ordinal()) {
                case 1: {
                    s7 = "voice_live";
                    break;
                }
                case 2: {
                    s7 = "third_party";
                    break;
                }
                default: {
                    s7 = "video_live";
                    break;
                }
            }
            hashMap.put("live_type", s7);
            final EventTracker instance = EventTracker.getInstance();
            final String s9 = "livesdk_live_report_icon_show";
            final EventParams eventParams = new EventParams();
            // Sent with Room.class and a fresh EventParams alongside the map.
            instance.sendLog(s9, hashMap, Room.class, eventParams);
        }
    }

    /**
     * This override and the next three only forward to the ToolbarListener defaults, so the widget
     * adds no visibility rule, dot or command handling of its own.
     */
    @Override
    public void onUnload(View rootView, DataCenter dataCenter) {
        ToolbarManager3.ToolbarListener.super.onUnload(rootView, dataCenter);
    }

    @Override
    public boolean shouldShow() {
        return ToolbarManager3.ToolbarListener.super.shouldShow();
    }

    @Override
    public DotInfo getDotInfo() {
        return ToolbarManager3.ToolbarListener.super.getDotInfo();
    }

    @Override
    public void onCommand(final ToolbarEvent toolbarEvent) {
        ToolbarManager3.ToolbarListener.super.onCommand(toolbarEvent);
    }

    @Override
    public void onClick(final View view) {
        if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 47449).isSupported) {
            return;
        }
        // Clicks that arrive before onLoad, or while no room is stored, are ignored.
        if (this.dataCenter == null || this.dataCenter.get("data_room") == null) {
            return;
        }
        final Room room = this.dataCenter.get("data_room");
        final UserInfo currentUser = ServiceLocator.getService(IUserService.class).user().getCurrentUser();
        // Owner and viewer sec-uids fall back to "" when either is missing. The request is
        // therefore posted even without an owner or a logged-in user, unlike the log that follows.
        final RoomTypeConfig roomTypeConfig = new RoomTypeConfig(room.getOwner() != null ? room.getOwner().getSecUid() : "", room.getId(), currentUser != null ? currentUser.getSecUid() : "");
        roomTypeConfig.reportType = "report_anchor";
        roomTypeConfig.showType = "more";
        roomTypeConfig.currentRoomId = room.getId();
        // Posted before the logging redirect check, so the report request reaches the bus even
        // when the log below is taken over.
        EventBus.getInstance().post(roomTypeConfig);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47446).isSupported) {
            return;
        }
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        if (this.dataCenter != null) {
            // The room is read again and rechecked. This log has stricter needs than the request
            // and returns when the owner or the current user is null.
            final Room room2 = this.dataCenter.get("data_room");
            final UserInfo user = ServiceLocator.getService(IUserService.class).user().getCurrentUser();
            if (room2 == null || room2.getOwner() == null || user == null) {
                return;
            }
            hashMap.put("report_type", "report_anchor");
            hashMap.put("show_type", "more");
            hashMap.put("request_page", "more");
            // Here to_user_id carries the owner's numeric id as text, while the exposure log in
            // onLoad sends the sec-uid.
            hashMap.put("to_user_id", String.valueOf(room2.getOwner().getId()));
            String s2;
            if (user.isVcdContentAuthorized()) {
                s2 = "1";
            }
            else {
                s2 = "0";
            }
            hashMap.put("is_reporting_user_authorized", s2);
            String s3;
            if (room2.getOwner().isVcdContentAuthorized()) {
                s3 = "1";
            }
            else {
                s3 = "0";
            }
            hashMap.put("is_reported_user_authorized", s3);
            final String s4 = "room_layout";
            final String s5 = "media";
            final String s6 = "normal";
            String s7;
            String s8;
            if (room2.getRoomLayout() == 1L) {
                s8 = s5;
            }
            else {
                s8 = s6;
            }
            hashMap.put(s4, s8);
            switch (room2.getStreamType().ordinal()) {
                case 1: {
                    s7 = "voice_live";
                    break;
                }
                case 2: {
                    s7 = "third_party";
                    break;
                }
                default: {
                    s7 = "video_live";
                    break;
                }
            }
            hashMap.put("live_type", s7);
            final EventTracker instance = EventTracker.getInstance();
            final String s9 = "livesdk_live_user_report";
            // Unlike the exposure log, this call passes EventParams.class, Room.class and a fresh
            // AdTrackContext instead of an EventParams instance.
            instance.sendLog(s9, hashMap, EventParams.class, Room.class, AdTrackContext.create());
        }
    }
}
