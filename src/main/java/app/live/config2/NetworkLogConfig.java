/*
 * Gson-mapped settings for network logging. The constructor gives every field a default, so keys
 * missing from the JSON keep those defaults.
 */
package app.live.config2;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class NetworkLogConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("enable_all")
    public boolean enableAll;
    @SerializedName("interval")
    public long interval;
    @SerializedName("strategy")
    public int strategy;
    @SerializedName("max_network_log")
    public int maxNetworkLog;
    @SerializedName("min_network_log")
    public int minNetworkLog;
    @SerializedName("ignore_path")
    public List<String> ignorePath;

    public NetworkLogConfig() {
        this.enableAll = false;
        this.interval = 30000L;
        this.strategy = 1;
        this.maxNetworkLog = 500;
        this.minNetworkLog = 3;
        // The default ignore list is built with an anonymous ArrayList subclass and an instance
        // initializer. An ignore_path array in the JSON replaces this list whole rather than
        // adding to it.
        this.ignorePath = new ArrayList<String>() {
            {
                this.add("/webcast/im/fetch/");
                this.add("/webcast/room/ping/audience/");
            }
        };
    }
}
