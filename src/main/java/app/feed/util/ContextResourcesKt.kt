/*
 * Wraps Android resource lookups for colors, drawables and strings, plus a multi-window check. The
 * helpers that take no Context resolve resources through GlobalContext or the AwemeApplication
 * instance, so callers need no Context of their own. Most functions first ask PatchProxy and
 * return the patch's result when one is supported. getGlobalColor and getResString skip that check
 * themselves, though getGlobalColor still reaches it through getColorCompat.
 */
package app.feed.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.common.util.ActivityUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.app.AwemeApplication

private var patchRedirect: ChangeQuickRedirect? = null

@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int): Int {
    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(this, colorRes), null, patchRedirect, true, 142879)
    return if (proxyResult.isSupported) {
        proxyResult.result as Int
    } else {
        ContextCompat.getColor(this, colorRes)
    }
}

fun getDrawable(@DrawableRes resId: Int): Drawable? {
    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(resId), null, patchRedirect, true, 142875)
    return if (proxyResult.isSupported) {
        proxyResult.result as Drawable?
    } else {
        // Goes through getDrawableCompat, so a patch on either function can supply the drawable.
        AwemeApplication.getApplication().getDrawableCompat(resId)
    }
}

fun Context.getDrawableCompat(@DrawableRes drawable: Int): Drawable? {
    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(this, drawable), null, patchRedirect, true, 142887)
    return if (proxyResult.isSupported) {
        proxyResult.result as Drawable?
    } else {
        ContextCompat.getDrawable(this, drawable)
    }
}

@ColorInt
fun getGlobalColor(@ColorRes colorRes: Int): Int {
    // Has no PatchProxy check of its own; the one in getColorCompat still applies.
    return GlobalContext.getContext().getColorCompat(colorRes)
}

fun formatString(@StringRes string: Int, vararg formatArgs: Any): String {
    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(string, formatArgs), null, patchRedirect, true, 142886)
    return if (proxyResult.isSupported) {
        proxyResult.result as String
    } else {
        // The spread passes each format argument separately; without it the whole array would fill
        // the first placeholder.
        GlobalContext.getContext().getString(string, *formatArgs)
    }
}

fun Context.isInMultiWindowMode(): Boolean {
    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, patchRedirect, true, 142878)
    return if (proxyResult.isSupported) {
        proxyResult.result as Boolean
    } else {
        // The SDK check comes first because Activity.isInMultiWindowMode exists only from API 24.
        // The result is false below that level or when ActivityUtils finds no activity for this
        // context.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ActivityUtils.getActivity(this)?.isInMultiWindowMode == true
    }
}

/** A string of the app's resources, read through the global context. */
fun getResString(@StringRes string: Int): String = GlobalContext.getContext().getString(string)
