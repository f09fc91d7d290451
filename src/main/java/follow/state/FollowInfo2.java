/*
 * Holds follow state for an anchor: ids, name, URL, remark, last active time, follow status and
 * prompts, a followed flag, the source sec id and where the follow came from.
 */
package follow.state;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class FollowInfo2 {

    /**
     * 关注的来源
     */
    public enum FollowSource {
        Default, // 默认来源
        FromWeb; // 来自web

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public long lastActiveTime;
    public long anchorId;
    public String name;
    public String url;
    public String remark;
    @SerializedName("follow_status")
    public int followStatus;

    @SerializedName("prompts")
    public String prompts;

    public boolean followed;

    /** The sec id of the followed user, empty when it was not known. */
    public String sourceSecId = "";

    public FollowSource source = FollowSource.Default;

    /**
     * 过滤掉错误的数值
     */
    public int clampFollowStatus() {
        // Writes the field as well as returning it: e.g. 3 or -1 becomes 0 and stays 0, while 2 is
        // kept.
        if (followStatus < 0 || followStatus > 2) {
            followStatus = 0;
        }
        return followStatus;
    }
}
