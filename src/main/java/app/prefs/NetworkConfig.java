/*
 * Holds network settings that Gson fills from JSON by the keys in the @SerializedName annotations.
 */
package app.prefs;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;
import java.util.Set;

public class NetworkConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With this no-argument constructor Gson runs the field initializers, so a key missing from
     * the JSON keeps its default: enableHttpDns stays true, and the host maps stay null.
     */
    public NetworkConfig(){}

    /**
     * 拉流域名
     */
    @SerializedName("pull_stream_host")
    public Map<String, Set<String>> pullStreamHosts = null;

    /**
     * 推流域名
     */
    @SerializedName("push_stream_host")
    public Map<String, Set<String>> pushStreamHosts = null;

    /**
     * dns ttl
     */
    @SerializedName("dns_ttl")
    public long dnsTtl = 0;


    /**
     * http dns 开关
     */
    @SerializedName("enable_http_dns")
    public boolean enableHttpDns = true;

    /**
     * 节点排序 开关
     */
    @SerializedName("enable_node_sort")
    public boolean enableNodeSort = true;

    /**
     * ping 开关
     */
    @SerializedName("enable_ping")
    public boolean enablePing = true;

    /**
     * tt httpdns 开关
     */
    @SerializedName("enable_tt_httpdns")
    public boolean enableTtHttpDns = false;
}
