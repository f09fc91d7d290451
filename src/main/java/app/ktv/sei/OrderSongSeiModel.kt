/*
 * Holds an SEI payload about a song order: requesting user, anchor, avatar image, nickname and
 * song title, each bound to its JSON key by SerializedName. Unlike the other SEI payload classes
 * here, it does not implement SeiModel. Its fields are read-only with zero or null defaults, and
 * equals, hashCode and toString cover all five.
 */
package app.ktv.sei

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

public class OrderSongSeiModel {
   @SerializedName("user_id")
   @JvmField
   public val userId: Long = 0L

   @SerializedName("anchor_id")
   @JvmField
   public val anchorId: Long = 0L

   @SerializedName("avatar_thumb")
   @JvmField
   public val avatarThumb: ImageModel? = null

   @SerializedName("nickname")
   @JvmField
   public val nickname: String? = null

   @SerializedName("song_title")
   @JvmField
   public val songTitle: String? = null

   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other is OrderSongSeiModel) {
         if (this.userId == other.userId) {
            if (this.anchorId == other.anchorId) {
               if (this.avatarThumb == other.avatarThumb) {
                  if (this.nickname == other.nickname) {
                     if (this.songTitle == other.songTitle) {
                        return true
                     }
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
    * Combines userId and anchorId as Long hashes, then adds each nullable field as 0 when absent,
    * multiplying the running value by 31 at every step.
    */
   override fun hashCode(): Int {
      var result = this.userId.hashCode()
      result = result * 31 + this.anchorId.hashCode()
      result = result * 31 + (this.avatarThumb?.hashCode() ?: 0)
      result = result * 31 + (this.nickname?.hashCode() ?: 0)
      return result * 31 + (this.songTitle?.hashCode() ?: 0)
   }

   override fun toString(): String {
      return "OrderSongSeiModel(userId=${this.userId}, anchorId=${this.anchorId}, avatarThumb=${this.avatarThumb}, nickname=${this.nickname}, songTitle=${this.songTitle})"
   }
}
