package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Holds {@link MigrateToPlayContent}, decoded by {@link StringValueDecoder}. */
public class MigrateToPlayMessage {
    public static class MigrateToPlayContent {
        @SerializedName("value")
        public String value;
    }
}
