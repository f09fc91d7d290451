/*
 * Holds one player's entry in a fight, filled by Gson from JSON: the user id, numeric and string
 * scores, and the list of contributing user ids. Contributors.containsUserId answers membership
 * checks on that list, and toString prints only the user id and score string. Each method first
 * goes through a hot-patch hook and returns its result when a patch is registered.
 */
package app.interact.model;

import app.sytato.platform.model.SytaToLannoLor;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FightPlayer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 用户 UID
     */
    @SerializedName("user_id")
    public long userId;
    /**
     * 得分（PK值）
     */
    @SerializedName("score")
    public long score;
    /**
     * 得分字符串（PK值）
     */
    @SerializedName("score_str")
    public String scoreStr;
    /**
     * 得分模糊字符串（PK值）
     */
    @SerializedName("score_fuzzy")
    public String scoreFuzzy;
    /**
     * 贡献 uid 列表
     */
    @SerializedName("contributors")
    public Contributors contributors;

    /**
     * No SerializedName here, so under Gson's default naming this field is matched by its own name
     * as written.
     */
    public SytaToLannoLor extraInfo;

    /**
     * Wrapper around the contributor uid list, also used by TeamInfo for its contributors field.
     */
    public static class Contributors {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 贡献 uid 列表
         */
        @SerializedName("user_ids")
        public List<Long> userIds;

        public boolean containsUserId(long uid) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(uid)}, this, changeQuickRedirect,
                    false, 39068);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            // A missing user_ids list counts as no match instead of throwing.
            if (userIds == null) {
                return false;
            }
            // uid is boxed to Long for contains, so it compares by value with the Long elements;
            // containsUserId(42) is true when userIds holds 42L.
            return userIds.contains(uid);
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39069);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The score string is printed, not the numeric score; a null scoreStr shows as
        // score='null'.
        return "FightPlayer{" +
                "uid=" + userId +
                ", score='" + scoreStr + '\'' +
                '}';
    }
}
