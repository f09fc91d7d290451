/*
 * Base for modules that build views ahead of use; a manager picks a context from theme(), finds
 * the tracked activity of activity(), and calls inflate once.
 */
package app.flavor

import android.app.Activity
import android.content.Context

/**
 * 预加载视图的模块
 */
abstract class InflateModule {
    
    abstract fun activity(): Class<out android.app.Activity?>?

    /**
     * 按渠道限制加载
     */
    open fun channel(): FlavorSet? = null

    /**
     * 按应用限制加载
     */
    open fun flavorApp(): FlavorFilter? = null

    /**
     * 按平台限制加载
     */
    open fun flavorPlatform(): FlavorFilter? = null

    /**
     * 按工程限制加载
     */
    open fun flavorProject(): FlavorFilter? = null

    /**
     * 自定义加载条件，默认返回true
     */
    open fun customCondition(): Boolean = true

    /**
     * Zero means inflate with the plain context; any other value wraps it in a
     * ContextThemeWrapper.
     */
    abstract fun theme(): Int

    abstract fun inflate(context: Context, activity: Activity?)

    open fun clearViewCaches(){

    }

}
