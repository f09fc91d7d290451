package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;

// 匹配配置
public class MatchConfig {
    // 邀请限制时间 (秒)
    @SerializedName("invite_limit_sec")
    public int inviteLimitSec;

    // PK 自动匹配索引
    @SerializedName("pk_auto_match_index")
    public int pkAutoMatchIndex;
}
