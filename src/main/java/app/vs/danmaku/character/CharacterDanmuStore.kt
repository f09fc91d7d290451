/*
 * Persists one CharacterDanmuConfig for each room and user as JSON in a shared-preferences file,
 * keyed by roomId and the current user id. Every read parses the stored string again, and
 * unlockAndSelect reads, changes and rewrites the whole record.
 */
package app.vs.danmaku.character

import android.text.TextUtils
import app.live.prefs.SharedPrefHelper
import app.common.util.ResUtil
import app.core.ServiceLocator
import app.episode.model.CommentRole
import com.bytedance.android.live.user.IUserService
import appnav.GsonHelper

class CharacterDanmuStore constructor(val roomId: Long) {
  lateinit var mCurrentRoomCharacterKey: String
  lateinit var spHelper: SharedPrefHelper

  init {
    val userService = ServiceLocator.getService(IUserService::class.java)
    val userId = userService?.user()?.currentUserId ?: 0L
    // For example, room 42 with no user service or user gives "42_0", so logged-out viewers share
    // one record per room.
    mCurrentRoomCharacterKey = "${roomId}_${userId}"
    spHelper = SharedPrefHelper.from(ResUtil.context, "vsCharacterDanmuConfig")
  }

  fun findRole(roleList: List<CommentRole>): CommentRole? {
    val config = loadConfig()
    return roleList.find { it.mRoleId == config.lastSelectCharacter }
  }

  fun loadConfig(): CharacterDanmuConfig {
    val config = spHelper.getString(mCurrentRoomCharacterKey, "")
    // When nothing is stored, the result is an empty unlocked set with DEFAULT_CHARACTER as the
    // last choice.
    return if (TextUtils.isEmpty(config)) {
      CharacterDanmuConfig(mutableSetOf(), CharacterDanmuConfig.DEFAULT_CHARACTER)
    } else {
      GsonHelper.gson.fromJson(config, CharacterDanmuConfig::class.java)
    }
  }

  fun unlockAndSelect(selectedCharacterId: Long) {
    val danmuConfig = loadConfig()
    danmuConfig.lastSelectCharacter = selectedCharacterId
    // Adding to a set ignores duplicates; cancelling also adds DEFAULT_CHARACTER here.
    danmuConfig.mUnlockCharacters.add(selectedCharacterId)
    spHelper.putString(mCurrentRoomCharacterKey, GsonHelper.gson.toJson(danmuConfig))

  }
}
