/*
 * Carries one SEI payload about a song's hot value, its level and status, the user, and the level
 * 2 and level 3 thresholds, each field bound to its JSON key by SerializedName. equals, hashCode
 * and toString all cover the same seven fields, so two payloads with equal values count as equal.
 */
package app.ktv.sei

import com.google.gson.annotations.SerializedName

public class KtvSingHotSeiModel : SeiModel {
   @SerializedName("song_id")
   @JvmField
   public val songId: Long = 0L

   @SerializedName("hot")
   @JvmField
   public val hot: Long = -1L

   @SerializedName("hot_level")
   @JvmField
   public val hotLevel: Int = 0

   @SerializedName("user_id")
   @JvmField
   public val userId: Long = 0L

   @SerializedName("hot_status")
   @JvmField
   public val hotStatus: Int = 0

   @SerializedName("level2_threshold")
   @JvmField
   public val level2Threshold: Long = 0L

   @SerializedName("level3_threshold")
   @JvmField
   public val level3Threshold: Long = 0L

   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other is KtvSingHotSeiModel) {
         if (this.songId == other.songId) {
            if (this.hot == other.hot) {
               if (this.hotLevel == other.hotLevel) {
                  if (this.userId == other.userId) {
                     if (this.hotStatus == other.hotStatus) {
                        if (this.level2Threshold == other.level2Threshold) {
                           if (this.level3Threshold == other.level3Threshold) {
                              return true
                           }
                        }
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
    * Mixes the fields in declaration order with the usual 31 multiplier and lets Int overflow
    * wrap; songId 1 and hot 2 give 1 * 31 + 2 = 33 before hotLevel is added.
    */
   override fun hashCode(): Int {
      var result = this.songId.hashCode()
      result = result * 31 + this.hot.hashCode()
      result = result * 31 + this.hotLevel
      result = result * 31 + this.userId.hashCode()
      result = result * 31 + this.hotStatus
      result = result * 31 + this.level2Threshold.hashCode()
      return result * 31 + this.level3Threshold.hashCode()
   }

   override fun toString(): String {
      return "KtvSingHotSeiModel(songId=${this.songId}, hot=${this.hot}, hotLevel=${this.hotLevel}, userId=${this.userId}, hotStatus=${this.hotStatus}, level2Threshold=${this.level2Threshold}, level3Threshold=${this.level3Threshold})"
   }
}
