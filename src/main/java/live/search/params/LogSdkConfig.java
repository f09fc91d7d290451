package live.search.params;

import com.google.gson.annotations.SerializedName;

/**
 * The live log SDK settings (server JSON): whether the log SDK is on, whether its network log
 * interceptor is installed and whether it reports.
 */
public class LogSdkConfig {
    @SerializedName("enable")
    public boolean enabled;

    @SerializedName("enable_interceptor")
    public boolean interceptorEnabled;

    @SerializedName("enable_report")
    public boolean enableReport;
}
