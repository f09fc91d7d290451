/*
 * Carries a play session's member list, total count and id, and sets the play-together
 * audience-changed type when created. toString first lets an installed Robust patch supply its
 * result through PatchProxy, and otherwise prints the fields itself.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.ui.api.ProtoMessage
import live.util2.LiveUtils
import message.type.MessageType

class GamePlayTeamStatusMessage : BaseMessage(), ProtoMessage {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  @SerializedName("member_list")
  var memberList: List<Any>? = null

  @SerializedName("total_num")
  var totalNum = 0

  @SerializedName("play_id")
  var playId: Long = 0

  init {
    this.type = MessageType.PLAY_TOGETHER_AUDIENCE_CHANGED_MESSAGE
  }

  override fun toString(): String {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80640)
    if (result.isSupported) {
      return result.result as String
    }
    // Only the list size is printed, not its items; a null memberList prints as "null".
    return LiveUtils.startBuilder("GamePlayTeamStatusMessage(memberList=")
      .append(memberList?.size)
      .append(", totalNum=")
      .append(totalNum)
      .append(", playId=")
      .append(playId)
      .append(')')
      .toString()
  }
}
