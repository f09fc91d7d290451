/*
 * Declares the host-side callbacks MelveRen reads at runtime: context, string and int config
 * lookups, app identity, host lists, headers, several event-reporting hooks, an enabled switch and
 * a domain setter.
 */
package app.melveren;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Host-side hooks MelveRen queries at runtime. getHostSuffix must return non-empty, since
 * HostSuffixProvider throws otherwise.
 */
public interface MelveRenDepend {
    Context getContext();

    String getString(Context context, String str, String str2);

    @Deprecated
    String getChannel();

    int getAppId();

    String getVersion();

    boolean isDebug();

    ArrayList<String> getHostList();

    String[] getUrls();

    void reportEvent(Context context, Map<String, ?> map);

    int getIntConfig(Context context, String str, int i);

    void onColdStartFinish();

    @Deprecated
    void reportEventV1(Context context, JSONObject jSONObject);

    void recordEvent(Context context, String str, String str2, JSONObject jSONObject);

    Map<String, String> getHeaders();

    /**
     * 域名后缀
     */
    String getHostSuffix();

    /**
     * Returning false makes MelveRenGate.isAvailable return false and set
     * SelectedMusicHolder.errorCode to 6.
     */
    boolean isEnabled();

    /**
     * 设置TTNet域名
     *
     * @param hostName
     */
    void setDomain(String hostName);

    void sendEvent(String event, JSONObject jsonObject);
}
