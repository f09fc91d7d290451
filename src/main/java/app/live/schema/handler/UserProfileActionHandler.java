/*
 * Opens a user's profile from a webcast_profile deep link, either as a half-page profile inside
 * the live room or as the host app's full profile page. The two handle overloads gather the user
 * id, secure user id and query parameters from the model or from the Uri, start a SchemaTracer,
 * and report the trace only when openUserProfile returns true. openUserProfile picks the half page
 * only when the requested type is half and canShowHalfProfile, which consults the room context and
 * isVS, allows it; otherwise it opens the full page. The half page is requested by posting a
 * UserProfileEvent filled from the extras on the EventBus, leaving the display to its subscribers.
 * Every method first defers to PatchProxy when it reports the call supported.
 */
package app.live.schema.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel;
import com.bytedance.android.livesdk.schema.model.UserProfileSchemaModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.events.EventBus;
import app.live.events.CommentReportModel;
import app.live.listeners.HostService;
import app.live.monitor.MonitorFactory;
import app.live.monitor.SchemaTracer;
import app.live.resolver.SchemaHandler;
import app.live.room.VsPlayerContext;
import app.logging.LogUtils;
import app.common.util.ToastUtils;
import app.core.ServiceLocator;
import app.uri.params.UriQueryParser;
import live.base.robust.JsonUtils;
import live.util2.LiveUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles {@code webcast_profile}. Posts a half-page profile event for type {@code half} when allowed, else
 * routes to the full profile page.
 */
public class UserProfileActionHandler implements SchemaHandler<BaseSchemaModel> {
    /**
     * Passed to every PatchProxy.proxy call in the class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean openUserProfile(long userId, String type, Map<String, String> extras) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, type, extras}, this, changeQuickRedirect, false, 84749);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // While recording, the jump is refused with a toast, yet true is returned, so callers
        // treat the link as handled.
        if (LiveUtils.isRecording()) {
            ToastUtils.showResToast(R.string.garvinia_record_recording_jump_other_room_tip);
            return true;
        }
        ServiceLocator.getService(IRoomService.class).getCurrentRoom();
        // A user id of 0, which is also what both handle overloads pass when the id is missing or
        // unparsable, opens the current user's profile.
        if (userId == 0) {
            userId = ((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUserId();
        }

        boolean showHalfPage = canShowHalfProfile();
        // Example: type "half" with the half page allowed skips this branch; type "full", a null
        // type, or "half" when not allowed all set the room's full-page audio-mute flag and open
        // the full page with the extras.
        if (!showHalfPage || !TextUtils.equals(type, "half")) {
            ServiceLocator.getService(IRoomService.class).setIsOnNeedMuteAudioFullPage(true);
            ((HostService) GarviNiaSDKContext.getHostService()).getHostAction().openUserProfilePage(userId, extras);
            return true;
        }

        UserProfileEvent userProfileEvent = new UserProfileEvent(userId);
        // With null extras the event carries only the user id; each key below is copied only when
        // present, and a missing key leaves the event's default.
        if (extras != null) {
            if (extras.containsKey("click_user_position")) {
                userProfileEvent.mClickUserPosition = extras.get("click_user_position");
            }
            if (extras.containsKey("is_from_recommend_dialog")) {
                try {
                    // "1" sets the flag, any other integer clears it, and a non-numeric value is
                    // caught and leaves the default.
                    userProfileEvent.isFromRecommendDialog = Integer.parseInt(extras.get("is_from_recommend_dialog")) == 1;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (extras.containsKey("sec_user_id")) {
                userProfileEvent.secUserId = extras.get("sec_user_id");
            }
            if (extras.containsKey("interact_log_label")) {
                userProfileEvent.interactLogLabel = extras.get("interact_log_label");
            }
            if (extras.containsKey("event_module")) {
                userProfileEvent.mEventModule = extras.get("event_module");
            }
            if (extras.containsKey("source")) {
                userProfileEvent.mSource = extras.get("source");
            }
            if (extras.containsKey("report_source")) {
                userProfileEvent.mReportSource = extras.get("report_source");
            }
            if (extras.containsKey("report_type_for_log")) {
                userProfileEvent.mReportTypeForLog = extras.get("report_type_for_log");
            }
            if (extras.containsKey("commont_report_model")) {
                // This key's value is JSON, parsed into a CommentReportModel with the plain Gson
                // instance.
                userProfileEvent.mCommentReportModel =
                    JsonUtils.getPlainGson().fromJson(extras.get("commont_report_model"), CommentReportModel.class);
            }
            // Only the exact value "1" marks the event as a fallback from Lynx; any other value
            // leaves it unmarked.
            if (extras.containsKey("from_fallback") && TextUtils.equals(extras.get("from_fallback"), "1")) {
                userProfileEvent.setFallbackFromLynx(true);
            }
            if (extras.containsKey("vs_follow_position")) {
                userProfileEvent.setVsFollowPosition(extras.get("vs_follow_position"));
            }
            if (extras.containsKey("mystery_man")) {
                String mysteryMan = extras.get("mystery_man");
                // An empty value is skipped and an unparsable one is logged, so mysteryMan keeps
                // its default in both cases.
                if (!TextUtils.isEmpty(mysteryMan)) {
                    try {
                        userProfileEvent.mysteryMan = Integer.parseInt(mysteryMan);
                    } catch (NumberFormatException e) {
                        LogUtils.error("UserProfileActionHandler", "parse mysteryMan error" + e);
                    }
                }
            }
            if (extras.containsKey("ktv_challenge_player_type")) {
                userProfileEvent.setKtvChallengePlayerType(extras.get("ktv_challenge_player_type"));
            }
        }
        // The half page opens only through subscribers to UserProfileEvent; true is returned once
        // the event is posted.
        EventBus.getInstance().post(userProfileEvent);
        return true;
    }

    // With the fix enabled and no room in the room context, the half page is only allowed for VS video.
    private boolean canShowHalfProfile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84746);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The room service is looked up twice, and a null service counts the same as no current
        // room.
        if (LiveConfigSettingKeys.LIVE_FIX_USER_PROFILE_SCHEME.getValue().booleanValue()
            && (ServiceLocator.getService(IRoomService.class) != null
                ? ServiceLocator.getService(IRoomService.class).getCurrentRoomFromRoomContext() : null) == null) {
            return isVS();
        }
        return true;
    }

    private boolean isVS() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84748);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        VsPlayerContext vsPlayerContext = VsPlayerContext.current();
        // A missing player context counts as not VS; otherwise the current isVSVideo value
        // decides.
        return vsPlayerContext != null && ((Boolean) vsPlayerContext.isVSVideo().getValue()).booleanValue();
    }

    @Override
    public boolean canHandle(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 84747);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (uri == null) {
            return false;
        }
        return TextUtils.equals("webcast_profile", uri.getHost());
    }

    @Override
    public boolean handle(Context context, BaseSchemaModel baseSchemaModel) {
        // The cast happens before PatchProxy, so an argument that is not a UserProfileSchemaModel
        // throws ClassCastException.
        UserProfileSchemaModel schemaModel = (UserProfileSchemaModel) baseSchemaModel;
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, schemaModel}, this, changeQuickRedirect, false, 84745);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // The tracer may be null, so each use below is guarded.
        SchemaTracer schemaTracer = MonitorFactory.createActivityMonitor();
        if (schemaTracer != null) {
            schemaTracer.startCoreSchema("webcast_profile");
        }
        long userId = 0;
        // A non-numeric id is logged and userId stays 0; for example user id "abc" opens the
        // current user's profile.
        try {
            String userIdString = schemaModel.getUserId();
            if (!TextUtils.isEmpty(userIdString)) {
                userId = Long.parseLong(userIdString);
            }
        } catch (Throwable t) {
            LogUtils.errorThrowable("UserProfileActionHandler", t);
        }
        // The model's sec_uid is the fallback when its sec_user_id is empty.
        String secUserId = schemaModel.getSecUserId();
        if (TextUtils.isEmpty(secUserId)) {
            secUserId = schemaModel.getSecUid();
        }
        Map<String, String> fields = UriQueryParser.parseQuery(schemaModel.getUri());
        // Put after parsing, so the resolved secure id overwrites any sec_user_id parsed from the
        // model's Uri.
        if (!TextUtils.isEmpty(secUserId)) {
            fields.put("sec_user_id", secUserId);
        }
        // The trace is ended and reported only when the open succeeds; a false result leaves it
        // unreported.
        boolean result = openUserProfile(userId, schemaModel.getType(), fields);
        if (result && schemaTracer != null) {
            schemaTracer.markCoreSchemaEnd();
            schemaTracer.report();
        }
        return result;
    }

    @Override
    public boolean handle(Context context, Uri uri, BaseSchemaModel baseSchemaModel) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, uri, (UserProfileSchemaModel) baseSchemaModel}, this,
            changeQuickRedirect, false, 84750);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        SchemaTracer schemaTracer = MonitorFactory.createActivityMonitor();
        if (schemaTracer != null) {
            schemaTracer.startCoreSchema("webcast_profile");
        }
        // The user id comes straight from the query; a missing or unparsable value is silently
        // ignored and leaves 0.
        String userIdString = uri.getQueryParameter("user_id");
        long userId = 0;
        try {
            if (!TextUtils.isEmpty(userIdString)) {
                userId = Long.parseLong(userIdString);
            }
        } catch (Throwable ignored) {
        }
        String secUserId = uri.getQueryParameter("sec_user_id");
        if (TextUtils.isEmpty(secUserId)) {
            secUserId = uri.getQueryParameter("sec_uid");
        }
        Map<String, String> argsData = new HashMap<>();
        if (!TextUtils.isEmpty(secUserId)) {
            argsData.put("sec_user_id", secUserId);
        }
        // Query values are copied after the secure id, so they win: ?sec_uid=abc yields
        // sec_user_id=abc and sec_uid=abc, but ?sec_user_id=&sec_uid=abc ends with sec_user_id
        // empty. Null values are stored as empty strings.
        for (String key : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(key);
            argsData.put(key, value == null ? "" : value);
        }
        // Here the type comes from the query, whereas the model overload takes it from the model.
        String type = uri.getQueryParameter("type");
        boolean result = openUserProfile(userId, type, argsData);
        if (result && schemaTracer != null) {
            schemaTracer.markCoreSchemaEnd();
            schemaTracer.report();
        }
        return result;
    }
}
