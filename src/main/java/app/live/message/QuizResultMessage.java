/*
 * Gson-mapped message holding a TaskRewardInfo under quiz_result, given the QUIZ_RESULT_MESSAGE
 * type when constructed.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

/**
 * 答题结束返回消息
 */
public class QuizResultMessage extends BaseMessage {

  @SerializedName("quiz_result")
  public TaskRewardInfo quizResult;

  public QuizResultMessage() {
    this.type = MessageType.QUIZ_RESULT_MESSAGE;
  }
}
