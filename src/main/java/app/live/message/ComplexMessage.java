/*
 * Gson model pairing a text with an invite item under "range" and a game switch info under "item",
 * both from GameInviteModels.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Decoded by {@link ComplexMessageDecoder}. */
public class ComplexMessage extends BaseMessage {
    @SerializedName("range")
    public GameInviteModels.InviteItem range;
    @SerializedName("text")
    public String text;
    @SerializedName("item")
    public GameInviteModels.GameSwitchInfo item;
}
