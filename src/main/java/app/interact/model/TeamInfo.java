/*
 * Holds one team's data in a team fight: its id, the numeric, string and fuzzy scores, a
 * contributors list and the team's players. It is mapped by Gson from JSON and used by
 * TeamFightInfo. hasPlayers guards getPlayerById, and TeamFightInfo calls both when it checks for
 * two populated teams or finds a player's team. Each method first checks a hot-patch hook.
 */
package app.interact.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class TeamInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 团队 ID
     */
    @SerializedName("team_id")
    public long teamId;
    /**
     * 团队得分（PK值）
     */
    @SerializedName("score")
    public long score;
    /**
     * 团队得分字符串（PK值）
     */
    @SerializedName("score_str")
    public String scoreStr;
    /**
     * 团队得分模糊字符串（PK值）
     */
    @SerializedName("score_fuzzy")
    public String scoreFuzzy;
    /**
     * 贡献 uid 列表
     */
    @SerializedName("contributors")
    public FightPlayer.Contributors contributors;
    /**
     * 得分是否模糊（PK值）
     */
    @SerializedName("is_score_fuzzy")
    public boolean isScoreFuzzy;
    /**
     * 团队内的连麦玩家信息列表
     */
    @SerializedName("players")
    public List<FightPlayer> players;

    public boolean hasPlayers() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39070);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // False for both a null and an empty list, so callers need no separate null check.
        return players != null && !players.isEmpty();
    }

    public FightPlayer getPlayerById(long userId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(userId)}, this, changeQuickRedirect,
                false, 39072);
        if (proxyResult.isSupported) {
            return (FightPlayer) proxyResult.result;
        }
        // hasPlayers runs first, so the loop below never sees a null list.
        if (!hasPlayers()) {
            return null;
        }
        // Returns the first player whose uid matches; null entries are skipped.
        for (FightPlayer player : players) {
            if (player != null && player.userId == userId) {
                return player;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39073);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Players print through FightPlayer.toString, which gives a uid and score string for each
        // player.
        return "TeamInfo{" +
                "teamId=" + teamId +
                ", score=" + score +
                ", scoreStr='" + scoreStr + '\'' +
                ", scoreFuzzy='" + scoreFuzzy + '\'' +
                ", players=" + players +
                '}';
    }
}
