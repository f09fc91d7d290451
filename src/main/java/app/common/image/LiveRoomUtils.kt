/*
 * Gives fixed banner answers for the live room: whatever the caller passes, the banner is shown,
 * its name is shown, and the layout is never multi-banner.
 */
package app.common.image

import com.meituan.robust.ChangeQuickRedirect

object LiveRoomUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    const val BANNER_STATUS_FOLDED = 0
    const val BANNER_STATUS_SHOWN = 1

    @JvmStatic
    fun getBannerStatus(isAnchor: Boolean): Int = BANNER_STATUS_SHOWN

    @JvmStatic
    fun shouldShowBannerName(isAnchor: Boolean): Boolean = true

    @JvmStatic
    fun isMultiBannerLayout(): Boolean = false
}
