/*
 * Holds the swipe-left hint image URL, built by LiveUtils.concat from a scheme, a host and a path
 * when the object is first initialized.
 */
package app.live.vs.listener

import com.meituan.robust.ChangeQuickRedirect
import live.util2.LiveUtils

object SwipeHintResources {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    var swipeLeftUrl = LiveUtils.concat("http://","media-cdn.example","/obj/live-android/swipe_left.webp")
}
