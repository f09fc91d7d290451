/*
 * Pairs two optional cover images, top and bottom, that skin a red packet; RushResultConverter
 * builds one from a TreasureBox's cover images. Its equals, hashCode and toString follow
 * data-class form after a PatchProxy check.
 */
package app.redpacket

import com.bytedance.android.live.base.model.ImageModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class RedPacketSkin(val topCover: ImageModel?, val bottomCover: ImageModel?) {


  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }


  override fun equals(other: Any?): Boolean {
    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 29786)
    if (proxyResult.isSupported) {
      return proxyResult.result as Boolean
    } else {
      if (this === other) return true
      if (other !is RedPacketSkin) return false
      if (topCover != other.topCover) return false
      if (bottomCover != other.bottomCover) return false
      return true
    }
  }


  override fun hashCode(): Int {
    val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29784)
    if (proxyResult.isSupported) {
      return proxyResult.result as Int
    } else {
      // Either cover may be null and then counts as 0; with both null the result is 31 * 0 + 0 =
      // 0, so two skins without covers hash alike and compare equal.
      var result = topCover?.hashCode() ?: 0
      result = 31 * result + (bottomCover?.hashCode() ?: 0)
      return result
    }
  }


  override fun toString(): String {
    val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29787)
    return if (proxyResult.isSupported) {
      proxyResult.result as String
    } else {
      "RedPacketSkin(topCover=" + this.topCover + ", bottomCover=" + this.bottomCover + ")"
    }
  }



}
