package com.bytedance.android.livesdk.schema.interfaces;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import app.live.Marker;
import app.live.resolver.RoomParams;
import app.live.resolver.SchemaHandler;

import java.util.Map;

/**
 * The live SDK's schema router: hands a schema to the SDK's handler that can take it, else to the
 * host. Found through app.core.ServiceLocator (LiveActionHandler).
 */
public interface ILiveActionHandler extends Marker {

    /** Handles the schema, by the SDK's handlers or else the host; false when neither took it. */
    boolean handle(Context context, String schema);

    boolean handle(Context context, Uri uri);

    /**
     * Handles the schema as handle does; a page the SDK opens calls the listener when it closes.
     */
    boolean handleWithCallback(Context context, Uri uri, DialogInterface.OnDismissListener listener);

    /** Handles the schema by the SDK's handlers only. */
    boolean handleWithoutHost(Context context, String schema);

    /** The SDK's handler that can take the uri, or null. */
    SchemaHandler<?> getHandler(Uri uri);

    /**
     * Opens the user's profile as the webcast_profile schema does: type "half" asks for the
     * half-page card, else the full page; extras carry the card's report fields.
     */
    boolean showUserProfile(long userId, String type, Map<String, String> extras);

    /** Opens the room the params name, with their extras as the room's enter arguments. */
    void openRoom(Context context, RoomParams params);

    /**
     * Sends the reason a user gave for reporting another user in the room: logged as the report
     * event with the room, the reported user, the reporter and the reason.
     */
    default void postReportReason(long roomId, long targetUserId, long userId, String reason) {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("room_id", String.valueOf(roomId));
        params.put("to_user_id", String.valueOf(targetUserId));
        params.put("user_id", String.valueOf(userId));
        params.put("report_reason", reason);
        app.live.stats.EventTracker.getInstance().sendLog("livesdk_report_reason", params);
    }
}
