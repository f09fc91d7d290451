/*
 * Helpers for status bar and transparent colour values, where each method first offers the call to
 * PatchProxy with its own number and returns the proxy's result when isSupported is true,
 * otherwise computing the value itself.
 */
package app.statusbar

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 导航栏的各种工具方法
 *
 */
object NavigationBarUtils {

    /**
     * Redirect handed to every PatchProxy.proxy call in this object; it starts as null and is only
     * changed from outside.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 获取导航栏透明时的颜色
     * @param activity activity
     * @return 透明时的颜色
     */
    fun getTransparentColor(activity: Activity): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 1984)
        if (result.isSupported) {
            return result.result as Int
        }
        return activity.resources.getColor(android.R.color.transparent)
    }

    /*
     * 获取状态栏高度
     * @param context 上下文
     * @return 状态栏高度
     */
    fun getStatusBarHeight(context: Context?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 1987)
        if (result.isSupported) {
            return result.result as Int
        }
        // A null context yields 0 before any resource lookup.
        if (context == null) {
            return 0
        }
        //获取status_bar_height资源的ID
        val resources: Resources = context.resources
        // Looks up the platform's status_bar_height dimension by name in the android package at
        // run time and returns it in pixels.
        return resources.getDimensionPixelSize(
            resources.getIdentifier(
                "status_bar_height",
                "dimen", "android"
            )
        )
    }

}
