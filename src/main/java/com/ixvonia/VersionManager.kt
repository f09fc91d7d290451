/*
 * Caches the app's current version code and the last stored version code in memory, reading each
 * from the manifest, package info or shared preferences on first use. The last version code is
 * written back to the same preferences file and key. Every member first offers the call to
 * PatchProxy, and when that reports isSupported, its result replaces the normal work.
 */
package com.ixvonia

import android.content.Context
import android.content.pm.PackageInfo

import com.bytedance.common.utility.android.ManifestData
import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.app.AwemeApplication

object VersionManager {
    const val KEY_LAST_VERSION_CODE = "last_version_code"
    const val SP_APP_SETTING = "app_setting"
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmField
    var mLastVersionCode = 0
    @JvmField
    var mVersionCode = 0

    val lastVersionCode: Int
        get() {
            // When the proxy reports isSupported, its result is cast to Int and the cached field
            // is neither read nor changed.
            val patchProxyResult: PatchProxyResult =
                PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 121792)
            return if (patchProxyResult.isSupported) patchProxyResult.result as Int else run {
                if (mLastVersionCode != 0) {
                    return mLastVersionCode
                }
                val prefs =
                    AwemeApplication.getApplication().getSharedPreferences(SP_APP_SETTING, Context.MODE_PRIVATE)
                mLastVersionCode = prefs.getInt(KEY_LAST_VERSION_CODE, 0)
                return mLastVersionCode
            }
        }
    val versionCode: Int
        get() {
            val patchProxyResult: PatchProxyResult =
                PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 121793)
            return if (patchProxyResult.isSupported) patchProxyResult.result as Int else run {
                if (mVersionCode != 0) {
                    return mVersionCode
                }
                var pInfo: PackageInfo? = null
                try {
                    pInfo = AwemeApplication.getApplication().packageManager.getPackageInfo(
                        AwemeApplication.getApplication().packageName, 0
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // A manifest value other than 0 or -1 wins over the package versionCode; read
                    // errors are swallowed so the fallback below still runs.
                    mVersionCode = ManifestData.getInt(AwemeApplication.getApplication(), "SS_VERSION_CODE")
                } catch (e: Exception) {
                }
                // For example, a manifest value of -1 with a package versionCode of 250 gives 250;
                // if the package lookup also failed, the result is 1.
                if (mVersionCode == -1 || mVersionCode == 0) {
                    mVersionCode = if (pInfo != null) pInfo.versionCode else 1
                }
                return mVersionCode
            }
        }
    /**
     * Stores the value under the same file and key that lastVersionCode reads, unless the proxy
     * reports the call as handled.
     */
    fun setLastVersionCode(i: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(i), this, changeQuickRedirect, false, 121794)
                .isSupported
        ) return
        val edit = AwemeApplication.getApplication().getSharedPreferences(
            SP_APP_SETTING,
            Context.MODE_PRIVATE
        ).edit()
        edit.putInt(KEY_LAST_VERSION_CODE, i)
        SharedPrefsEditorCompat.apply(edit)
    }
}
