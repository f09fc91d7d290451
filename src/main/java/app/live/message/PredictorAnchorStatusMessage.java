/*
 * Gson-mapped status message listing prediction quizzes, each PredictorQuiz holding ids, a title,
 * options as a single string, a status, a countdown and the winning option.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

import java.util.List;

public class PredictorAnchorStatusMessage extends BaseMessage {
    public PredictorAnchorStatusMessage() {
        this.type = MessageType.PREDICTOR_ANCHOR_STATUS_MESSAGE;
    }

    @SerializedName("items")
    public List<PredictorQuiz> items = null;

    /**
     * Field defaults hold when a key is missing from the JSON: empty strings for text, -1 for
     * quizStatus and winOption, and 0 for countdownTime.
     */
    public static class PredictorQuiz {
        @SerializedName("quiz_id")
        public String quizId = "";
        @SerializedName("quiz_title")
        public String quizTitle = "";
        @SerializedName("options")
        public String options = "";
        @SerializedName("quiz_status")
        public int quizStatus = -1;
        @SerializedName("countdown_time")
        public long countdownTime = 0;
        @SerializedName("win_option")
        public long winOption = -1;
        @SerializedName("template_id")
        public String templateId = "";
        @SerializedName("fail_reason")
        public String failReason = "";
        @SerializedName("create_time")
        public String createTime = "";
    }
}
