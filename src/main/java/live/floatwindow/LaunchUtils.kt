/*
 * Opens another app's launcher activity from a float window context. launchApp first checks the
 * float window permission; if it is missing, it shows a one-button notice and returns false.
 * Otherwise it gets a context for the target package with getMyContext and a launch intent with
 * getLaunchIntent, and starts the activity only when both exist. Each method returns a PatchProxy
 * result instead when one is supported.
 */
package live.floatwindow

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import app.common.util.ActivityTracker
import app.live.dialog.FloatPermissionUtil
import app.live.ui2.CommonDialog
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LaunchUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun getLaunchIntent(context: Context, packageName: String): Intent? {
        val result = PatchProxy.proxy(arrayOf(context, packageName), this, changeQuickRedirect, false, 60781)
        if (result.isSupported) {
            return result.result as Intent?
        }
        // Lookup is delegated to ActivityTracker; a null result makes launchApp return false.
        return ActivityTracker.getLaunchIntent(context, packageName)
    }

    fun launchApp(context: Context, packageName: String): Boolean {
        val result = PatchProxy.proxy(arrayOf(context, packageName), this, changeQuickRedirect, false, 60783)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (!FloatPermissionUtil.hasPermission(context)) {
            // 以系统悬浮窗类型弹出提示
            CommonDialog.Builder(context, 4)
                .setTitle(R.string.garvinia_verify_label)
                .setMessage(R.string.garvinia_float_tip_content)
                .setButton(0, R.string.garvinia_ok, DismissListener)
                .show()
            // No launch is tried without the permission, even if the target package exists.
            return false
        }
        val myContext = getMyContext(context, packageName)
        val intent = getLaunchIntent(context, packageName)
        return if (myContext == null || intent == null) {
            false
        } else {
            // The intent is started from the target package's context, or from the given context
            // when the packages match.
            myContext.startActivity(intent)
            true
        }
    }

    fun getMyContext(context: Context, packageName: String): Context? {
        val result = PatchProxy.proxy(arrayOf(context, packageName), this, changeQuickRedirect, false, 60780)
        if (result.isSupported) {
            return result.result as Context?
        }
        // The same package needs no package context, so the caller's context is returned as is.
        if (context.packageName == packageName) {
            return context
        }
        return try {
            // 3 = CONTEXT_INCLUDE_CODE | CONTEXT_IGNORE_SECURITY
            context.createPackageContext(packageName, 3)
        } catch (e: PackageManager.NameNotFoundException) {
            // An unknown package yields null, which launchApp treats as a failed launch.
            e.printStackTrace()
            null
        }
    }

    object DismissListener : DialogInterface.OnClickListener {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onClick(dialog: DialogInterface?, which: Int) {
            if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 60779).isSupported) {
                return
            }
            // A null dialog is ignored.
            dialog?.dismiss()
        }
    }
}
