/*
 * Per-user battle score parsed by Gson: the raw score, its grade, optional relative and blurred
 * display texts, rank and several flags. Its only method is toString, which consults PatchProxy
 * first and otherwise builds a one-line debug string from the fields.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BattleScorePair {

    /**
     * Static slot passed to the PatchProxy call in toString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("user_id")
    public long userId;
    @SerializedName("score")
    public int score;
    @SerializedName("grade")
    public BattleStarActivityGrade grade;
    @SerializedName("score_relative")
    public boolean scoreRelative;
    @SerializedName("score_relative_text")
    public String scoreRelativeText;
    @SerializedName("is_large_pk_score")
    public boolean isLargePkScore;
    @SerializedName("score_blur_text")
    public String scoreText;
    @SerializedName("room_like_trigger")
    public boolean roomLikeTrigger;
    @SerializedName("battle_rank")
    public int battleRank;
    @SerializedName("new_score_open")
    public boolean newScoreOpen;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89053);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The two text fields are wrapped in single quotes, so a null prints as 'null' and an
        // empty string as '', which tells the two cases apart in logs.
        return "BattleScorePair{" + "userId=" + userId + ", score=" + score + ", grade=" + grade + ", scoreRelative="
                + scoreRelative + ", scoreRelativeText='" + scoreRelativeText + '\''
                + ", isHugeRewardPk=" + isLargePkScore + ", scoreText='" + scoreText + '\''
                + ", roomLikeTrigger=" + roomLikeTrigger + ", battleRank=" + battleRank + '}';
    }
}
