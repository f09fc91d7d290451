/*
 * Opens a cashier desk through the host wallet service for URIs whose host is "cjpay", taking the
 * target URL, title, tag and status-bar options either from the URI query or from a prepared
 * schema model. Both handle methods build the target the same way: the tag is added first. Then,
 * only when the target host matches an entry of riskInfoHosts and the schema carries risk_data,
 * the URL-safe Base64 JSON in risk_data is decoded, enriched with app and device fields,
 * re-encoded and appended as risk_info.
 */
package app.live.schema.handler;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.android.livehostapi.business.IHostWallet;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.config.LiveInitSettingKeys;
import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel;
import com.bytedance.android.livesdk.schema.model.CjWithdrawSchemaModel;
import com.bytedance.common.utility.Lists;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.AppLog;

import app.core.ServiceLocator;
import app.base.common.util.DateUtils;
import app.live.resolver.SchemaHandler;
import live.util2.LiveUtils;
import live.base.robust.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实现用schema打开收银台
 */
public class CjWithdrawSchemaHandler implements SchemaHandler<BaseSchemaModel> {
    /**
     * Patch redirect passed to each PatchProxy.proxy call below; whenever the proxy reports
     * isSupported, the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Host suffixes whose target URLs may receive risk_info; filled once in the constructor and
     * read by containsDomain.
     */
    public List<String> riskInfoHosts = new ArrayList<>();

    public CjWithdrawSchemaHandler() {
        // Uses the configured host list when it has entries; a null or empty setting falls back to
        // the single built-in default host.
        List<String> temp = LiveInitSettingKeys.get_CJ_SCHEMA_RISK_INFO_HOSTS();
        if (Lists.isEmpty(temp)) {
            riskInfoHosts.add("snssdk.com");
        } else {
            riskInfoHosts.addAll(temp);
        }
    }

    @Override
    public boolean canHandle(Uri mUri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {mUri}, this, changeQuickRedirect, false, 84541);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (mUri == null) {
            return false;
        }
        return TextUtils.equals("cjpay", mUri.getHost());
    }

    @Override
    public boolean handle(Context mContext, Uri mUri, BaseSchemaModel iSchemaModel) {
        boolean result = true;
        CjWithdrawSchemaModel model = (CjWithdrawSchemaModel) iSchemaModel;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mContext, mUri, model}, this, changeQuickRedirect, false, 84533);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        String url = mUri.getQueryParameter("url");
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String title = mUri.getQueryParameter("title");
        String tag = mUri.getQueryParameter("tag");
        String hideStatusBar = mUri.getQueryParameter("hide_status_bar");
        // A missing hide_status_bar becomes "0", so the wallet always receives a value.
        hideStatusBar = TextUtils.isEmpty(hideStatusBar) ? "0" : hideStatusBar;
        // The tag is added before risk_info; appending a parameter keeps the host, so
        // containsDomain still sees the original target host.
        String targetUrl = appendTag(tag, url);
        String color = mUri.getQueryParameter("status_bar_color");
        // Any failure while decoding or parsing risk_data is caught, so the desk still opens with
        // the tagged URL but without risk_info.
        try {
            targetUrl = appendRiskInfo(mUri, targetUrl);
        } catch (Throwable e) {
        }
        ServiceLocator.getService(IHostWallet.class).openCJWithdrawCacheDesk(mContext, targetUrl, title, hideStatusBar, color);
        return result;
    }


    @Override
    public boolean handle(Context mContext, BaseSchemaModel iSchemaModel) {
        CjWithdrawSchemaModel model = (CjWithdrawSchemaModel) iSchemaModel;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {mContext, model}, this, changeQuickRedirect, false, 84535);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (model != null && model.getUri() != null && !TextUtils.isEmpty(model.getUrl())) {
            String url = model.getUrl();
            String title = model.getTitle();
            String tag = model.getTag();
            String hideStatusBar = model.getHideStatusBar();
            hideStatusBar = TextUtils.isEmpty(hideStatusBar) ? "0" : hideStatusBar;
            String targetUrl = appendTag(tag, url);
            String color = model.getStatusBarColor();
            try {
                targetUrl = appendRiskInfo(model.getUri(), targetUrl);
            } catch (Throwable e) {
            }
            ServiceLocator.getService(IHostWallet.class).openCJWithdrawCacheDesk(mContext, targetUrl, title, hideStatusBar, color);
            return true;
        }
        return false;
    }

    /**
     * Returns the URL unchanged for a null or empty tag; otherwise appends tag as an encoded query
     * parameter, e.g. "desk?a=1" with tag "t" becomes "desk?a=1&tag=t".
     */
    public final String appendTag(String tag, String targetUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {tag, targetUrl}, this, changeQuickRedirect, false, 84536);
        if (proxy.isSupported) {
            return ((String) proxy.result);
        }
        if (TextUtils.isEmpty(tag)) {
            return targetUrl;
        }
        Uri.Builder builder = Uri.parse(targetUrl).buildUpon();
        builder.appendQueryParameter("tag", tag);
        targetUrl = builder.build().toString();
        return targetUrl;
    }

    /**
     * 将risk_data补充设备信息后作为risk_info附加到url上
     */
    public final String appendRiskInfo(Uri uri, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {uri, url}, this, changeQuickRedirect, false, 84542);
        if (proxy.isSupported) {
            return ((String) proxy.result);
        }
        // containsDomain also rejects URLs that already contain risk_info and schemas without
        // risk_data, so these cases return url untouched.
        if (!containsDomain(uri, url)) {
            return url;
        }
        String riskData = uri.getQueryParameter("risk_data");
        if (!TextUtils.isEmpty(riskData)) {
            // risk_data is expected to be URL-safe Base64 of a JSON object with string values; the
            // bytes become text in the platform default charset.
            byte[] bytes = decodeSafeBase64(riskData);
            String json = new String(bytes);
            Map<String, String> retMap = JsonUtils.getGson().fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());

            // A null map from Gson yields "" here, and appendRiskInfoParam then leaves url
            // unchanged.
            String four = getFour(retMap);

            url = appendRiskInfoParam(url, four);
        }
        return url;
    }

    private String appendRiskInfoParam(String url, String riskInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {url, riskInfo}, this, changeQuickRedirect, false, 84544);
        if (proxy.isSupported) {
            return ((String) proxy.result);
        }
        // An empty riskInfo or url leaves url as it is; otherwise risk_info is appended after any
        // existing parameters.
        if (!TextUtils.isEmpty(riskInfo) && !TextUtils.isEmpty(url)) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            builder.appendQueryParameter("risk_info", riskInfo);
            url = builder.build().toString();
        }
        return url;
    }

    /**
     * 检查url的host是否在白名单内
     */
    private boolean containsDomain(Uri uri, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {uri, url}, this, changeQuickRedirect, false, 84539);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A URL already containing the text risk_info anywhere is skipped, so a second risk_info
        // is never appended.
        if (uri == null || url == null || url.contains("risk_info")) {
            return false;
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("risk_data"))) {
            return false;
        }
        // A URL without a host yields null here, which isSubDomain rejects.
        String host = Uri.parse(url).getHost();
        for (String localDomain : riskInfoHosts) {
            if (isSubDomain(host, localDomain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when host equals localDomain or ends with it right after a dot: "a.b.c" against "b.c"
     * gives cursor 2 and charAt(1) is '.', so true; "ab.c" gives cursor 1 and charAt(0) is 'a', so
     * false.
     */
    private static boolean isSubDomain(String host, String localDomain) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{host, localDomain}, null, changeQuickRedirect, true, 84543);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!TextUtils.isEmpty(localDomain) && !TextUtils.isEmpty(host) && host.length() >= localDomain.length() && host.endsWith(localDomain)) {
            if (localDomain.equals(host)) {
                return true;
            }

            int cursor = host.length() - localDomain.length();
            if (cursor > 0 && host.charAt(cursor - 1) == '.') {
                return true;
            }
        }
        return false;
    }

    private static byte[] decodeSafeBase64(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {str}, null, changeQuickRedirect, true, 84537);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        // Turns the URL-safe alphabet back into the standard one and restores padding: length 10
        // has mod4 2, so "==" is appended to reach 12; mod4 3 adds a single "=".
        String newStr = str.replace('-', '+').replace('_', '/');
        int mod4 = newStr.length() % 4;
        if (mod4 > 0) {
            newStr = LiveUtils.newStringBuilder(newStr).append("====".substring(mod4)).toString();
        }
        return Base64.decode(newStr, 11);
    }

    /**
     * Adds or overwrites app and device fields in the decoded map in place, so risk_data keys with
     * the same names are replaced, then serializes the map to JSON and URL-safe Base64.
     */
    private String getFour(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {map}, this, changeQuickRedirect, false, 84534);
        if (proxy.isSupported) {
            return ((String) proxy.result);
        }
        if (map == null) {
            return "";
        }
        map.put("version_code", ServiceLocator.getService(IHostContext.class).getVersionCode());
        map.put("user_agent", getDefaultUserAgent());
        map.put("app_name", ServiceLocator.getService(IHostContext.class).appName());
        map.put("did", ServiceLocator.getService(IHostContext.class).getServerDeviceId());
        map.put("channel", ServiceLocator.getService(IHostContext.class).getChannel());
        map.put("device_platform", "android");
        map.put("device_type", Build.MODEL);
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("aid", String.valueOf(ServiceLocator.getService(IHostContext.class).appId()));
        // iid is null whenever AppLog.e0 is null; otherwise it comes from DateUtils.getInstallId.
        map.put("iid", AppLog.e0 == null ? null : DateUtils.getInstallId());

        String json = JsonUtils.getGson().toJson(map);
        return encodeSafeBase64(json);
    }

    private String getDefaultUserAgent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84538);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        // Falls back to "" when the http.agent property is missing or reading it throws, so
        // user_agent is never null.
        String ua = "";
        try {
            ua = System.getProperty("http.agent");
        } catch (Throwable e) {
        }
        ua = ua == null ? "" : ua;
        return ua;
    }

    private static String encodeSafeBase64(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {str}, null, changeQuickRedirect, true, 84540);
        if (proxy.isSupported) {
            return ((String) proxy.result);
        }
        // Empty or null input gives "" rather than an encoded empty string.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Encodes the UTF-16 string's default-charset bytes, then swaps '+' and '/' for '-' and
        // '_' and strips every '=', the reverse of decodeSafeBase64.
        byte[] buf = Base64.encode(str.getBytes(), 11);
        String raw = new String(buf);
        String res = raw.replace('+', '-').replace('/', '_').replaceAll("=", "");
        return res;
    }
}
