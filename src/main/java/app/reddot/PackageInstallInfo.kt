/*
 * Reads the app's install time and last-update time from the package manager. It treats the app as
 * freshly installed when the two times match, meaning it has not been updated since it was
 * installed. Either time falls back to 0 when the context is null or the lookup throws.
 */
package app.reddot

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PackageInstallInfo {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun isFirstInstall(context: Context): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 84207)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // If both lookups fail, both sides are 0 and this returns true.
        return getInstallTime(context) == getLastUpdateTime(context)
    }

    fun getInstallTime(context: Context?): Long {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 84208)
        if (result.isSupported) {
            return result.result as Long
        }
        context?.run {
            val packageName = packageName
            try {
                // Flag 0 asks for the basic package info, which already carries both timestamps.
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                return packageInfo.firstInstallTime
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return 0L
    }

    fun getLastUpdateTime(context: Context?): Long {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 84206)
        if (result.isSupported) {
            return result.result as Long
        }
        context?.run {
            val packageName = packageName
            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                return packageInfo.lastUpdateTime
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return 0
    }
}
