/*
 * Reports screen dimensions from ResUtil according to the current orientation read from the
 * resource configuration.
 */
package app.live.danmaku.gift

import android.content.res.Configuration
import app.common.util.ResUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

private var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * In portrait the larger system dimension is returned, otherwise the smaller. For a 1080 by 2400
 * screen this gives 2400 in portrait and 1080 in landscape; getScreenShortSide mirrors this.
 */
fun getScreenLongSide(): Int {
    val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 51114)
    if (result.isSupported) {
        return result.result as Int
    }
    // Without a context this short-circuits before isPortrait, which dereferences ResUtil.context,
    // and falls to the else branch.
    return if (ResUtil.context != null && isPortrait()) {
        maxOf(ResUtil.getSystemScreenHeight(), ResUtil.getSystemScreenWidth())
    } else {
        minOf(ResUtil.getSystemScreenHeight(), ResUtil.getSystemScreenWidth())
    }
}
fun getScreenShortSide(): Int {
    val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 51115)
    if (result.isSupported) {
        return result.result as Int
    }
    return if (ResUtil.context != null && isPortrait()) {
        minOf(ResUtil.getSystemScreenHeight(), ResUtil.getSystemScreenWidth())
    } else {
        maxOf(ResUtil.getSystemScreenHeight(), ResUtil.getSystemScreenWidth())
    }
}


fun isPortrait(): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 51113)
    if (result.isSupported) {
        return result.result as Boolean
    }
    val context = ResUtil.context
    return context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}
