/*
 * Gson-mapped record of the unlocked role ids and the last chosen id; DEFAULT_CHARACTER, which is
 * -1, marks that nothing is chosen.
 */
package app.vs.danmaku.character

import com.google.gson.annotations.SerializedName

class CharacterDanmuConfig constructor(
    @SerializedName("unlockCharacters")
    val mUnlockCharacters: MutableSet<Long>,
    @SerializedName("lastSelectCharacter")
    var lastSelectCharacter: Long,
) {
  companion object {
    const val DEFAULT_CHARACTER = -1L
  }
}
