/*
 * Holds one user's entry in a ranking as public fields that Gson fills from the JSON keys named in
 * each SerializedName annotation, with no logic of its own.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

public class RankUserItem {

    @SerializedName("id")
    public long id;

    @SerializedName("timestamp")
    public int timestamp;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatar_url")
    public String avatarUrl;

    @SerializedName("user")
    public User user;

    /**
     * Typed as a String, unlike the long score field further down.
     */
    @SerializedName("exactly_score")
    public String exactlyScore;

    @SerializedName("rank")
    public long rank;

    @SerializedName("delta")
    public long delta;

    @SerializedName("score")
    public long score;

    @SerializedName("score_description")
    public String scoreDescription;

    @SerializedName("is_hidden")
    public boolean isHidden;
}
