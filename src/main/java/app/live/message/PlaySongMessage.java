package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Holds {@link PausePlaySongContent}, decoded by {@link NumericValueDecoder}. */
public class PlaySongMessage {
    public static class PausePlaySongContent {
        @SerializedName("singer_id")
        public long singerId;
        @SerializedName("from_user_id")
        public long fromUserId;
        @SerializedName("action_type")
        public int actionType;
        @SerializedName("song_id")
        public long songId;
    }
}
