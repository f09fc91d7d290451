/*
 * Gson-mapped ranking entry with position, integer score, avatar and user id.
 */
package app.live.ranking.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class RankUser {


    @SerializedName("rank")
    public int rank;

    @SerializedName("score")
    public int score;

    @SerializedName("user_avatar")
    public ImageModel userAvatar;

    @SerializedName("user_id")
    public long userId;
}
