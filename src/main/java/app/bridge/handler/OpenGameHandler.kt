/*
 * Bridge handler that launches another installed app by package name and answers with a
 * GameCpResponse. handle requires a non-empty name, confirms the package with isAppInstalled, then
 * calls openGame. The result is 1 only when a launch intent was found and startActivity did not
 * throw; otherwise it is 0. Each path that passes the patch check ends in finishWithResult.
 */
package app.bridge.handler

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext

class OpenGameHandler : GameCpOpenGameBridge<GameInfo, GameCpResponse>() {

    override fun handle(param: GameInfo, host: BridgeContext) {
        // region patch_auto
        if (PatchProxy.proxy(arrayOf(param, host), this, changeQuickRedirect, false, 5776).isSupported) {
            return
        }
        // endregion
        param as GameInfo
        val packageName: String? = param.packageName
        val context: Context = host.context
        var successfully = false

        // A null or empty name skips both checks and reports 0; for example, packageName "" gives
        // result 0 without touching PackageManager.
        if (packageName != null && packageName.isEmpty() == false) {

            if (isAppInstalled(context, packageName)) {
                successfully = openGame(context, packageName)
            }
        }

        val res = GameCpResponse()
        res.result = if (successfully) 1 else 0
        finishWithResult(res)
    }

    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        var isOK: Boolean
        // region patch_auto
        val proxy = PatchProxy.proxy(arrayOf(context, packageName), this, changeQuickRedirect, false, 5778)
        // When a patch handles the call, its Boolean result is used in place of the lookup.
        isOK = if (proxy.isSupported) {
            proxy.result as Boolean
        // endregion
        } else {
            val pm = context.packageManager
            try {
                // Only whether this throws matters; for an unknown package it throws
                // NameNotFoundException, which yields false.
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                isOK = true
            } catch (e: PackageManager.NameNotFoundException) {
                isOK = false
            }
            isOK
        }
        return isOK
    }

    private fun openGame(context: Context, packageName: String): Boolean {
        // region patch_auto
        val p = PatchProxy.proxy(arrayOf(context, packageName), this, changeQuickRedirect, false, 5777)
        // When a patch handles the call, its Boolean result replaces the launch attempt.
        return if (p.isSupported) p.result as Boolean else {
        // endregion
            try {
                val pm = context.packageManager
                val appIntent: Intent? = pm.getLaunchIntentForPackage(packageName)

                // A package with no launcher activity gives a null intent here, so an installed
                // app can still report 0.
                if (appIntent != null) {
                    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a
                    // non-Activity context; assigning flags replaces any flags already set on the
                    // intent.
                    appIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(appIntent)
                    return true
                }
            } catch (ex: Exception) {
                // Exceptions from the lookup or the launch are logged and turned into false rather
                // than passed on.
                Logger.e("game-promote", "JSB open game error")
                ex.printStackTrace()
            }
            return false
        // region patch_auto
        }
        // endregion
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
