/*
 * Holds the SEI payload naming the strongest supporter: anchor id, avatar image, nickname and song
 * title, each bound to its JSON key. equals, hashCode and toString share these four fields, and
 * avatarThumb is compared through ImageModel's own equals.
 */
package app.ktv.sei

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

public class KtvStrongestSupportSeiModel : SeiModel {
   @SerializedName("anchor_id")
   @JvmField
   public var anchorId: Long = 0L

   @SerializedName("avatar_thumb")
   @JvmField
   public var avatarThumb: ImageModel? = null

   @SerializedName("nickname")
   @JvmField
   public var nickname: String? = null

   @SerializedName("song_title")
   @JvmField
   public var songTitle: String? = null

   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other is KtvStrongestSupportSeiModel) {
         if (this.anchorId == other.anchorId) {
            if (this.avatarThumb == other.avatarThumb) {
               if (this.nickname == other.nickname) {
                  if (this.songTitle == other.songTitle) {
                     return true
                  }
               }
            }
         }

         return false
      } else {
         return false
      }
   }

   /**
    * Nullable fields contribute 0. Every field is a var, so changing one after the object is
    * stored in a hash-based set or map leaves it under a stale hash.
    */
   override fun hashCode(): Int {
      var result = this.anchorId.hashCode()
      result = result * 31 + (this.avatarThumb?.hashCode() ?: 0)
      result = result * 31 + (this.nickname?.hashCode() ?: 0)
      return result * 31 + (this.songTitle?.hashCode() ?: 0)
   }

   override fun toString(): String {
      return "KtvStrongestSupportSeiModel(anchorId=${this.anchorId}, avatarThumb=${this.avatarThumb}, nickname=${this.nickname}, songTitle=${this.songTitle})"
   }
}
