/*
 * Per-user battle data: brief user, grade, grade change, activity entry, consecutive record, tags,
 * a coach score kept as a string, and int pk result and role. BattleDetail and BattleFinishInfo
 * map these by Long user id.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BattleUserInfo {

    @SerializedName("user")
    public UserBrief user;

    @SerializedName("grade")
    public BattleStarActivityGrade grade;

    @SerializedName("grade_change")
    public GradeChange gradeChange;

    @SerializedName("activity_user")
    public ActivityUser activityUser;

    @SerializedName("consecutive_record")
    public ConsecutiveRecord consecutiveRecord;

    @SerializedName("tags")
    public List<TagInfo> tags;

    @SerializedName("team_coach_score")
    public String teamCoachScore;

    @SerializedName("pk_result")
    public int pkResult;

    @SerializedName("pk_role")
    public int pkRole;
}
