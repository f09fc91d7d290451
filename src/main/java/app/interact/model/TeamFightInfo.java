/*
 * Holds the state of a team fight, filled either by Gson from JSON or by TeamFightInfoDecoder from
 * protobuf, and answers questions about its teams and players. The timing helpers combine
 * startTime, duration and the punish window with currentTimeMs. The player lookups flatten or scan
 * teamInfos, and getPlayerById walks the list built by getAllPlayers. Team lookups match on
 * TeamInfo.teamId, except hasBothTeamsPlayers, which checks the first two list positions. Every
 * method except the two timing helpers first checks a hot-patch hook.
 */
package app.interact.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class TeamFightInfo {
    /**
     * Static field passed to each PatchProxy.proxy call in this class; a patch installed through
     * it can replace the result of those methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 满贯id
     */
    @SerializedName("teamfight_id")
    public long teamfightId;
    /**
     * 满贯id 字符串版本
     */
    @SerializedName("teamfight_id_str")
	public String teamfightIdStr;
    /**
     * 满贯类型
     */
    @SerializedName("type")
    public int type;
    /**
     * 满贯状态
     */
    @SerializedName("status")
    public int status;
    /**
     * 开始时间
     */
    @SerializedName("start_time")
    public long startTime;
    /**
     * 满贯持续时间
     */
    @SerializedName("duration")
    public long duration;
    /**
     * 惩罚时间开始时间
     */
    @SerializedName("punish_start_time")
    public long punishStartTime;
    /**
     * 惩罚持续时间
     */
    @SerializedName("punish_duration")
    public long punishDuration;
    /**
     * 团队信息列表
     */
    @SerializedName("team_infos")
    public List<TeamInfo> teamInfos;
    /**
     * * 满贯结果
     */
    @SerializedName("win_team_id")
    public int winTeamId;
    /**
     * 当前时间
     */
    @SerializedName("current_time_ms")
    public long currentTimeMs;

    /**
     * PK条样式
     */
    @SerializedName("pk_bar_style")
    public int pkBarStyle;

    /**
     * currentTimeMs is divided by 1000, so startTime and duration are treated as seconds. For
     * example, startTime 1000, duration 300 and currentTimeMs 1150000 give 1000 + 300 - 1150 =
     * 150. The integer division drops leftover milliseconds, and the result goes negative once the
     * end has passed.
     */
    public long getRemainingTime() {
        return startTime + duration - currentTimeMs / 1000;
    }

    /**
     * Same arithmetic for the punish window: punishStartTime 1300, punishDuration 60 and
     * currentTimeMs 1310500 give 1300 + 60 - 1310 = 50.
     */
    public long getPunishRemainingTime() {
        return punishStartTime + punishDuration - currentTimeMs / 1000;
    }

    public boolean hasBothTeamsPlayers() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39041);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Needs at least two entries; a null list or only one team gives false.
        if (teamInfos != null && teamInfos.size() > 1) {
            // Positions 0 and 1 are checked by index, not by teamId, and any entries after the
            // second are ignored.
            return teamInfos.get(0).hasPlayers() && teamInfos.get(1).hasPlayers();
        }
        return false;
    }

    public List<FightPlayer> getAllPlayers() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39043);
        if (proxyResult.isSupported) {
            return (List<FightPlayer>) proxyResult.result;
        }
        // Always a new list, empty when there are no teams; adding to or removing from it leaves
        // teamInfos unchanged, though the FightPlayer objects are shared.
        List<FightPlayer> result = new ArrayList<>();
        if (teamInfos == null || teamInfos.isEmpty()) {
            return result;
        }
        for (TeamInfo teamInfo : teamInfos) {
            // Null teams and teams with a null player list are skipped; players come out in team
            // order, then in their order within each team.
            if (teamInfo != null && teamInfo.players != null) {
                result.addAll(teamInfo.players);
            }
        }
        return result;
    }

    public FightPlayer getPlayerById(long uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(uid)}, this, changeQuickRedirect, false,
                39040);
        if (proxyResult.isSupported) {
            return (FightPlayer) proxyResult.result;
        }
        // Scans the flattened list, so if a uid appears in two teams the one in the earlier team
        // wins; null when nobody matches.
        for (FightPlayer player : getAllPlayers()) {
            if (player != null && player.userId == uid) {
                return player;
            }
        }
        return null;
    }

    public int getTeamIdOfPlayer(long userId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(userId)}, this, changeQuickRedirect,
                false, 39045);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // 0 is the not-found value, returned for a missing or empty list and when no team holds
        // the uid.
        if (teamInfos == null || teamInfos.isEmpty()) {
            return 0;
        }
        for (TeamInfo teamInfo : teamInfos) {
            if (teamInfo != null && teamInfo.getPlayerById(userId) != null) {
                // teamId is a long and is narrowed to int here.
                return (int) teamInfo.teamId;
            }
        }
        return 0;
    }

    /**
     * Gets TeamInfo where teamId equals to 1
     */
    public TeamInfo getFirstTeam() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39044);
        if (proxyResult.isSupported) {
            return (TeamInfo) proxyResult.result;
        }
        // The match is by teamId, so the team with id 1 is found wherever it sits in the list;
        // null entries are skipped and null is returned when none matches.
        if (teamInfos != null && !teamInfos.isEmpty()) {
            for (TeamInfo teamInfo : teamInfos) {
                if (teamInfo != null && teamInfo.teamId == 1) {
                    return teamInfo;
                }
            }
        }
        return null;
    }

    /**
     * Gets TeamInfo where teamId equals to 2
     */
    public TeamInfo getSecondTeam() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39046);
        if (proxyResult.isSupported) {
            return (TeamInfo) proxyResult.result;
        }
        if (teamInfos != null && !teamInfos.isEmpty()) {
            for (TeamInfo teamInfo : teamInfos) {
                // Same scan as getFirstTeam, matching teamId 2 instead.
                if (teamInfo != null && teamInfo.teamId == 2) {
                    return teamInfo;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39042);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // teamInfos prints through List.toString, which calls each TeamInfo.toString;
        // teamfightIdStr is left out.
        return "TeamFightInfo{" +
                " id=" + teamfightId +
                ", type=" + type +
                ", status=" + status +
                ", startTime=" + startTime +
                ", duration=" + duration +
                ", punishStartTime=" + punishStartTime +
                ", punishDuration=" + punishDuration +
                ", teamInfos=" + teamInfos +
                ", winTeamId=" + winTeamId +
                ", pkBar=" + pkBarStyle +
                ", currentTime=" + currentTimeMs +
                '}';
    }
}
