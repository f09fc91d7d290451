/*
 * A message typed as a quiz change, carrying a list of quiz data read from the JSON key
 * quiz_change_data.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import message.type.MessageType;

/**
 * The type is set in the constructor; the list stays null when the JSON has no such key.
 */
public class QuizChangeMessage extends BaseMessage {

    public QuizChangeMessage() {
        type = MessageType.QUIZ_CHANGE_MESSAGE;
    }

    @SerializedName("quiz_change_data")
    public List<QuizData> quizChangeData;
}
