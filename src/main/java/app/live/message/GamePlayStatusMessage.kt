/*
 * Carries a play session's status, its id and a toast text, and sets the play-together
 * status-changed type when created. toString first lets an installed Robust patch supply its
 * result through PatchProxy, and otherwise builds the text from the three fields.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.ui.api.ProtoMessage
import live.util2.LiveUtils
import message.type.MessageType

class GamePlayStatusMessage : BaseMessage(), ProtoMessage {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  @SerializedName("status")
  var status = 0

  @SerializedName("play_id")
  var playId: Long = 0

  /**
   * A val with an empty default, so Kotlin code cannot reassign it after construction.
   */
  @SerializedName("audit_deny_toast")
  val auditDenyToast = ""

  init {
    this.type = MessageType.PLAY_TOGETHER_SERVICE_STATUS_CHANGED_MESSAGE
  }

  override fun toString(): String {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80639)
    if (result.isSupported) {
      return result.result as String
    }
    return LiveUtils.startBuilder("GamePlayStatusMessage(status=")
      .append(status)
      .append(", playId=")
      .append(playId)
      .append(", auditDenyToast='")
      .append(auditDenyToast)
      .append("')")
      .toString()
  }
}
