/*
 * Abstract base for schema handlers that open hybrid web pages, either in a dialog container from
 * the browser service or through a subclass's own model path. Subclasses supply url extraction,
 * parsing the URI into a model, handling that model and opening a schema. openAnnieContainer adds
 * a radius parameter and resolves a usable activity. It first tries the browser service dialog
 * when settings and the engine_type parameter allow it; if no dialog comes back, it falls back to
 * handleModel on parseUri's result. A tracer, when available, records each loading stage and
 * reports once the page loads.
 */
package app.live.schema.handler;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.widget.CommonDialogFragment;
import app.banner.RadiusUriHelper;
import app.common.util.ActivityTracker;
import app.core.ServiceLocator;
import hybrid.view.fragment.BaseDialog;
import app.hybrid.debugconsole.BaseConsoleFragment;
import app.live.monitor.ActivityBaseTimeMonitor;
import app.live.monitor.OpenContainerTracer;
import app.live.monitor.MonitorFactory;
import app.live.resolver.UriResolver;
import app.logging.LogUtils;
import app.monitor.EventReporter;
import app.view.BaseWebViewClient;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HybridSchemaHandler implements UriResolver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @Deprecated
    public abstract BaseConsoleFragment parseUri(Uri uri);

    /**
     * 在有效的context中处理由parseUri解析出的实体
     * @return          是否已处理
     */
    public abstract boolean handleModel(Context context, CommonDialogFragment model);

    /**
     * 从uri中拼装出完整url地址
     * @param uri   schema中携带的一系列参数
     * @return      最终解析出的url地址
     */
    public abstract String extractUrl(Uri uri);

    public abstract boolean openSchema(Context context, Uri uri, DialogInterface.OnDismissListener dismissListener);

    /**
     * A missing parameter becomes a NullPointerException through requireNonNull and a non-numeric
     * one a NumberFormatException; both yield defaultValue. Example: is_will_finish=1 gives 1, and
     * an absent key gives 0.
     */
    public static int parseIntParam(Uri uri, String key, int defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {uri, key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 84525);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            return Integer.parseInt(Objects.requireNonNull(uri.getQueryParameter(key)));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 通过schema打开hybrid弹窗，仅处理type为popup的情况，其余返回null
     */
    @Override
    @Deprecated
    public BaseDialog resolveView(Uri uri, Context context) {
        // extractUrl runs first; a null uri or an empty url returns null without showing a dialog.
        String url = extractUrl(uri);
        if (uri == null || StringUtils.isEmpty(url)) {
            return null;
        }
        // A missing type is turned into an empty string so the switch does not throw on null; only
        // popup opens a dialog.
        String type = uri.getQueryParameter("type");
        type = type == null ? "" : type;
        switch(type) {
            case "popup":
                return ServiceLocator.getService(IBrowserService.class).showHybridDialog(context, uri, null);
            case "fullscreen":
            default:
                return null;
        }
    }

    public boolean openAnnieContainer(Context context, Uri uri, DialogInterface.OnDismissListener onDismissListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {context, uri, onDismissListener}, this, changeQuickRedirect, false, 84527);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        uri = RadiusUriHelper.INSTANCE.addRadiusParam(uri);
        // isWillFinish is true when is_will_finish parses to 1, and is handed to
        // ActivityTracker.resolveContext to choose the activity.
        boolean isWillFinish = parseIntParam(uri, "is_will_finish", 0) == 1;
        // The tracer may be null, so each use below, including those in the client callbacks,
        // checks it first; it is final so the anonymous client can capture it.
        final OpenContainerTracer monitor = MonitorFactory.INSTANCE.monitor();
        if (monitor != null) {
            monitor.setUri(uri);
            monitor.recordEvent("OPEN_CONTAINER_START");
        }
        // 获取有效的Activity
        Context activity = ActivityTracker.resolveContext(context, isWillFinish);
        LogUtils.info("BaseHybridHandler", "当前有效的activity为: " + activity);
        // The global switch and isAnnieEnabled must both agree before the dialog container is
        // tried.
        if (LiveSettingKeys.LIVE_ENABLE_ANNIE_CONTAINER.getValue().booleanValue() && isAnnieEnabled(uri)) {
            // Each client callback records one loading stage on the tracer; onLoadSuccess also
            // reports the collected stages.
            boolean dialog = ServiceLocator.getService(IBrowserService.class).showHybridDialog(activity, uri, new BaseWebViewClient() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void showRetry() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84520).isSupported) {
                        return;
                    }
                    if (monitor != null) {
                        monitor.recordEvent("PREPARE_COMPONENT");
                    }
                }

                @Override
                public void trackEvent(String str, String str2, boolean z) {
                    if (PatchProxy.proxy(new Object[] {str, str2, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84522).isSupported) {
                        return;
                    }
                    if (monitor != null) {
                        monitor.recordEvent("PREPARE_DATA");
                    }
                }

                @Override
                public void setChecked(View view, boolean z) {
                    if (PatchProxy.proxy(new Object[] {view, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84523).isSupported) {
                        return;
                    }
                    if (monitor != null) {
                        monitor.recordEvent("LOAD_URL");
                    }
                }

                @Override
                public void onLoadSuccess(View view) {
                    if (PatchProxy.proxy(new Object[] {view}, this, changeQuickRedirect, false, 84521).isSupported) {
                        return;
                    }
                    if (monitor != null) {
                        monitor.recordEvent("ON_PAGE_FINISH");
                        monitor.report();
                    }
                }
            }, onDismissListener) != null;
            // A null dialog means the container did not open, so control falls through to the
            // subclass path.
            if (dialog) {
                return true;
            }
        }
        // parseUri gets the radius-adjusted uri, and its model is handled in the resolved
        // activity.
        return handleModel(activity, parseUri(uri));
    }

    public boolean isAnnieEnabled(Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {uri}, this, changeQuickRedirect, false, 84524);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Decision order: the global switch off gives false, engine_type old gives false, the
        // default-use setting on gives true, and otherwise only engine_type new gives true.
        // Example: with the default-use setting off, a uri without engine_type returns false.
        if (!LiveSettingKeys.LIVE_ENABLE_ANNIE_CONTAINER.getValue().booleanValue()) {
            return false;
        }
        String type = uri.getQueryParameter("engine_type");
        if (TextUtils.equals(type, "old")) {
            return false;
        }
        if (LiveSettingKeys.LIVE_SCHEMA_DEFAULT_USE_ANNIE.getValue().booleanValue()) {
            return true;
        }
        return TextUtils.equals(type, "new");
    }

    public void reportLynxScheme(Uri uri, String str) {
        if (PatchProxy.proxy(new Object[] {uri, str}, this, changeQuickRedirect, false, 84526).isSupported) {
            return;
        }
        // If put throws, the event is still reported with whatever fields were set.
        if (LiveSettingKeys.LIVE_LYNX_SCHEME_REPORT_OPEN.getValue().booleanValue()){
            JSONObject object = new JSONObject();
            try {
                object.put("scheme", uri.toString());
                object.put("type", str);
            } catch (JSONException e) {}
            EventReporter.report("garvinia_lynx_config_scheme", EventReporter.EventChannel.hybrid, object, null, null);
        }
    }
}
