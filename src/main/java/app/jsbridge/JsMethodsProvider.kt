/*
 * Collects JavaScript bridge handlers from a shared set of MethodsProvider factories and merges
 * them into one map from name to handler. On first use, FactoryRegistry fills the set with the
 * recharge and comment services' factories, when those exist, and a CrossPlatformProfileProvider.
 * The register and unregister methods change the set later. Each overridden method first calls
 * PatchProxy.proxy with changeQuickRedirect and returns early when the result reports isSupported.
 * After setup, every access to the set locks on the set itself.
 */
package app.jsbridge

import android.content.Context
import app.core.ServiceLocator
import app.live.jsb.provider.CrossPlatformProfileProvider
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.livesdk.interactivity.api.ICommentService
import com.bytedance.android.livesdkapi.jsb.IJsMethodsProvideService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.module.HybridHandler
import app.service.bridge.JsBridge
import java.lang.ref.WeakReference

open class JsMethodsProvider : IJsMethodsProvideService {
    /**
     * Since this is an object, the set is created once and shared by every JsMethodsProvider
     * instance.
     */
    object FactoryRegistry {
        @JvmField
        val factories = HashSet<IJsMethodsProvideService.MethodsProvider>()
        
        init {
            // A missing service or a null factory is skipped, so the set simply lacks that entry.
            ServiceLocator.getService(IRechargeService::class.java)?.rechargeJsFactory?.let { factories.add(it) }
            ServiceLocator.getService(ICommentService::class.java)?.commentJsFactory?.let { factories.add(it) }
            factories.add(CrossPlatformProfileProvider())
        }
    }
    
    companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    
}
    override fun provideIJavaMethods(context: WeakReference<Context>, jsDispatcher: JsBridge): Map<String, HybridHandler> {
        val patchRedirect = changeQuickRedirect
        val redirectTarget = false
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, jsDispatcher), this, patchRedirect, redirectTarget, 72170)
        // When the proxy handles the call, its result is cast to the map type and used instead of
        // the merge below.
        if (result.isSupported) return result.result as Map<String, HybridHandler>
        // If two factories supply the same name, the one visited later wins. Visit order follows
        // HashSet iteration, not the order of registration.
        return HashMap<String, HybridHandler>().apply {
            // A factory returning null contributes nothing, nor do its null keys or handlers; an
            // empty set yields an empty map.
            synchronized(FactoryRegistry.factories) { FactoryRegistry.factories.toList() }.takeIf { it.isNotEmpty() }?.forEach { it.provideJavaMethods(context, jsDispatcher)?.forEach { (k, v) -> if (k != null && v != null) this[k] = v } }
        }
    }

    /**
     * Synchronized on this instance and on the shared set, which provideIJavaMethods copies under
     * the same set lock.
     */
    @Synchronized
    override fun registerFactory(factory: IJsMethodsProvideService.MethodsProvider) {
        val patchRedirect = changeQuickRedirect
        val redirectTarget = false
        if (PatchProxy.proxy(arrayOf<Any?>(factory), this, patchRedirect, redirectTarget, 72169).isSupported) return Unit
        // add returns false for a factory already present, and that result is ignored.
        synchronized(FactoryRegistry.factories) { FactoryRegistry.factories.add(factory) }
    }

    @Synchronized
    override fun unregisterFactory(factory: IJsMethodsProvideService.MethodsProvider) {
        val patchRedirect = changeQuickRedirect
        val redirectTarget = false
        if (PatchProxy.proxy(arrayOf<Any?>(factory), this, patchRedirect, redirectTarget, 72171).isSupported) return Unit
        // Removing a factory that was never registered leaves the set unchanged.
        synchronized(FactoryRegistry.factories) { FactoryRegistry.factories.remove(factory) }
    }

    @Synchronized
    override fun unregisterAllFactory() {
        val patchRedirect = changeQuickRedirect
        val redirectTarget = false
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, redirectTarget, 72172).isSupported) return Unit
        // This also drops the factories added at setup, and FactoryRegistry's init does not run
        // again, so they stay gone until registered anew.
        synchronized(FactoryRegistry.factories) { FactoryRegistry.factories.clear() }
    }
}
