package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Holds {@link InviteGameInfo}, decoded by {@link TextValueDecoder}. */
public class InviteGameMessage {
    public static class InviteGameInfo {
        @SerializedName("text")
        public String text;
    }
}
