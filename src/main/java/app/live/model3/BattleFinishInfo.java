/*
 * Gson-mapped result of a finished battle: per-user info and grade changes keyed by Long user id,
 * settings, score pairs, end reason, operational play, and the cut-short prompt, toast and win
 * flag.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class BattleFinishInfo {

    @SerializedName("user_infos")
    public Map<Long, BattleUserInfo> userInfos;

    /**
     * Typed BattleSetting here, while BattleDetail reads the same key as BattleSettingInRoom.
     */
    @SerializedName("battle_settings")
    public BattleSetting battleSettings;

    @SerializedName("battle_scores")
    public List<BattleScorePairInRoom> battleScores;

    @SerializedName("grade_changes")
    public Map<Long, GradeChange> gradeChanges;

    @SerializedName("end_reason")
    public int endReason;

    @SerializedName("operational_play")
    public PlayMatchInfo operationalPlay;

    @SerializedName("cut_short_prompt")
    public String cutShortPrompt;

    @SerializedName("cut_short_toast")
    public String cutShortToast;

    @SerializedName("cut_short_win")
    public boolean cutShortWin;
}
