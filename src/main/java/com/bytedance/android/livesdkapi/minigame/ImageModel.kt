/*
 * Wraps the url_list array of an image as a nullable list of strings, filled by Gson through the
 * SerializedName key. equals, hashCode and toString first try PatchProxy with their method ids and
 * otherwise depend on mUrls alone. Two instances are therefore equal exactly when their lists are
 * equal element by element, and a null list hashes to 0.
 */
package com.bytedance.android.livesdkapi.minigame

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

@Keep
public data class ImageModel(
  @SerializedName("url_list") public var mUrls: List<String>? = null
) : Serializable {
  override fun equals(other: Any?): Boolean {
    val patchProxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 89928)
    if (patchProxy.isSupported) {
      return patchProxy.result as Boolean
    }
    if (this === other) {
      return true
    }
    // Any other type, including null, is unequal here, and the smart cast below lets other.mUrls
    // be read directly.
    if (other !is ImageModel) {
      return false
    }
    return this.mUrls == other.mUrls
  }

  override fun hashCode(): Int {
    val patchProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 89927)
    return if (patchProxy.isSupported) {
      patchProxy.result as Int
    } else mUrls.hashCode()
  }

  override fun toString(): String {
    val patchProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 89930)
    if (patchProxy.isSupported) {
      return patchProxy.result as String
    }
    return "ImageModel(mUrls=" + this.mUrls + ")"
  }

  public companion object {
    @JvmField public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
