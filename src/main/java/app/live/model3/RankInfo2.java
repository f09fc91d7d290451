/*
 * One ranking row: a User with score, rank and a separate grade_buff_score, all held as long.
 */
package app.live.model3;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

public class RankInfo2 {
    @SerializedName("user")
    public User user;

    @SerializedName("score")
    public long score;

    @SerializedName("rank")
    public long rank;

    @SerializedName("grade_buff_score")
    public long gradeBuffScore;
}
