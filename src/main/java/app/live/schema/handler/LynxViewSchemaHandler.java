/*
 * Routes "webcast_lynxview" schema URIs into Lynx containers. canHandle matches on the host, and
 * both handle overloads funnel into openSchema. openSchema reads the target url and a type from
 * the query, then hands popups to openAnnieContainer, posts an event for "in_room_screen", or
 * launches a full-screen Lynx page. The url is read either from a pre-parsed query map
 * (getUrlFromMap) or straight from the Uri (extractUrl), chosen by
 * SchemaConfig.isSchemaStockManagement(), and both copy status_bar_height into the inner url.
 * parseUri, buildBottomDialog and buildLynxSchema return dialog fragments instead of opening
 * anything, and the shared dismissListener field links a popup opened through openSchema to bottom
 * dialogs built later.
 */
package app.live.schema.handler;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.widget.CommonDialogFragment;
import app.events.EventBus;
import live.uri.UriWithFlag;
import app.live.monitor.MonitorFactory;
import app.live.monitor.SchemaTracer;
import app.live.resolver.SchemaHandler;
import app.hybrid.debugconsole.BaseConsoleFragment;
import app.hybrid.debugconsole.ConsoleBuilder;
import app.hybrid.model2.HybridConfig;
import app.hybrid.model2.HybridParams;
import app.hybrid.model2.HybridType;
import app.hybrid.model2.HybridUiType;
import app.hybrid.model2.PopupGraType;
import hybrid.params.factory.HybridParamsFactory;
import app.hybrid.param3.LynxHybridParam;
import app.hybrid.param3.LynxPopParams;
import app.hybrid.open.HybridOpener;
import app.uri.params.SchemaConfig;
import app.uri.params.UriQueryParser;
import app.common.util.ActivityUtils;
import app.core.ServiceLocator;

import io.reactivex.functions.Function;

import java.util.Map;
import java.util.Objects;

import androidx.fragment.app.FragmentActivity;

public class LynxViewSchemaHandler extends HybridSchemaHandler implements SchemaHandler<BaseSchemaModel> {
    /**
     * Used by every PatchProxy.proxy call in this class, each with its own id. When a call reports
     * isSupported, the method returns the redirect's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only by openSchema for the "popup" type and read by buildBottomDialog. A bottom
     * dialog therefore gets the listener of the most recent popup openSchema call, and it stays
     * null until such a call happens.
     */
    public DialogInterface.OnDismissListener dismissListener = null;


    /**
     * Returns "" instead of null when the key is absent. requireNonNull throws for a missing
     * parameter, and the catch turns that into the "" default. The same catch also absorbs a null
     * uri or an opaque uri, where getQueryParameter throws.
     */
    public static String getQueryParameterOrEmpty(Uri uri, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key}, null, changeQuickRedirect, true, 84633);
        if (result.isSupported) {
            return (String) result.result;
        }
        String value = "";
        try {
            value = String.valueOf(Objects.requireNonNull(uri.getQueryParameter(key)));
        } catch (Exception ignored) {}
        return value;
    }

    /**
     * Builds a popup dialog fragment without showing it. An empty url, or any type other than
     * "popup", gives null. With gravity=bottom the work goes to buildBottomDialog. Otherwise the
     * dialog uses fallback_url, goes always-fullscreen when abandon_coordinate equals 1, and
     * carries params built for POPUP with OTHER gravity.
     */
    @Override
    @Deprecated
    public BaseConsoleFragment parseUri(Uri uri) {
        String fullUrl;
        String type;
        if (SchemaConfig.isSchemaStockManagement()) {
            Map<String, String> queryParsed = UriQueryParser.parseQuery(uri);
            fullUrl = getUrlFromMap(queryParsed);
            type = queryParsed.get("type");
        } else {
            fullUrl = extractUrl(uri);
            type = uri.getQueryParameter("type");
        }

        if (StringUtils.isEmpty(fullUrl)) {
            return null;
        }

        // A switch on a null String throws NullPointerException, so a missing type becomes "" and
        // falls through to the null return.
        if (type == null) {
            type = "";
        }
        switch (type) {
            case "popup":
                if (TextUtils.equals("bottom", uri.getQueryParameter("gravity"))) {
                    return buildBottomDialog(fullUrl, uri);
                }
                // This redirect check sits after the gravity test, so it can replace only the
                // non-bottom popup path.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{fullUrl, uri}, this, changeQuickRedirect, false, 84636);
                if (result.isSupported) {
                    return (BaseConsoleFragment) result.result;
                }
                return ServiceLocator.getService(IBrowserService.class)
                        .buildLynxDialog(fullUrl, getQueryParameterOrEmpty(uri, "fallback_url"), null)
                        .setAlwaysFullscreen(parseIntParam(uri, "abandon_coordinate", 0) == 1)
                        .attachParcelable(HybridParamsFactory.getHybridParams(new HybridParams(fullUrl, uri, null, null),
                                new HybridConfig(HybridType.Lynx, HybridUiType.POPUP, PopupGraType.OTHER)));
        }

        return null;
    }


    /**
     * A trace starts before parsing but is ended and reported only when the open succeeds. An
     * empty url or a false result from any branch leaves it unreported.
     */
    @Override
    public boolean openSchema(Context context, Uri uri, DialogInterface.OnDismissListener dismissListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri, dismissListener}, this, changeQuickRedirect, false, 84624);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        SchemaTracer tracer = MonitorFactory.createActivityMonitor();
        if (tracer != null) {
            tracer.startCoreSchema("webcast_lynxview");
        }
        String fullUrl;
        String type;
        if (SchemaConfig.isSchemaStockManagement()) {
            Map<String, String> queryParsed = UriQueryParser.parseQuery(uri);
            fullUrl = getUrlFromMap(queryParsed);
            type = queryParsed.get("type");
        } else {
            fullUrl = extractUrl(uri);
            type = uri.getQueryParameter("type");
        }

        if (StringUtils.isEmpty(fullUrl)) {
            return false;
        }

        if (type == null) {
            type = "";
        }

        // Runs before dispatch, once per URI that carries a url, so URIs that returned early on an
        // empty url are never reported.
        reportLynxScheme(uri, type);

        boolean ret = false;
        // "popup" and "in_room_screen" have dedicated paths. Every other value, including the ""
        // default, opens full screen; for example type=half or no type at all both reach
        // openFullscreen.
        switch (type) {
            case "popup":
                // Stored before opening so that buildBottomDialog, if reached later, attaches the
                // same listener; handle passes null here.
                this.dismissListener = dismissListener;
                ret = openAnnieContainer(context, uri, dismissListener);
                break;
            case "in_room_screen":
                ret = openFullscreenWithCoordinates(uri);
                break;
            default:
                ret = openFullscreen(fullUrl, context, uri);
                break;
        }
        if (ret && tracer != null) {
            tracer.markCoreSchemaEnd();
            tracer.report();
        }
        return ret;
    }

    /**
     * Opens nothing itself. It posts the raw URI wrapped with a true flag on the shared EventBus
     * and reports success whether or not any subscriber acts on it.
     */
    private boolean openFullscreenWithCoordinates(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 84625);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        UriWithFlag event = new UriWithFlag(uri, true);
        EventBus.getInstance().post(event);
        return true;
    }

    /**
     * Fails only when HybridOpener returns no Lynx params. Otherwise it flags the pop params as a
     * full page, packs params and metadata into a Bundle, and asks the host to open the page.
     */
    private boolean openFullscreen(String fullUrl, Context context, Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fullUrl, context, uri}, this, changeQuickRedirect, false, 84626);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        LynxHybridParam lynxParam = HybridOpener.openLynxFullscreen(fullUrl, uri, null, null);
        if (lynxParam != null) {
            LynxPopParams popParams = lynxParam.popParams;
            if (popParams != null) {
                popParams.openAsFullPage = true;
            }
        } else {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("hybrid_lynx_vo", lynxParam);
        // popParams may be null here; the Bundle then holds a null entry under this key.
        bundle.putParcelable("hybrid_pop_vo", lynxParam.popParams);
        bundle.putString("bundle_fallback_url", lynxParam.getFallbackUrl());
        // A null uri is stored as "" so readers of original_scheme always get a String.
        bundle.putString("original_scheme", uri != null ? uri.toString() : "");
        bundle.putBoolean("abandon_coordinate", lynxParam.getAbandonCoordinate());
        bundle.putBoolean("use_annie", isAnnieEnabled(uri));
        // The room service is told to mute audio for the full page before the host opens it.
        ServiceLocator.getService(IRoomService.class).setIsOnNeedMuteAudioFullPage(true);
        ServiceLocator.getService(IHostAction.class).openLiveLynx(fullUrl, bundle, context);
        return true;
    }

    /**
     * Only the host is compared, case-sensitively, so any scheme or path with host
     * webcast_lynxview is accepted, while a null uri is rejected.
     */
    @Override
    public boolean canHandle(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 84627);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (uri == null) {
            return false;
        }
        return TextUtils.equals("webcast_lynxview", uri.getHost());
    }

    @Override
    public String extractUrl(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 84629);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (uri == null) {
            return null;
        }
        //Extract fullUrl from parameters
        String fullUrl = uri.getQueryParameter("url");
        if (StringUtils.isEmpty(fullUrl)) {
            return null;
        }
        Uri url = Uri.parse(fullUrl);
        //Add param status_bar_height to the parameters of url
        String statusBarHeight = uri.getQueryParameter("status_bar_height");
        if (!StringUtils.isEmpty(statusBarHeight)) {
            url = url.buildUpon().appendQueryParameter("status_bar_height", statusBarHeight).build();
        }
        return url.toString();
    }

    /**
     * Two redirect checks, an instance one and a static one with different ids, both run before
     * the body. The dialog is shown only when the context resolves to a FragmentActivity; null
     * inputs or any other context return false.
     */
    @Override
    public boolean handleModel(Context context, CommonDialogFragment model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, model}, this, changeQuickRedirect, false, 84623);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{context, model}, null, changeQuickRedirect, true, 84628);
        if (staticResult.isSupported) {
            return (Boolean) staticResult.result;
        }
        if (context == null || model == null) {
            return false;
        }
        boolean handled = false;
        FragmentActivity fragmentActivity = ActivityUtils.getFragmentActivity(context);
        if (fragmentActivity != null) {
            CommonDialogFragment.showDialog(fragmentActivity, model);
            handled = true;
        }
        return handled;
    }

    /**
     * Delegates with a null dismiss listener, so a popup opened this way clears the
     * dismissListener field.
     */
    @Override
    public boolean handle(Context context, BaseSchemaModel model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, model}, this, changeQuickRedirect, false, 84630);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return openSchema(context, model.getUri(), null);
    }

    /**
     * The explicit uri is used and the model's own uri is ignored.
     */
    @Override
    public boolean handle(Context context, Uri uri, BaseSchemaModel model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri, model}, this, changeQuickRedirect, false, 84632);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return openSchema(context, uri, null);
    }

    /**
     * The builder gets fallback_url and the abandon_coordinate flag first, then popup params. The
     * second proxy call uses HybridOpener's redirect slot, so a redirect registered there can
     * supply the params. Otherwise the factory builds params with BOTTOM gravity, and a result
     * that is not LynxPopParams is attached as null.
     */
    public final BaseConsoleFragment buildBottomDialog(String fullUrl, Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fullUrl, uri}, this, changeQuickRedirect, false, 84634);
        if (result.isSupported) {
            return (BaseConsoleFragment) result.result;
        }
        ConsoleBuilder builder = ServiceLocator.getService(IBrowserService.class)
                .buildLynxDialog(fullUrl, getQueryParameterOrEmpty(uri, "fallback_url"), null)
                .setAlwaysFullscreen(parseIntParam(uri, "abandon_coordinate", 0) == 1);
        // Lynx popup parameters anchored at the bottom of the screen
        PatchProxyResult paramsResult = PatchProxy.proxy(new Object[]{fullUrl, uri, null}, null, HybridOpener.changeQuickRedirect, true, 32682);
        LynxPopParams popupParams;
        if (paramsResult.isSupported) {
            popupParams = (LynxPopParams) paramsResult.result;
        } else {
            Parcelable parcelable = HybridParamsFactory.getHybridParams(new HybridParams(fullUrl, uri, null, null),
                    new HybridConfig(HybridType.Lynx, HybridUiType.POPUP, PopupGraType.BOTTOM));
            popupParams = parcelable instanceof LynxPopParams ? (LynxPopParams) parcelable : null;
        }
        BaseConsoleFragment dialog = builder.attachParcelable(popupParams);
        // Attaches whatever listener the last popup openSchema call stored, possibly null.
        dialog.setOnDismissListener(this.dismissListener);
        return dialog;
    }

    /**
     * Always yields a bottom dialog, whatever the type parameter says. The url goes through
     * gurdUrlFunction first; if that throws, including a NullPointerException when the function is
     * null, the unmodified url is used. The height argument is added only when the uri has none:
     * height=400 on a uri without height appends height=400, while an existing height=300 is kept.
     */
    public CommonDialogFragment buildLynxSchema(Uri uri, int height, Function<String, String> gurdUrlFunction) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, new Integer(height), gurdUrlFunction}, this, changeQuickRedirect, false, 84635);
        if (result.isSupported) {
            return (CommonDialogFragment) result.result;
        }
        String fullUrl;
        if (SchemaConfig.isSchemaStockManagement()) {
            Map<String, String> queryParsed = UriQueryParser.parseQuery(uri);
            fullUrl = getUrlFromMap(queryParsed);
        } else {
            fullUrl = extractUrl(uri);
        }

        if (StringUtils.isEmpty(fullUrl)) {
            return null;
        }
        try {
            fullUrl = gurdUrlFunction.apply(fullUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildBottomDialog(fullUrl, StringUtils.isEmpty(uri.getQueryParameter("height")) ? uri.buildUpon().appendQueryParameter("height", Integer.toString(height)).build() : uri);
    }


    public String getUrlFromMap(Map<String, String> queryParsed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{queryParsed}, this, changeQuickRedirect, false, 84637);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (queryParsed == null || queryParsed.get("url") == null) {
            return null;
        }
        String fullUrl = queryParsed.get("url");
        Uri url = Uri.parse(fullUrl);
        if (url == null) {
            return null;
        }
        String statusBarHeight = queryParsed.get("status_bar_height");
        if (!StringUtils.isEmpty(statusBarHeight)) {
            url = url.buildUpon().appendQueryParameter("status_bar_height", statusBarHeight).build();
        }
        return url.toString();
    }
}
