/*
 * A user id paired with that user's int score in a room battle.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

/** Decoded by {@code _BattleScorePairInRoom_ProtoDecoder}. */
public class BattleScorePairInRoom {
    @SerializedName("user_id")
    public long userId;
    @SerializedName("score")
    public int score;
}
