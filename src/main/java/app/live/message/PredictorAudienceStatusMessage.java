/*
 * Models an audience-side quiz status message as a list of Quiz entries read under their Gson
 * names. The constructor sets the message type. Each Quiz starts with empty strings, a countdown
 * of 0 and -1 for status, winning option, bet option and end time. Because Quiz has a no-argument
 * constructor, Gson keeps these initial values for any field the JSON leaves out.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import message.type.MessageType;

/**
 * 竞猜玩法 观众消息
 */
public class PredictorAudienceStatusMessage extends BaseMessage {
        /**
         * 竞猜列表
         */
        @SerializedName("quiz_list")
        public List<Quiz> quizList = null;

    /**
     * Only the type is set here; quizList keeps its null initial value until something assigns it.
     */
    public PredictorAudienceStatusMessage() {
        type = MessageType.PREDICTOR_AUDIENCE_STATUS_MESSAGE;
    }

    /**
     * Declared static, so a Quiz can be created without an enclosing message instance.
     */
    public static class Quiz {

        /**
         * 竞猜id
         */
        @SerializedName("quiz_id")
        public String quizId = "";

        /**
         * 竞猜标题
         */
        @SerializedName("title")
        public String title = "";

        /**
         * 选项
         */
        @SerializedName("options")
        public String options = "";

        /**
         * 竞猜状态
         */
        @SerializedName("quiz_status")
        public int quizStatus = -1;

        /**
         * 剩余时间
         */
        @SerializedName("countdown_time")
        public long countdownTime = 0;

        /**
         * 获胜选项
         */
        @SerializedName("win_option")
        public long winOption = -1;

        /**
         * 下注选项
         */
        @SerializedName("bet_option")
        public long betOption = -1;

        /**
         * 收益
         */
        @SerializedName("gain")
        public String gain = "";

        /**
         * 竞猜模板
         */
        @SerializedName("template_id")
        public String templateId = "";

        /**
         * 结束时间
         */
        @SerializedName("absolute_end_time")
        public long absoluteEndTime = -1;


    }
}
