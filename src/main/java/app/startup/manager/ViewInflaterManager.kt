package app.startup.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import app.flavor.InflateModule
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class ViewInflaterManager {
    lateinit var context: Context
    val modules = ConcurrentHashMap<Class<out InflateModule>, InflateModule>()
    val inflatedModules = ConcurrentHashMap<Class<out InflateModule>, InflateModule>()
    /**
     * A concurrent map, as it is read in getModule possibly off the lifecycle callback thread and
     * written by LegoRegistry too.
     */
    val activityByClass = ConcurrentHashMap<Class<out Activity>, WeakReference<Activity>>()

    /**
     * 首次获取时在模块锁内完成 inflate，并缓存到 inflatedModules
     */
    fun getModule(inflateModule: Class<out InflateModule>): InflateModule {
        // Throws if the class was never registered in modules.
        val module = modules[inflateModule]!!
        // Locking the module instance lets other modules inflate in parallel while repeat callers
        // of this one wait until its first inflate ends.
        synchronized(module) {
            if (!inflatedModules.containsKey(inflateModule)) {
                val currentContext = if (module.theme() == 0) context
                else ContextThemeWrapper(context, module.theme())
                // Gets null when no activity of that class is tracked or it has been collected.
                module.inflate(currentContext, module.activity()?.let { activityByClass[it] }?.get())
                synchronized(inflatedModules) {
                    inflatedModules[inflateModule] = module
                }
            }
            return module

        }

    }

    /**
     * Drops the inflated modules (their cached views first) and the tracked activities, so the
     * next use inflates afresh.
     */
    fun release() {
        synchronized(inflatedModules) {
            inflatedModules.values.forEach { it.clearViewCaches() }
            inflatedModules.clear()
        }
        activityByClass.clear()
    }

    inner class ActivityTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Only one instance per activity class is kept; a later one replaces the earlier.
            activityByClass[activity::class.java] = WeakReference(activity)
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            // Removes the entry by class only if it still refers to this instance.
            activityByClass[activity::class.java]?.let { if (it.get() === activity) activityByClass.remove(activity::class.java, it) }
        }

    }
}
