/*
 * Gson model of a game round: kind, id, status, times bound to the loader and reload keys, a gift
 * limit and a free string map of extra data. gameId and gameKind start at 0 and stay 0 when the
 * JSON omits them.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class RoundInfo {
    @SerializedName("kind")
    public int kind;
    @SerializedName("round_id")
    public long roundId;
    @SerializedName("status")
    public int status;
    @SerializedName("loader")
    public long loaderTime;
    @SerializedName("reload")
    public long reloadTime;
    @SerializedName("gift_limit")
    public int giftLimit;
    @SerializedName("data")
    public Map<String, String> data;
    @SerializedName("game_id")
    public long gameId = 0;
    @SerializedName("game_kind")
    public int gameKind = 0;
}
