/*
 * Holds one playlist label read by Gson from the annotated field names, plus two flags, selected
 * and visible, that are set locally. Equality, hashing and the string form use only the five
 * serialized fields, so two labels that differ only in selection or visibility compare equal.
 */
package app.ktv.model

import com.google.gson.annotations.SerializedName

/** 歌单标签相关实体 **/
class PlaylistLabel {

  @SerializedName("name")
  var name: String = ""

  @SerializedName("description")
  var description: String = ""

  @SerializedName("with_style")
  var withStyle: Int = 0

  /**
   * Nullable, so equality and hashing treat a missing map as null rather than as an empty map.
   */
  @SerializedName("extra")
  var extra: Map<String, String>? = null

  @SerializedName("title_font")
  var titleFont: PlayListTabTitleFont? = null

  var selected: Boolean = false

  var visible: Boolean = false

  constructor()

  constructor(name: String, description: String) {
    this.name = name
    this.description = description
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlaylistLabel) return false
    return name == other.name && description == other.description && withStyle == other.withStyle && extra == other.extra && titleFont == other.titleFont
  }

  override fun hashCode(): Int {
    // Gson may leave the string fields null, so they are hashed null-safely
    var result = name?.hashCode() ?: 0
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + withStyle
    result = 31 * result + (extra?.hashCode() ?: 0)
    result = 31 * result + (titleFont?.hashCode() ?: 0)
    return result
  }


  override fun toString(): String {
    return "PlaylistLabel(name=$name, description=$description, with_style=$withStyle, extra=$extra, title_font=$titleFont)"
  }

  companion object {
    /**
     * Returns the fixed key string activity_id; nothing in this class reads it.
     */
    fun getActivityIdKey(): String = "activity_id"
  }
}
