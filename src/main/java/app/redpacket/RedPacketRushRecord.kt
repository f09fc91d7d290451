/*
 * Holds one user's rush outcome: the user, an optional reward image and a reward quantity string.
 * Its equals, hashCode and toString are written out by hand in data-class form, and each asks
 * PatchProxy first before falling back to the field-by-field body.
 */
package app.redpacket

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class RedPacketRushRecord(
  val user: User,
  val rewardImage: ImageModel?,
  val rewardQuantity: String
 
) {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }



  override fun equals(other: Any?): Boolean {
    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 29776)
    if (proxyResult.isSupported) {
      return proxyResult.result as Boolean
    } else {
      if (this === other) return true
      if (other !is RedPacketRushRecord) return false
      // Fields compare with ==, so a null rewardImage equals only another null rewardImage.
      if (user != other.user) return false
      if (rewardImage != other.rewardImage) return false
      if (rewardQuantity != other.rewardQuantity) return false
      return true
    }
  }


  override fun hashCode(): Int {
    val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29775)
    if (proxyResult.isSupported) {
      return proxyResult.result as Int
    } else {
      var result = user.hashCode()
      // A null rewardImage contributes 0, so hashing does not throw; the 31 multiplier folds the
      // fields in the same order that equals checks them.
      result = 31 * result + (rewardImage?.hashCode() ?: 0)
      result = 31 * result + rewardQuantity.hashCode()
      return result
    }
  }


  override fun toString(): String {
    val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29778)
    return if (proxyResult.isSupported) {
      proxyResult.result as String
    } else {
      "RedPacketRushRecord(user=" + this.user + ", rewardImage=" + this.rewardImage + ", rewardQuantity=" + this.rewardQuantity + ")"
    }
  }



}
