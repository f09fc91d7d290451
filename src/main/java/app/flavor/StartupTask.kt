/*
 * Base for startup work: type() picks the queue, the filter hooks and customCondition() gate
 * whether it loads, and run() does the work with the application context.
 */
package app.flavor

import android.content.Context

/**
 * 启动任务抽象类
 */
abstract class StartupTask {
    abstract fun type(): TaskType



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
     * 启动的任务的自定义条件，默认是永远为true
     */
    open fun customCondition(): Boolean = true

    open fun isIdleTaskUnderMain() = false
    /**
     * 执行任务
     */
    abstract fun run(application: Context)

}
