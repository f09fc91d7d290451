/*
 * Builds fragment-hosted Rifle containers and returns handlers that control them. load creates or
 * reuses a BulletFragment, configures it from the container and strategy, swaps it in through the
 * strategy and returns a LoadedContainerHandler. preRender instead renders into a detached
 * PrerenderContainerView ahead of time; on show, that view is wrapped in a PrerenderFragment and a
 * FragmentContainerHandler. A process-wide cache keyed by container id and fragment tag holds weak
 * references to fragments, so a later load for the same slot reuses them, and a
 * CacheRemovingWrapper clears the entry when its activity is destroyed.
 */
package app.rifle.container.loader

import android.app.Activity
import android.text.TextUtils
import android.util.SparseArray
import android.view.ViewGroup
import app.prerender.ui.PrerenderContainerView
import app.prerender.ui.PrerenderFragment
import app.rifle.util.RifleContainerHelper
import app.rifle.util.RifleViewUtils
import app.rifle.web.event.BulletFragment
import bullet.model.FlowContract
import bullet.rifle.init.BulletCoreManager
import com.bytedance.ies.android.rifle.container.ContainerFragmentStrategy
import com.bytedance.ies.android.rifle.loader.IRifleContainerFragmentHandler
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.IRiflePreRenderHandler
import com.bytedance.ies.bullet.ui.common.BulletActivityWrapper
import kit.process.bridge.EventPayload
import rifle.container.ContainerListener
import rifle.container.RifleContainer
import rifle.monitor.RifleMonitor
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

class FragmentContainerLoader : ContainerLoader {

    override fun load(container: RifleContainer): IRifleContainerHandler {
        val strategy = container.containerStrategy as ContainerFragmentStrategy
        //配置rifle信息
        if (!container.pageState.contains(RifleMonitor::class.java)) {
            // Only the first load for this container creates a monitor, and its requestSync copies
            // the strategy's needLoadAfterActivityCreated flag.
            container.pageState.put(
                RifleMonitor::class.java,
                RifleMonitor.Factory.create(
                    container.url,
                    uuid = null,
                    requestSync = strategy.needLoadAfterActivityCreated()
                )
            )
        } else {
            // A repeated load keeps the existing monitor and only marks a new init point on it.
            container.pageState[RifleMonitor::class.java]?.mark("init")
        }
        // Starts as a plain wrapper and is replaced by a CacheRemovingWrapper only when a new
        // fragment enters the cache, so a reused fragment gets the plain wrapper.
        var activityWrapper: BulletActivityWrapper = BulletActivityWrapper(strategy.getContext())
        val fragmentTransParams = strategy.getFragmentTransactionParams()

        // Set when an existing fragment is reused; it decides below whether the page loads right
        // after replaceFragment.
        var cached = false

        // Caching needs both a nonzero container id and a non-empty tag, so containerId 0 or an
        // empty tag always yields a fresh, uncached fragment.
        val fragment = if (fragmentTransParams != null && fragmentTransParams.containerId != 0
            && !TextUtils.isEmpty(fragmentTransParams.fragmentTag)
        ) {
            val cid = fragmentTransParams.containerId
            val fragmentTag = fragmentTransParams.fragmentTag
            // A hit requires the weak reference to still hold the fragment; a collected fragment
            // falls through to a new one, which overwrites the stale entry.
            getCachedFragment(cid, fragmentTag)?.also { cached = true }
                ?: BulletFragment().also {
                    cacheFragment(cid, fragmentTag, it)
                    // The wrapper removes this id and tag from the cache when its activity is
                    // destroyed.
                    activityWrapper = CacheRemovingWrapper(cid, fragmentTag, strategy.getContext())
                }
        } else {
            BulletFragment()
        }
        //需要设置全局的bullet环境coreProvider
        val coreProvider = BulletCoreManager.coreProvider
        fragment.setCoreProvider(coreProvider)
        fragment.rifleLoaderBuilder = container
        fragment.activityWrapper = activityWrapper
        // 构建URL扩展参数，加入容器的扩展信息等
        fragment.setUri(
            RifleContainerHelper.buildUrl(container.url, container, strategy.getContext())
        )
        // The loading hover view is attached only when the container reports ready.
        if (container.isReady) {
            fragment.setHoverView(RifleViewUtils.createLoadingView(strategy.getContext()))
        }
        strategy.fragmentDelegate?.let { fragment.setFragmentDelegate(it) }
        if (!strategy.needLoadAfterActivityCreated()) {
            fragment.isDeferLoad = true
        }
        strategy.replaceFragment(fragment)
        // A reused fragment is loaded right after being swapped in, while a new one is not loaded
        // here and is left to the returned handler's load, which calls loadPage(false).
        if (cached)
            fragment.loadPage(false)

        // The same strategy fills both the fragmentStrategy and strategy parameters.
        return LoadedContainerHandler(fragment, activityWrapper, strategy, cached, container, strategy)
    }

    /**
     * Always stores a new RifleMonitor with a freshly generated trace id and containerType
     * "fragment", replacing any existing one, and then renders into a view that is not yet
     * attached.
     */
    override fun preRender(
        container: RifleContainer,
        flowContract: FlowContract?,
        listener: ContainerListener?
    ): IRiflePreRenderHandler? {
        val strategy = container.containerStrategy as ContainerFragmentStrategy
        //配置rifle信息
        container.pageState.put(
            RifleMonitor::class.java,
            RifleMonitor(
                traceId = RifleMonitor.Factory.generateId(),
                url = container.url,
                containerType = "fragment",
                schemaCreateTime = null,
                requestSync = strategy.needLoadAfterActivityCreated(),
                enterFrom = null
            )
        )
        val view = PrerenderContainerView(strategy.getContext())
        // Passes an empty release callback; the view is torn down in the returned handler's remove
        // instead.
        RifleContainerHelper.createViewHandler(
            strategy.getContext(), false, view, container,
            object : ReleaseCallback {
                override fun onRelease() {
                }
            }
        )
        return object : IRiflePreRenderHandler {
            override fun show(): IRifleContainerHandler {
                // show wraps the same view, so it has to be called before remove, which releases
                // that view.
                return showPreRendered(container, view)
            }

            override fun remove() {
                // Detaches the root view from its parent, if it has one, before releasing the
                // view.
                val parent = view.rootContainerView.parent as? ViewGroup
                parent?.removeView(view.rootContainerView)
                view.release()
            }
        }
    }

    /**
     * Repeats load's monitor setup, so the monitor stored by preRender is kept and only marked
     * "init".
     */
    private fun showPreRendered(container: RifleContainer, view: PrerenderContainerView): IRifleContainerHandler {
        val strategy = container.containerStrategy as ContainerFragmentStrategy
        //配置rifle信息
        if (!container.pageState.contains(RifleMonitor::class.java)) {
            container.pageState.put(
                RifleMonitor::class.java,
                RifleMonitor.Factory.create(
                    container.url,
                    uuid = null,
                    requestSync = strategy.needLoadAfterActivityCreated()
                )
            )
        } else {
            container.pageState[RifleMonitor::class.java]?.mark("init")
        }
        // Hands the pre-rendered view to a new PrerenderFragment instead of creating new content;
        // this path never touches the fragment cache.
        val fragment = PrerenderFragment().apply {
            this.container = view
            strategy.fragmentDelegate?.let { helper = it }
        }
        strategy.replaceFragment(fragment)

        return FragmentContainerHandler(strategy, fragment, container, view)
    }

    companion object {

        /**
         * Controls a BulletFragment that load created or reused: load and loadNewUrl call
         * loadPage(false), and reload goes through the fragment's bulletContainerView.
         */
        class LoadedContainerHandler(
            val fragment: BulletFragment,
            val activityWrapper: BulletActivityWrapper?,
            val fragmentStrategy: ContainerFragmentStrategy,
            val cached: Boolean,
            val builder: RifleContainer,
            val strategy: ContainerFragmentStrategy

        ) : IRifleContainerFragmentHandler {

            override fun getContainerId(): String? = fragment.bulletContainerView.getReactId()
            override fun load() {
                fragment.loadPage(false)
            }

            override fun reload() {
                fragment.bulletContainerView.reload()
            }

            /**
             * Expands the URL with the container's extras, sets it on the same fragment and loads
             * the page again.
             */
            override fun loadNewUrl(url: String) {
                val uri = RifleContainerHelper.buildUrl(url, builder, strategy.getContext())
                fragment.setUri(uri)
                fragment.loadPage(false)
            }

            override fun onEvent(name: String, params: Any?) {
                fragment.onEvent(object : EventPayload {
                    override val name: String = name
                    override val params: Any? = params
                })
            }
        }

        // fragments cached per container id and fragment tag
        val rifleFragmentCacheSparseArray by lazy { SparseArray<MutableMap<String, WeakReference<BulletFragment>>>() }
        val tag = FragmentContainerLoader::class.java.simpleName

        /**
         * Returns null both when nothing is cached for the pair and when the fragment has been
         * garbage-collected.
         */
        fun getCachedFragment(containerId: Int, fragmentTag: String): BulletFragment? {
            // Every cache access locks on the SparseArray itself, because SparseArray is not
            // thread-safe.
            synchronized(rifleFragmentCacheSparseArray) {
                return rifleFragmentCacheSparseArray[containerId]?.get(fragmentTag)?.get()
            }
        }

        /**
         * Creates the per-container map on first use, and a second fragment with the same id and
         * tag replaces the earlier entry.
         */
        fun cacheFragment(containerId: Int, fragmentTag: String, fragment: BulletFragment) {
            synchronized(rifleFragmentCacheSparseArray) {
                val cache = rifleFragmentCacheSparseArray[containerId]
                    ?: LinkedHashMap<String, WeakReference<BulletFragment>>().also {
                        rifleFragmentCacheSparseArray.put(containerId, it)
                    }
                cache[fragmentTag] = WeakReference(fragment)
            }
        }

        /**
         * Removing an unknown id or tag does nothing, and the per-container map stays even after
         * it becomes empty.
         */
        fun removeCachedFragment(containerId: Int, fragmentTag: String) {
            synchronized(rifleFragmentCacheSparseArray) {
                rifleFragmentCacheSparseArray[containerId]?.remove(fragmentTag)
            }
        }

        class CacheRemovingWrapper(val containerId: Int, val fragmentTag: String, activity: Activity)
            : BulletActivityWrapper(activity) {
            // drops the cached fragment of this container
            override fun onActivityDestroyed(activity: Activity) {
                // The superclass handling runs first; then the entry is dropped, so a later load
                // for this id and tag builds a new fragment.
                super.onActivityDestroyed(activity)
                removeCachedFragment(containerId, fragmentTag)
            }
        }
    }
}
