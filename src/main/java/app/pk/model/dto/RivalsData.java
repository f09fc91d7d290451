/*
 * Gson-mapped rival data: a flat rival list, rivals grouped under integer keys and a default group
 * id. defaultGroup is a boxed Long, so it is null when absent rather than 0.
 */
package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class RivalsData {
    @SerializedName("rivals")
    public List<RivalItem> rivals; // 对手列表

    @SerializedName("group_rivals")
    public Map<Integer, GroupRivalsInfo> groupRivals; // 分组对手数据

    @SerializedName("default_group")
    public Long defaultGroup; // 默认分组

    @Deprecated
    @SerializedName("tab")
    public TabInfo tab; // Tab 信息

}
