/*
 * Carries the live state of a KTV challenge: its id, current and target score, countdown, target
 * and added duration, and a status code. It sets the challenge-status type when created. toString
 * lets a PatchProxy patch answer first, and otherwise prints the fields in one line.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.ui.api.ProtoMessage
import live.util2.LiveUtils
import message.type.MessageType

class KtvChallengeStatusMessage : BaseMessage(), ProtoMessage {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  @SerializedName("challenge_id")
  var challengeId = 0L

  @SerializedName("current_score")
  var currentScore = 0L

  @SerializedName("target_score")
  var targetScore = 0L

  @SerializedName("countdown_second")
  var countdownSecond = 0L

  @SerializedName("target_duration_second")
  var targetDurationSecond = 0L

  @SerializedName("increment_duration_second")
  var incrementDurationSecond = 0L

  /**
   * Unlike the other fields, which default to 0, status starts at -1, so a message without a
   * status differs from one whose status is 0.
   */
  @SerializedName("status")
  var status: Long = -1L

  init {
    this.type = MessageType.KTV_CHALLENGE_STATUS_MESSAGE
  }

  override fun toString(): String {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80655)
    if (result.isSupported) {
      return result.result as String
    }
    // Some labels differ from the field names: countdownSecond prints as countdown and
    // incrementDurationSecond as duration_increment.
    return LiveUtils.startBuilder("{challengeId=")
      .append(challengeId)
      .append(", status=")
      .append(status)
      .append(", current_score=")
      .append(currentScore)
      .append("}, target_score=")
      .append(targetScore)
      .append(", countdown=")
      .append(countdownSecond)
      .append(", target_duration=")
      .append(targetDurationSecond)
      .append(", duration_increment=")
      .append(incrementDurationSecond)
      .toString()
  }
}
