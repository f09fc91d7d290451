package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Holds {@link StringPair}, decoded by {@link StringPairDecoder}. */
public class StringPairContainer {
    public static class StringPair {
        @SerializedName("first")
        public String first;
        @SerializedName("second")
        public String second;
    }
}
