/*
 * Gson model of a guest battle: its id, type, status and times, and a list of per-guest
 * BattleResult entries, plus transient UI fields that Gson neither reads nor writes.
 * findResultByUser looks up a player's result by user id in resultCache, and toString prints that
 * same cache, so both rely on resultCache being filled by other code. The results field holds only
 * what Gson parsed. BattleResult orders entries by rank and places rank 0 after every ranked
 * entry.
 */
package app.interact.model;

import app.sytato.platform.model.SytaToLannoLor;
import app.sytato.platform.model.LinkPlayerInfo;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.util2.LiveUtils;

import java.util.List;

public class GuestBattleInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("battle_id")
    public long battleId;             // PK ID
    @SerializedName("battle_type")
    public int battleType;            // 对战类型
    @SerializedName("status")
    public int status;                // PK状态
    @SerializedName("current_time")
    public long currentTime;          // 当前PK时间
    @SerializedName("finish_time")
    public long finishTime;           // 结束时间
    @SerializedName("show_duration")
    public long showDuration;         // 停留时间
    @SerializedName("results")
    public List<BattleResult> results;  // 结果列表

    /**
     * Gson skips transient fields, so these hold only state set in code after parsing.
     */
    public transient String sourceFrom;
    public transient int uiState;
    public transient String battleTag;
    public transient List<BattleResult> resultCache;

    /**
     * Returns the cached result whose guestId equals the player's user id. It returns null when
     * the player, its user or the cache is missing, or when no entry matches, and the first match
     * wins if ids repeat.
     */
    public BattleResult findResultByUser(LinkPlayerInfo player) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{player}, this, changeQuickRedirect, false, 39033);
        if (proxyResult.isSupported) {
            return (BattleResult) proxyResult.result;
        }
        User user;
        if (player == null || (user = player.user) == null) {
            return null;
        }
        long userId = user.getId();
        // A second proxy check, keyed on the user id, can supply the result before the cache is
        // searched.
        PatchProxyResult idResult = PatchProxy.proxy(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, 39034);
        if (idResult.isSupported) {
            return (BattleResult) idResult.result;
        } else if (this.resultCache == null || this.resultCache.isEmpty()) {
            return null;
        } else {
            for (BattleResult battleResult : this.resultCache) {
                if (battleResult.guestId == userId) {
                    return battleResult;
                }
            }
            return null;
        }
    }

    /**
     * Implements Comparable without a type argument, so compareTo casts its argument, and passing
     * anything other than a BattleResult throws ClassCastException.
     */
    public static class BattleResult implements Comparable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("guest_id")
        public long guestId;
        @SerializedName("score")
        public String score;             // 贡献值
        @SerializedName("rank")
        public int rank;                 // 排名

        @SerializedName("score_fuzzy")
        public String scoreFuzzy;        // 贡献值量级表达
        @SerializedName("contributors")
        public BattleContributors contributors; // 贡献用户信息

        @SerializedName("quick_interact")
        public SytaToLannoLor lannoLor;  // 快捷互动
        public transient boolean isRankFirst;
        public transient boolean isRankLast;
        public transient boolean showFirstEffect;

        /**
         * Orders by ascending rank, with 0 treated as unranked and sorted last: ranks 2 and 5 give
         * -3, rank 0 against 3 gives 1, and 3 against 0 gives -1, so sorting ranks [0, 3, 1]
         * yields [1, 3, 0].
         */
        public int compareTo(Object obj) {
            BattleResult battleResult = (BattleResult) obj;
            int rank = this.rank;
            int otherRank = battleResult.rank;
            if (rank == otherRank) {
                return 0;
            }
            if (rank == 0) {
                return 1;
            }
            if (otherRank == 0) {
                return -1;
            }
            return rank - otherRank;
        }

        /**
         * True when the entry is flagged neither first nor last; both flags are transient and set
         * outside this class, so a freshly parsed object counts as middle.
         */
        public boolean isMiddleRank() {
            return !this.isRankFirst && !this.isRankLast;
        }

        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39032);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder builder = LiveUtils.builderOf("BattleResult{guestId=");
            builder.append(this.guestId);
            builder.append(", score='");
            LiveUtils.appendParts(builder, this.score, '\'', ", rank=");
            builder.append(this.rank);
            String str = "";
            // Adds " rankFirst ", or else " rankLast ", never both, and nothing when neither flag
            // is set; the showFirstEffect marker is then added on its own.
            builder.append(this.isRankFirst ? " rankFirst " : this.isRankLast ? " rankLast " : str);
            if (this.showFirstEffect) {
                str = " showFirstEffect ";
            }
            builder.append(str);
            builder.append(", lannoLor=");
            builder.append(this.lannoLor);
            builder.append('}');
            return builder.toString();
        }
    }

    public static class BattleContributors {
        @SerializedName("user_ids")
        public List<Long> userIds;
    }

    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39035);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder builder = LiveUtils.builderOf("GuestBattleInfo{battleId=");
        builder.append(this.battleId);
        builder.append(", battleType=");
        builder.append(this.battleType);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", results{");
        // The results section prints resultCache, not results, in the form "size:N[...]": two
        // entries give size:2[A;B;], and a null or empty cache gives [].
        List<BattleResult> cache = this.resultCache;
        PatchProxyResult resultsProxy = PatchProxy.proxy(new Object[]{cache}, this, changeQuickRedirect, false, 39036);
        String resultsText;
        if (resultsProxy.isSupported) {
            resultsText = (String) resultsProxy.result;
        } else if (cache != null && !cache.isEmpty()) {
            StringBuilder sb = new StringBuilder("size:");
            sb.append(cache.size());
            sb.append("[");
            for (BattleResult battleResult : cache) {
                sb.append(battleResult.toString());
                sb.append(';');
            }
            resultsText = sb.append("]").toString();
        } else {
            resultsText = "[]";
        }
        builder.append(resultsText);
        builder.append("}, currentTime=");
        builder.append(this.currentTime);
        builder.append(", finishTime=");
        builder.append(this.finishTime);
        builder.append(", showDuration=");
        builder.append(this.showDuration);
        // sourceFrom is passed to appendAndBuild together with the closing brace to finish the
        // string.
        builder.append(", sourceFrom=");
        return LiveUtils.appendAndBuild(builder, this.sourceFrom, '}');
    }
}
