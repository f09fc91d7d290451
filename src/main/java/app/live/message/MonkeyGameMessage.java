package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Holds {@link MonkeyData}, decoded by {@link LinkTypeReplyDecoder}. */
public class MonkeyGameMessage {
    public static class MonkeyData {
        @SerializedName("break_record")
        public boolean breakRecord;
        @SerializedName("score")
        public long score;
        @SerializedName("popup_content")
        public String popupContent;
        @SerializedName("need_popup")
        public boolean needPopup;
    }
}
