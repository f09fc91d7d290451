/*
 * Callable that makes two passes with a RoomEnterExtensionMonitor and returns an empty string.
 * First it walks the monitor's SharedPreferences, parses String values under the enter and upload
 * prefixes into RoomRecoveryData, reports each one as a recovery event and deletes its key. Then
 * it builds a fresh RoomRecoveryData from the room bundle and the current user, and stores it as
 * JSON under the enter prefix plus the monitor's room key, unless the monitor's extensionCleared
 * flag is set. Reporting runs before storing, so the record written by a call is not reported by
 * that same call.
 */
package app.live.room;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.room.apm.RoomEnterExtensionMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import app.live.listeners.HostService;
import app.live.listeners.HostService2;
import app.monitor.EventReporter;
import app.user.model.UserService2;
import kotlin.Unit;
import kotlin.text.StringsKt;
import live.base.robust.JsonUtils;
import live.util2.LiveUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class RoomEnterRecoveryTask implements Callable<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RoomEnterExtensionMonitor monitor;
    public final Bundle roomBundle;

    public RoomEnterRecoveryTask(RoomEnterExtensionMonitor monitor,  Bundle roomBundle) {
        this.monitor = monitor;
        this.roomBundle = roomBundle;
    }

    @Override
    public Object call() {
        // If a patch handles the whole call, its result is returned and neither pass runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36202);
        if (result.isSupported) {
            return result.result;
        }
        // Report stored room records and remove them
        RoomEnterExtensionMonitor monitor = this.monitor;
        // The reporting pass is its own patch point; if a patch takes it, the recording pass below
        // still runs.
        if (!PatchProxy.proxy(new Object[0], monitor, RoomEnterExtensionMonitor.changeQuickRedirect, false, 40708).isSupported) {
            SharedPreferences preferences = monitor.getPreferences();
            if (preferences != null) {
                // Entries are read from getAll, and keys are removed through a separate editor,
                // not through this map.
                Map all = preferences.getAll();
                if (all != null) {
                    for (Iterator iterator = CoroutineUtils.toMap(all).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        // Non-String values are treated as absent, so only text values are parsed.
                        if (!(value instanceof String)) {
                            value = null;
                        }
                        String json = (String) value;
                        if (json != null) {
                            // Keys starting with enter_room_extension_ are reported with the enter
                            // flag true and then removed; other keys fall through to the
                            // upload-prefix check.
                            if (key != null && key.startsWith("enter_room_extension_")) {
                                Object parsed;
                                try {
                                    parsed = JsonUtils.getGson().fromJson(json, RoomEnterExtensionMonitor.RoomRecoveryData.class);
                                } catch (Exception e) {
                                    // A parse error becomes Unit, which fails the type check below
                                    // and turns into null. Malformed JSON is therefore neither
                                    // reported nor removed. A null from Gson, as for empty text,
                                    // ends the same way.
                                    parsed = Unit.INSTANCE;
                                }
                                if (!(parsed instanceof RoomEnterExtensionMonitor.RoomRecoveryData)) {
                                    parsed = null;
                                }
                                RoomEnterExtensionMonitor.RoomRecoveryData data = (RoomEnterExtensionMonitor.RoomRecoveryData) parsed;
                                if (data != null) {
                                    JSONObject object = new JSONObject();
                                    // Fills the JSON object from the record; the third argument is
                                    // true for enter records and false for upload records.
                                    monitor.appendEnterParams(data, object, true);
                                    EventReporter.monitorStatusEvent("garvinia_room_apm_enter_recovery", EventReporter.Module.ROOM_APM,
                                            EventReporter.Source.BUSSINESS_API_CALL, 0,
                                            "missing apm for entering room from entrance", null, null, object);
                                    // Preferences are fetched again for the removal. A null at any
                                    // step skips the delete, leaving the record to be found by the
                                    // next reporting pass.
                                    SharedPreferences currentPreferences = monitor.getPreferences();
                                    if (currentPreferences != null) {
                                        SharedPreferences.Editor editor = currentPreferences.edit();
                                        if (editor != null) {
                                            SharedPreferences.Editor removed = editor.remove(key);
                                            if (removed != null) {
                                                // apply writes asynchronously, so the removal may
                                                // not be on disk yet when the loop moves on.
                                                removed.apply();
                                            }
                                        }
                                    }
                                }
                                // Enter-prefixed keys skip the upload check, even when parsing
                                // failed.
                                continue;
                            }
                            // This prefix has no trailing underscore, so any key beginning with
                            // enter_room_upload_extension matches. These records follow the same
                            // parse, report and delete steps, with the enter flag false and the
                            // exit recovery event.
                            if (key != null && key.startsWith("enter_room_upload_extension")) {
                                Object parsed;
                                try {
                                    parsed = JsonUtils.getGson().fromJson(json, RoomEnterExtensionMonitor.RoomRecoveryData.class);
                                } catch (Exception e) {
                                    parsed = Unit.INSTANCE;
                                }
                                if (!(parsed instanceof RoomEnterExtensionMonitor.RoomRecoveryData)) {
                                    parsed = null;
                                }
                                RoomEnterExtensionMonitor.RoomRecoveryData data = (RoomEnterExtensionMonitor.RoomRecoveryData) parsed;
                                if (data != null) {
                                    JSONObject object = new JSONObject();
                                    monitor.appendEnterParams(data, object, false);
                                    EventReporter.monitorStatusEvent("garvinia_room_apm_exit_recovery", EventReporter.Module.ROOM_APM,
                                            EventReporter.Source.BUSSINESS_API_CALL, 0,
                                            "missing apm for leaving every room", null, null, object);
                                    SharedPreferences currentPreferences = monitor.getPreferences();
                                    if (currentPreferences != null) {
                                        SharedPreferences.Editor editor = currentPreferences.edit();
                                        if (editor != null) {
                                            SharedPreferences.Editor removed = editor.remove(key);
                                            if (removed != null) {
                                                removed.apply();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Record the room being entered
        RoomEnterExtensionMonitor recorder = this.monitor;
        Bundle roomBundle = this.roomBundle;
        // Nothing is recorded when the bundle is null or a patch takes this step.
        if (!PatchProxy.proxy(new Object[]{roomBundle}, recorder, RoomEnterExtensionMonitor.changeQuickRedirect, false, 40700).isSupported
                && roomBundle != null) {
            RoomEnterExtensionMonitor.RoomRecoveryData data = new RoomEnterExtensionMonitor.RoomRecoveryData();
            // The room id is resolved in order: a patch result, then a positive long extra, then
            // the same extra as a numeric string; anything else gives 0. Example: a String extra
            // "123" makes getLong return its default 0 because of the type mismatch, so parseLong
            // yields 123; "abc" throws and yields 0.
            PatchProxyResult roomIdResult = PatchProxy.proxy(new Object[]{roomBundle}, recorder,
                    RoomEnterExtensionMonitor.changeQuickRedirect, false, 40703);
            long userId = 0L;
            long roomId;
            if (roomIdResult.isSupported) {
                roomId = (Long) roomIdResult.result;
            } else if (roomBundle.getLong("live.intent.extra.ROOM_ID", 0L) > 0L) {
                // Read again without a default; the check above proved it positive.
                roomId = roomBundle.getLong("live.intent.extra.ROOM_ID");
            } else if (!TextUtils.isEmpty(roomBundle.getString("live.intent.extra.ROOM_ID", ""))) {
                try {
                    String string = roomBundle.getString("live.intent.extra.ROOM_ID");
                    if (string != null) {
                        roomId = Long.parseLong(string);
                    } else {
                        roomId = 0L;
                    }
                } catch (NumberFormatException e) {
                    roomId = 0L;
                }
            } else {
                roomId = 0L;
            }
            data.setRoomId(roomId);
            // userId stays 0 when there is no host service or user service.
            HostService2 hostService = GarviNiaSDKContext.getHostService();
            if (hostService != null) {
                UserService2 userService = ((HostService2) hostService).user();
                if (userService != null) {
                    userId = userService.getCurrentUserId();
                }
            }
            data.setUserId(userId);
            // getLong returns 0 when anchor_id is missing.
            data.setAnchorId(roomBundle.getLong("anchor_id"));
            // The enter extra bundle is looked up once per field; when it is absent, both
            // enter_from_merge and enter_method are stored as null.
            Bundle logExtras = LiveIntentExtrasKt.getEnterLiveExtra(roomBundle);
            data.setEnterFromMerge(logExtras != null ? logExtras.getString("enter_from_merge") : null);
            Bundle methodExtras = LiveIntentExtrasKt.getEnterLiveExtra(roomBundle);
            data.setEnterMethod(methodExtras != null ? methodExtras.getString("enter_method") : null);
            data.setTime(RoomEnterExtensionMonitor.CREATOR.formatTime(new Date()));
            // When extensionCleared is set, the record is built but not stored.
            if (!recorder.extensionCleared) {
                SharedPreferences preferences = recorder.getPreferences();
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        // The key is enter_room_extension_ plus getRoomKey, the prefix the
                        // reporting pass looks for. A later run therefore reports this record
                        // unless it is removed first.
                        SharedPreferences.Editor stored = editor.putString(LiveUtils.newStringBuilder("enter_room_extension_")
                                .append(recorder.getRoomKey()).toString(), JsonUtils.getGson().toJson(data));
                        if (stored != null) {
                            stored.apply();
                        }
                    }
                }
            }
        }
        // The returned empty string carries no data.
        return "";
    }

}
