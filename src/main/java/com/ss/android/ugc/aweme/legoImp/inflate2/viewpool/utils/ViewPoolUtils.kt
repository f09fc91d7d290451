/*
 * Holds process-wide state for a background view-inflation pool and starts that pool before it is
 * used. setApplication stores the Application, getFakeWrapContext hands out wrapper contexts
 * cached by the wrapped context's hash code, and isAsyncInflate reports a settings flag that is
 * read only once. preInitAsyncInflateManager runs in a fixed order: it marks the pool running,
 * registers an IRegistry, applies settings, fills the layout registry, sizes the worker threads,
 * and only then sets ready. Most methods first ask PatchProxy and return its result instead of
 * their own body when the call is reported as supported.
 */
package com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log
import android.view.ViewConfiguration
import app.inflate.cache.LayoutInflatePool
import app.inflate.cache.config.InflateSettings
import app.inflate.cache.layout.ResourceNames
import app.inflate.cache.model.PoolSpec
import app.service.locator.ServiceManager
import app.settings.core.SettingsCenter
import com.bytedance.common.utility.Logger
import com.bytedance.platform.raster.viewpool.cache.registry.IRegistry
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.LegoInflateContextThemeWrapper
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.LegoInflateContextWrapper
import com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK
import java.util.LinkedList
import java.util.WeakHashMap

@SuppressLint("StaticFieldLeak")
object ViewPoolUtils {

    /**
     * Computed on first access and then cached, so a later change to the settings value is not
     * seen by isAsync.
     */
    private val asyncLazy: Lazy<Boolean> = lazy {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 135482)
        if (proxy.isSupported) {
            return@lazy proxy.result as Boolean
        }
        return@lazy (SettingsCenter.obtain(ABAwemeSettingsIncSDK::class.java) as ABAwemeSettingsIncSDK).isColdStartViewInflateAsync()
    }
    /**
     * Stays null until setApplication is called; getApplication returns whatever is stored here.
     */
    @JvmField
    var application: Application? = null
    /**
     * Volatile, so a value written by setDisableInflateView on one thread is seen by
     * getDisableInflateView on any other.
     */
    @JvmField
    @Volatile
    var disableGetInflateView: Boolean = false
    /**
     * Keys are Context.hashCode() values rather than the contexts themselves, and values are the
     * wrappers returned by getFakeWrapContext.
     */
    @JvmField
    val fakeContextMap = WeakHashMap<Int?, Context?>()

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getApplication(): Application? {
        return application
    }

    @JvmStatic
    fun setApplication(app: Application) {
        if (PatchProxy.proxy(arrayOf<Any?>(app), null, changeQuickRedirect, true, 135484).isSupported) {
            return
        }
        application = app
    }

    /**
     * Both branches look up the cache before building anything, so the first call for a context
     * decides the wrapper type. For example, a call with themeId 0 on a context whose hash is 42
     * stores a LegoInflateContextWrapper, and a later call on that context with themeId 5 gets the
     * same plain wrapper back.
     */
    fun getFakeWrapContext(context: Context, themeId: Int = 0): Context? {
        val result = PatchProxy.proxy(arrayOf<Any>(context, Integer.valueOf(themeId)), this, changeQuickRedirect, false, 135486)
        if (result.isSupported) {
            return result.result as Context
        }
        if (themeId == 0) {
            if (fakeContextMap.get(context.hashCode()) != null) {
                Logger.d("ViewPoolInflate", "themeId == 0, fakeContextMap[ctx.hashCode()] != null, ctx.hashCode: ${context.hashCode()}, ctx:${context}")
                return fakeContextMap.get(context.hashCode())
            }
            Logger.d("ViewPoolInflate", "themeId == 0, fakeContextMap[ctx.hashCode()] == null, ctx.hashCode: ${context.hashCode()}, ctx:${context}")
            return LegoInflateContextWrapper(context).also {
                this.fakeContextMap.put(context.hashCode(), it) }
        }
        if (fakeContextMap.get(context.hashCode()) != null) {
            Logger.d("ViewPoolInflate", "themeId != 0, fakeContextMap[ctx.hashCode()] != null, ctx.hashCode: ${context.hashCode()}, ctx:${context}")
            return fakeContextMap.get(context.hashCode())
        }
        Logger.d("ViewPoolInflate", "themeId != 0, fakeContextMap[ctx.hashCode()] == null, ctx.hashCode: ${context.hashCode()}, ctx:${context}")
        val ctx2 = LegoInflateContextThemeWrapper(context, themeId)
        fakeContextMap.put(context.hashCode(), ctx2)
        return ctx2
    }

    /**
     * Delegates to isAsync, which reads the cached asyncLazy value.
     */
    fun isAsyncInflate(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 135485)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return isAsync()
    }

    /**
     * Must run before the pool is used; every later step relies on running being true and on the
     * settings assigned below.
     */
    fun preInitAsyncInflateManager(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 135488).isSupported) {
            return
        }
        val layoutInflatePool = LayoutInflatePool.getInstance() ?: throw NullPointerException()
        if (!PatchProxy.proxy(arrayOf<Any>(context), layoutInflatePool, LayoutInflatePool.changeQuickRedirect, false, 114998).isSupported
            && !layoutInflatePool.running) {
            // Called before running is set to true, so the ViewConfiguration for this context
            // already exists by the time the pool is marked as running.
            ViewConfiguration.get(context)
            layoutInflatePool.running = true
        }
        // Registers an IRegistry whose lambda returns a new empty ArrayList; the registry refill
        // further down reads this service.
        ServiceManager.addInstance(IRegistry::class.java, IRegistry { ArrayList() })
        val settings = InflateSettings()
        settings.enabled = true
        // A pendingCount of 1 becomes the thread count below, so the pool ends up with exactly one
        // worker unless PatchProxy takes over that step.
        settings.pendingCount = 1
        settings.debugEnabled = true
        val inflatePool = LayoutInflatePool.getInstance() ?: throw NullPointerException()
        if (PatchProxy.proxy(arrayOf<Any>(context, settings), inflatePool, LayoutInflatePool.changeQuickRedirect, false, 114994).isSupported) {
            return
        }
        // running was set earlier in this method, so this throws only when PatchProxy took over
        // that first step and the pool was never marked running.
        if (!inflatePool.running) {
            throw RuntimeException("\u8bf7\u5148\u5728Application.attachBaseContext\u8c03\u7528preInit()")
        }
        inflatePool.settings = settings
        // The same context is stored both as the activity context and as the application context.
        inflatePool.activityContext = context
        inflatePool.appContext = context
        val appliedSettings = inflatePool.settings
        inflatePool.debugEnabled = appliedSettings.debugEnabled
        inflatePool.pendingCount = appliedSettings.pendingCount
        // Fills the layout registry from the registered IRegistry when it is still empty
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), null, ResourceNames.changeQuickRedirect, true, 115049).isSupported) {
            val registry = ServiceManager.getService(IRegistry::class.java)
            if (registry == null) {
                Log.e("DockerInflateRegistry", "registry == null")
            }
            // Refills only when either the map or the list is empty. A list of 3 specs with an
            // empty map is replaced and all 3 are put into the map by key; a later spec with a
            // duplicate key overwrites the earlier one.
            if (ResourceNames.layoutMap.size() <= 0 || ResourceNames.layoutList.size <= 0) {
                ResourceNames.layoutList = registry.layoutRegistry
                for (spec: PoolSpec in ResourceNames.layoutList) {
                    ResourceNames.layoutMap.put(spec.key, spec)
                }
            }
        }
        val threadCount = inflatePool.pendingCount
        if (!PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(threadCount)), inflatePool, LayoutInflatePool.changeQuickRedirect, false, 114996).isSupported) {
            inflatePool.pendingCount = threadCount
            if (!PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(threadCount)), inflatePool, LayoutInflatePool.changeQuickRedirect, false, 114987).isSupported) {
                // Shrinks or grows the worker threads to the configured count
                var size = inflatePool.workers.size
                // Trims from the end and interrupts each removed thread. With 3 workers and a
                // threadCount of 1, workers 2 and 1 are removed; with 0 workers, InflateWorker(0)
                // is started and added.
                while (size > threadCount) {
                    inflatePool.workers.removeLast().interrupt()
                    size--
                }
                size = inflatePool.workers.size
                while (size < threadCount) {
                    val thread = inflatePool.InflateWorker(size)
                    thread.start()
                    inflatePool.workers.addLast(thread)
                    size++
                }
            }
        }
        // Set last, after the workers have been started.
        inflatePool.ready = true
    }

    /**
     * Returns the PatchProxy result when supported; otherwise it returns the lazily read settings
     * flag.
     */
    private fun isAsync(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 135487)
        return if (result.isSupported) {
            result.result as Boolean
        } else asyncLazy.value
    }

    public fun getDisableInflateView(): Boolean {
        return disableGetInflateView
    }

    public fun setDisableInflateView(disable: Boolean): Unit {
        disableGetInflateView = disable
    }

}
