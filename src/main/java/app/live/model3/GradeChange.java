/*
 * Holds a grade change as star and score longs; BattleUserInfo and BattleFinishInfo use it.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

/**
 * 段位变化
 */
public class GradeChange {

    @SerializedName("star")
    public long star;

    @SerializedName("score")
    public long score;
}
