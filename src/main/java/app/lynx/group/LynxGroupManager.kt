/*
 * Supplies the f assigned to an h's d property, built by the configured GroupFactory or by the
 * default f constructor. Instances are kept in a map held by the singleton and keyed by business
 * type, but only when the url has a business_type query parameter. Otherwise each call builds a
 * new one named "unspecified-<containerId>".
 */
package app.lynx.group

import android.net.Uri
import app.lynx.card.LynxConfigHolder
import g.r.f.f
import g.r.f.h

object LynxGroupManager {
  private val groups = mutableMapOf<String, f>()
  /**
   * The factory result wins. A missing factory, or a null result from it, falls back to
   * f(businessType, containerId).
   */
  fun getLynxGroup(businessType: String?, containerId: Array<String>?, isPreload: Boolean, enableCanvas: Boolean): f {
    val group = LynxConfigHolder.lynxConfig.groupFactory?.createGroup(businessType, containerId, isPreload, enableCanvas)
    if (group != null) return group
    return f(businessType, containerId)
  }
  fun h.setupLynxGroup(url: String, containerId: String, enableCanvas: Boolean) {
    val (businessType, matched) = if (url.isBlank()) {
      "unspecified-$containerId" to false
    } else {
      // "page?business_type=shop" yields "shop" and matched = true. A url without that parameter
      // yields "unspecified-<containerId>" and matched = false.
      val businessType = Uri.parse(url)?.getQueryParameter("business_type")
      if (businessType == null) {
        "unspecified-$containerId" to false
      } else {
        businessType to true
      }
    }

    // Groups are cached only when the url names its business type
    this.d = if (matched) {
      groups.getOrPut(businessType) {
        getLynxGroup(businessType, null, isPreload = false, enableCanvas = enableCanvas)
      }
    } else {
      getLynxGroup(businessType, null, isPreload = false, enableCanvas = enableCanvas)
    }
  }
}
