/*
 * Builds a bottom popup schema for the game-guess predictor from a schema URL and the room stored
 * in a DataCenter, and shows it in one of two ways: showPredictorDialog reads a setting and either
 * passes the schema to the live action handler through showPredictor, or has resolvePredictorView
 * turn it into a panel fragment that NormalPanelBuilder shows. Both paths go through
 * buildPopupUri. Two more helpers use the predictor config setting to decide whether the predictor
 * is enabled for a room and which entry text to show. Each public method first runs a PatchProxy
 * check whose result, when supported, replaces the method's own.
 */
package live.gameguess.predictor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;
import app.hybrid.debugconsole.BaseConsoleFragment;
import app.common.util.UriUtils;
import app.live.listeners.ActionHandlerHub;
import app.live.model3.LiveMode;
import app.live.resolver.SchemaHandler;
import app.live.schema.handler.LynxViewSchemaHandler;
import app.live.schema.handler.NormalPanelBuilder;
import app.ui.util.DisplayUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PredictorUtils {
    /**
     * Shared by every PatchProxy check in this class; each method passes it along with its own id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showPredictor(Context context, DataCenter dataCenter, String url, String eventType, String requestPage) {
        // A null or empty url returns without showing anything.
        if (PatchProxy.proxy(new Object[]{context, dataCenter, url, eventType, requestPage}, null, changeQuickRedirect, true, 61124).isSupported || url == null || url.equals("")) {
            return;
        }
        Uri buildPopupUri = buildPopupUri(context, dataCenter, Uri.parse(url), eventType, requestPage);
        if (buildPopupUri == null) {
            return;
        }
        // Failures inside buildPopupUri are not caught here; showPredictorDialog, which calls
        // this, catches and logs any Throwable.
        ServiceLocator.getService(ILiveActionHandler.class).handle(context, buildPopupUri);
    }

    /**
     * Adds the room parameters to the page url and to the url inside the fallback url,
     * and sets the popup sizes on the fallback and on the returned schema.
     */
    public static Uri buildPopupUri(Context context, DataCenter dataCenter, Uri schemaUri, String eventType, String requestPage) {
        Room room;
        int width;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, dataCenter, schemaUri, eventType, requestPage}, null, changeQuickRedirect, true, 61126);
        if (proxy.isSupported) {
            return (Uri) proxy.result;
        }
        // Null means nothing to show, and both callers stop there. The room has to be stored under
        // "data_room" before this is called.
        if (context == null || dataCenter == null || schemaUri == null || (room = dataCenter.get("data_room", (Room) null)) == null) {
            return null;
        }
        // Width used for the horizontal layout; it is converted from px to dp further down.
        width = DisplayUtils.getHorizontalWidth(context);
        HashMap map = new HashMap();
        map.put("room_id", String.valueOf(room.getId()));
        map.put("anchor_id", String.valueOf(room.getOwnerUserId()));
        map.put("web_bg_color", "#00000000");
        map.put("enter_from", eventType);
        // Only a non-empty requestPage is added, and requestPage must not be null because isEmpty
        // is called on it.
        if (!requestPage.isEmpty()) {
            map.put("request_page", requestPage);
        }
        // The fallback URL carries its own "url" parameter, so the room parameters go into two
        // URLs: the schema's "url" and the "url" nested inside "fallback_url".
        Uri parse = Uri.parse(schemaUri.getQueryParameter("fallback_url"));
        Uri.Builder buildUpon = Uri.parse(schemaUri.getQueryParameter("url")).buildUpon();
        // web_bg_color is removed from the nested URL before the map adds it again, so that URL
        // ends up with one value for it.
        Uri.Builder buildUpon2 = UriUtils.removeQueryParam(Uri.parse(parse.getQueryParameter("url")), "web_bg_color").buildUpon();
        // The entries come from a HashMap, so the order of the appended parameters is not fixed.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Empty or null values, such as an empty eventType, are skipped in both URLs.
            if (!TextUtils.isEmpty((CharSequence) entry.getValue())) {
                buildUpon2.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
                buildUpon.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
            }
        }
        // The old nested url is replaced with the rebuilt one, and sizes are added in dp; height
        // is 1.2 times the width, so a 360 dp wide screen gives (int)(360 * 1.2f) = 432.
        Uri.Builder buildUpon3 = UriUtils.removeQueryParam(parse, "url").buildUpon()
                .appendQueryParameter("url", buildUpon2.build().toString())
                .appendQueryParameter("width", UIUtils.px2dip(context, UIUtils.getScreenWidth(context)) + "")
                .appendQueryParameter("height", ((int) (((float) UIUtils.px2dip(context, UIUtils.getScreenWidth(context))) * 1.2f)) + "")
                .appendQueryParameter("horizontal_height", UIUtils.px2dip(context, UIUtils.getScreenHeight(context)) + "");
        // Here horizontal_width comes from getHorizontalWidth, not the plain screen width that the
        // width parameter uses.
        Uri.Builder appendQueryParameter2 = buildUpon3.appendQueryParameter("horizontal_width", UIUtils.px2dip(context, (float) width) + "");
        // url and fallback_url are removed before they are added again, so each appears only once.
        // type=popup and gravity=bottom make the outer schema a bottom popup, and it gets the same
        // size values as the fallback.
        return UriUtils.removeQueryParam(UriUtils.removeQueryParam(schemaUri, "url"), "fallback_url").buildUpon().appendQueryParameter("url", buildUpon.build().toString()).appendQueryParameter("fallback_url", appendQueryParameter2.build().toString()).appendQueryParameter("type", "popup").appendQueryParameter("gravity", "bottom").appendQueryParameter("width", UIUtils.px2dip(context, UIUtils.getScreenWidth(context)) + "").appendQueryParameter("height", ((int) (((float) UIUtils.px2dip(context, UIUtils.getScreenWidth(context))) * 1.2f)) + "").appendQueryParameter("horizontal_height", UIUtils.px2dip(context, UIUtils.getScreenHeight(context)) + "").appendQueryParameter("horizontal_width", UIUtils.px2dip(context, (float) width) + "").build();
    }

    public static void showPredictorDialog(Context context, DataCenter dataCenter, String url, String eventType, String requestPage) {
        if (PatchProxy.proxy(new Object[]{context, dataCenter, url, eventType, requestPage}, null, changeQuickRedirect, true, 61123).isSupported) {
            return;
        }
        try {
            // When this setting is on, the schema goes to the action handler and no fragment is
            // built here.
            if (LiveSettingKeys.LIVE_ENABLE_SHORT_TOUCH_ICON_ANNIE_CONTAINER.getValue().booleanValue()) {
                showPredictor(context, dataCenter, url, eventType, requestPage);
                return;
            }
            // Returns null for an empty url, a missing room, or a schema whose handler cannot
            // build a view.
            BaseConsoleFragment webView = resolvePredictorView(context, dataCenter, url, eventType, requestPage);
            if (webView != null) {
                NormalPanelBuilder.show(context, webView);
            } else {
                Logger.e("PredictorUtils", "PredictorUtils#showPredictorDialog : webView == NULL");
            }
        } catch (Throwable th) {
            // Any failure is only logged; the caller never receives it.
            Logger.e("PredictorUtils", "PredictorUtils#showPredictorDialog : " + th.toString());
        }
    }

    public static BaseConsoleFragment resolvePredictorView(Context context, DataCenter dataCenter, String url, String eventType, String requestPage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, dataCenter, url, eventType, requestPage}, null, changeQuickRedirect, true, 61122);
        if (proxy.isSupported) {
            return (BaseConsoleFragment) proxy.result;
        }
        if (url != null && !url.equals("")) {
            Uri parse = Uri.parse(url);
            Uri buildPopupUri = buildPopupUri(context, dataCenter, parse, eventType, requestPage);
            if (buildPopupUri == null) {
                return null;
            }
            // Only LynxViewSchemaHandler and NormalPanelBuilder handlers produce a view; any other
            // handler type, or no handler, gives null.
            SchemaHandler handler = ActionHandlerHub.getInstance().actionHandler().getHandler(buildPopupUri);
            if (handler != null) {
                if (handler instanceof LynxViewSchemaHandler) {
                    return ((LynxViewSchemaHandler) handler).parseUri(buildPopupUri);
                }
                if (handler instanceof NormalPanelBuilder) {
                    return ((NormalPanelBuilder) handler).build(buildPopupUri);
                }
            }
        }
        return null;
    }

    public static boolean isGuessPredictorEnabled(Room room) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{room}, null, changeQuickRedirect, true, 61121);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        LiveMode streamType = room != null ? room.getStreamType() : null;
        // The predictor is off unless the config exists, its enable field is exactly 1, and the
        // stream is a screen recording or a third-party stream. A null room gives a null stream
        // type and returns false here, so room is non-null from this point on.
        if (LiveConfigSettingKeys.LIVE_GAME_GUESS_PREDICTOR_CONFIG.getValue() == null || LiveConfigSettingKeys.LIVE_GAME_GUESS_PREDICTOR_CONFIG.getValue().enable != 1 || (streamType != LiveMode.SCREEN_RECORD && streamType != LiveMode.THIRD_PARTY)) {
            return false;
        }
        RoomAuthStatus mRoomAuthStatus = room.mRoomAuthStatus;
        // A room with no auth status counts as enabled; otherwise the game-points flag decides.
        if (mRoomAuthStatus == null || mRoomAuthStatus.isEnableGamePointsPlaying()) {
            return true;
        }
        return false;
    }

    public static String getPredictorText(DataCenter dataCenter, boolean active, boolean detailed, boolean firstAlternative, boolean secondAlternative) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataCenter, new Byte(active ? (byte) 1 : 0), new Byte(detailed ? (byte) 1 : 0), new Byte(firstAlternative ? (byte) 1 : 0), new Byte(secondAlternative ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 61125);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Without the config, the text is empty.
        if (LiveConfigSettingKeys.LIVE_GAME_GUESS_PREDICTOR_CONFIG.getValue() == null) {
            return "";
        }
        // Checks are made in order of precedence, and detailed only matters when active is set and
        // dataCenter is non-null. For example, active true, dataCenter null and firstAlternative
        // true gives alternativeText.
        if (dataCenter != null && active && detailed) {
            return LiveConfigSettingKeys.LIVE_GAME_GUESS_PREDICTOR_CONFIG.getValue().activeDetailText;
        }
        if (dataCenter != null && active) {
            return LiveConfigSettingKeys.LIVE_GAME_GUESS_PREDICTOR_CONFIG.getValue().activeText;
        }
        if (firstAlternative || secondAlternative) {
            return LiveConfigSettingKeys.LIVE_GAME_GUESS_PREDICTOR_CONFIG.getValue().alternativeText;
        }
        // This is reached when the active branches do not apply and neither alternative flag is
        // set.
        return LiveConfigSettingKeys.LIVE_GAME_GUESS_PREDICTOR_CONFIG.getValue().defaultText;
    }
}
