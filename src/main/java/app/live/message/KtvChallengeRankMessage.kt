/*
 * Carries a KTV challenge ranking: the singer's id, nickname and avatar, plus a list of RankUser
 * entries. Each level has its own PatchProxy check in toString, so a Robust patch can replace the
 * whole text or only the printed user list. Without a patch, the singer fields are printed first,
 * followed by each user's own toString inside brackets.
 */
package app.live.message

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.ui.api.ProtoMessage
import live.util2.LiveUtils
import message.type.MessageType

class KtvChallengeRankMessage : BaseMessage(), ProtoMessage {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * One ranked user with id, nickname, score and three avatar sizes; its toString prints them in
   * braces and forms the pieces of the outer user-list text.
   */
  class RankUser : ProtoMessage {

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80652)
      if (result.isSupported) {
        return result.result as String
      }
      return LiveUtils.startBuilder("{user_id=")
        .append(user_id)
        .append(", nickname=")
        .append(nickname)
        .append(", score=")
        .append(score)
        .append(", avatar_thumb=")
        .append(avatar_thumb)
        .append(", avatar_medium=")
        .append(avatar_medium)
        .append(", avatar_large=")
        .append(avatar_large)
        .append('}')
        .toString()
    }

    @SerializedName("user_id")
    var user_id = 0L

    @SerializedName("score")
    var score = 0L

    @SerializedName("avatar_thumb")
    var avatar_thumb: ImageModel? = null

    @SerializedName("avatar_medium")
    var avatar_medium: ImageModel? = null

    @SerializedName("avatar_large")
    var avatar_large: ImageModel? = null

    @SerializedName("nickname")
    var nickname = ""
  }

  /**
   * Nullable with a -1 default, so it stays -1 when the key is absent but can become null if the
   * payload holds an explicit null.
   */
  @SerializedName("singer_id")
  var singer_id: Long? = -1L

  @SerializedName("singer_nickname")
  var singer_nickname: String? = ""

  @SerializedName("singer_avatar_thumb")
  var singer_avatar_thumb: ImageModel? = null

  @SerializedName("user_list")
  var users: List<RankUser>? = null

  init {
    this.type = MessageType.KTV_CHALLENGE_RANK_MESSAGE
  }

  override fun toString(): String {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80654)
    if (result.isSupported) {
      return result.result as String
    }
    val builder = LiveUtils.startBuilder("singer_id=")
      .append(singer_id)
      .append(", singer_nickname=")
      .append(singer_nickname)
      .append(", singer_avatar_thumb=")
      .append(singer_avatar_thumb)
      .append(" + user_list=")
    // A second PatchProxy check, under its own id, lets a patch replace only the user-list text,
    // while the singer part above is still built here.
    val usersResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80653)
    val usersText: String
    if (usersResult.isSupported) {
      usersText = usersResult.result as String
    } else {
      // Users are written one after another inside brackets, without separators
      val stringBuilder = StringBuilder("[")
      // A null users list skips the loop, so the text becomes "[]", the same as for an empty list.
      users?.forEach { user -> stringBuilder.append(user.toString()) }
      usersText = stringBuilder.append("]").toString()
    }
    return builder.append(usersText).toString()
  }
}
