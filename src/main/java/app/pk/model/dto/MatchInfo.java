/*
 * Gson-mapped match state: main and sub titles, a wait value, an acceleration limit, a default
 * wait limit and a nested MatchConfig that is null when its key is absent.
 */
package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;

// 匹配信息
public class MatchInfo {
    @SerializedName("main_title")
    public String mainTitle;

    @SerializedName("sub_title")
    public String subTitle;

    @SerializedName("wait_sec")
    public long waitSec;

    // 加速限制
    @SerializedName("accelerate_limit")
    public int accelerateLimit;

    // 默认等待限制
    @SerializedName("default_wait_limit")
    public int defaultWaitLimit;

    @SerializedName("config")
    public MatchConfig config;
}
