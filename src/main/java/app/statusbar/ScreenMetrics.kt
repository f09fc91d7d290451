/*
 * Reads screen, status bar and navigation bar sizes in pixels, each method first offering the call
 * to PatchProxy with its own number and returning the proxy's result when isSupported is true.
 * getNavigationBarHeight combines the others: it starts from the platform navigation_bar_height
 * dimension. For an Activity it caps that dimension by the real screen height minus the status bar
 * height minus the visible frame height. For any other context it keeps the dimension only when
 * hasNavigationBar reports a bar. getRealScreenHeight falls back to getSystemScreenHeight whenever
 * the window manager or the reflective real-metrics call fails.
 */
package app.statusbar

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.WindowManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 获取屏幕有关的metrics
 */
object ScreenMetrics {

    /**
     * Redirect shared by every PatchProxy.proxy call in this object; it starts as null.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 获取状态栏高度
     * @return 状态栏高度
     */
    fun getStatusBarHeight(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1975)
        if (result.isSupported) {
            return result.result as Int
        }
        var statusBarHeightPix = 0
        val appResources: Resources = DisplayUtils.getAppResources()
        val resourceId = appResources.getIdentifier("status_bar_height", "dimen", "android")
        // An identifier of 0 means the resource does not exist, so 0 is returned instead of a
        // lookup that would throw Resources.NotFoundException.
        statusBarHeightPix = if (resourceId > 0) {
            appResources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        return statusBarHeightPix
    }

    /**
     * 获取可见区域的高度
     * @return 可见区域的高度
     */
    fun getVisibleFrameHeight(context: Context?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 1972)
        if (result.isSupported) {
            return result.result as Int
        }
        // For a context that is not an Activity the Rect stays empty, so the result is 0.
        val rect = Rect()
        if (context is Activity) {
            context.window.decorView.getWindowVisibleDisplayFrame(rect)
        }
        return rect.height()
    }

    /**
     * 获取手机的屏幕高度
     * @param context 上下文
     * @return 手机的屏幕高度
     */
    fun getRealScreenHeight(context: Context): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 1976)
        if (result.isSupported) {
            return result.result as Int
        }
        val windowManager: WindowManager
        // If no WindowManager can be obtained, for example because a null service fails the
        // non-null cast, the method returns the system display metrics height instead.
        windowManager = try {
            if (context is Activity) {
                context.windowManager
            } else {
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            }
        } catch (e: Exception) {
            return getSystemScreenHeight()
        }
        val display = windowManager.defaultDisplay
        var screenHeight: Int
        val dm = DisplayMetrics()
        try {
            //尝试使用真实屏幕高度的方式获取
            val c = Class.forName("android.view.Display")
            val method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
            method.invoke(display, dm)
            screenHeight = dm.heightPixels
        } catch (e: Exception) {
            //使用非真实屏幕高度方式获取
            screenHeight = getSystemScreenHeight()
            e.printStackTrace()
        }
        return screenHeight
    }

    /**
     * 判断是否有菜单栏
     * @param context 环境
     * @return 菜单栏显隐性
     */
    fun hasNavigationBar(context: Context): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 1979)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val resources = context.resources
        var hasNavigationBar = false
        // Starts from the framework's config_showNavigationBar boolean, or false when that
        // resource is absent.
        val idShow = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        hasNavigationBar = if (idShow > 0) {
            resources.getBoolean(idShow)
        } else {
            false
        }
        try {
            // The qemu.hw.mainkeys system property, read through SystemProperties.get, overrides
            // the resource: "1" means no bar and "0" means a bar, while any other value or a
            // failed reflective call keeps the resource value.
            val system = Class.forName("android.os.SystemProperties")
            val method = system.getMethod("get", String::class.java)
            val s = method.invoke(system, "qemu.hw.mainkeys") as String
            if ("1" == s) {
                hasNavigationBar = false
            } else if ("0" == s) {
                hasNavigationBar = true
            }
        } catch (e: Exception) {
        }
        return hasNavigationBar
    }

    /**
     * 获取虚拟导航栏高度
     * @param context 上下文
     * @return 虚拟导航栏高度
     */
    fun getNavigationBarHeight(context: Context?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 1980)
        if (result.isSupported) {
            return result.result as Int
        }
        if (context == null) {
            return 0
        }
        var height = 0
        val resources = context.resources
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        //获取NavigationBar的高度
        if (resourceId > 0) {
            // Without the dimension the height stays 0, which also caps the Activity case at 0.
            height = resources.getDimensionPixelSize(resourceId)
        }
        if (context is Activity) {
            val rect = Rect()
            context.window.decorView.getWindowVisibleDisplayFrame(rect)
            //实际可见高度
            val distanceMax = rect.height()
            //真实高度-状态栏高度-可见高度
            var visibleGap = getRealScreenHeight(context) - getStatusBarHeight() - distanceMax
            // A negative gap is clamped, so the result is never below 0.
            if (visibleGap < 0) {
                visibleGap = 0
            }
            //不超过系统导航栏高度
            height = if (visibleGap <= height) visibleGap else height
        } else {
            // A context that is not an Activity cannot measure the visible frame, so the dimension
            // counts only when hasNavigationBar reports a bar.
            height = if (hasNavigationBar(context)) height else 0
        }
        return height
    }

    /**
     * 获取系统显示高度
     * @return 系统显示高度
     */
    fun getSystemScreenHeight(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1981)
        if (result.isSupported) {
            return result.result as Int
        }
        // Resources.getSystem gives display metrics without a context; getRealScreenHeight also
        // falls back to this value.
        val resources: Resources = Resources.getSystem()
        val dm: DisplayMetrics = resources.displayMetrics
        val h_screen: Int = dm.heightPixels
        return h_screen
    }

    /**
     * 获取系统显示宽度
     * @return 系统显示宽度
     */
    fun getSystemScreenWidth(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1973)
        if (result.isSupported) {
            return result.result as Int
        }
        val resources: Resources = Resources.getSystem()
        val dm: DisplayMetrics = resources.displayMetrics
        val w_screen: Int = dm.widthPixels
        return w_screen
    }
}
