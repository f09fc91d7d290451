package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Holds {@link SwitchSceneContent}, decoded by {@link StreamStatusDecoder}. */
public class SwitchSceneMessage {
    public static class SwitchSceneContent {
        @SerializedName("target_mode")
        public int targetMode;
    }
}
