/*
 * Gson model holding a quiz's status, its id and its list of BetOption entries.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizData {
    @SerializedName("status")
    public long status;

    @SerializedName("quiz_id")
    public long quizId;

    @SerializedName("options")
    public List<BetOption> options;
}
