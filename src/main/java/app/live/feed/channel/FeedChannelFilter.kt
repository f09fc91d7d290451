/*
 * Decides whether a feed channel name is a city channel or a follow channel by exact membership in
 * fixed name lists. When changeQuickRedirect is set, each check first lets PatchProxy supply the
 * answer.
 */
package app.live.feed.channel

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object FeedChannelFilter {

    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * These lists are public mutable vars, so which names count can change at runtime. contains()
     * is an exact, case-sensitive match.
     */
    var FOLLOW_CHANNELS = mutableListOf(
      "homepage_follow",
      "push",
      "drawer_follow",
      "moment",
      "homepage_moment",
      "drawer_moment",
      "homepage_follow_ecom"
  )

  var CITY_CHANNELS = mutableListOf("homepage_fresh", "drawer_city", "city", "drawer_fresh")

  var GOODS_CHANNELS = mutableListOf("goods", "drawer_goods")

  fun isCityChannel(channel: String?, subChannel: String?) : Boolean {
    val redirector = changeQuickRedirect
    if (redirector != null) {
      val localResult = PatchProxy.proxy(arrayOf<Any?>(channel, subChannel), this, redirector, false, 59291)
      if (localResult.isSupported) {
        return localResult.result as Boolean
      }
    }

    // A null or empty channel returns false before any lookup. For example, "drawer_city" returns
    // true and "Drawer_City" returns false.
    if (TextUtils.isEmpty(channel)) {
      return false
    } else if (!CITY_CHANNELS.contains(channel)) {
      return false
    }
    return true
  }

  fun isFollowChannel(channel: String?, subChannel: String?): Boolean {
    val redirector = changeQuickRedirect
    if (redirector != null) {
      val localResult = PatchProxy.proxy(arrayOf<Any?>(channel, subChannel), this, redirector, false, 59295)
      if (localResult.isSupported) {
        return localResult.result as Boolean
      }
    }
    if (TextUtils.isEmpty(channel)) {
      return false
    } else if (!FOLLOW_CHANNELS.contains(channel)) {
      return false
    }
    return true
  }
}
