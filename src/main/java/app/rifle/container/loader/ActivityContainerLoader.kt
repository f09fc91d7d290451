/*
 * Opens a RifleContainer in a separate activity, either directly or after pre-rendering its view.
 * load builds a launch URI from the container URL, registry params and extras, and parks the
 * container and its strategy in RifleContainerActivity.pendingConfigs under that URI. It then
 * starts RifleContainerActivity with the URI as intent data. preRender builds a
 * PrerenderContainerView, optionally with a loading overlay, and wraps it in a PreRenderHandler;
 * show later hands the view to RiflePreRenderContainerActivity by its hash code, while remove
 * discards it. load and show keep the container's RifleMonitor in pageState, creating it if absent
 * or marking 'init' on reuse, while preRender always replaces it.
 */
package app.rifle.container.loader

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import app.prerender.ui.PrerenderContainerView
import app.prerender.ui.TouchBlocker
import app.rifle.util.ParamRegistry
import app.rifle.util.RifleContainerHelper
import app.rifle.util.RifleViewUtils
import app.rifle.util.RifleUrlBuilder as UrlUtils
import app.rifle.web.event.ActivityLoaderBundle
import bullet.model.FlowContract
import com.bytedance.ies.android.rifle.container.ContainerActivityStrategy
import com.bytedance.ies.android.rifle.container.RifleContainerActivity
import com.bytedance.ies.android.rifle.container.prerender.RiflePreRenderContainerActivity
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.IRiflePreRenderHandler
import rifle.container.ContainerListener
import rifle.container.RifleContainer
import rifle.host.ProviderLocator
import rifle.monitor.RifleMonitor

class ActivityContainerLoader : ContainerLoader {
    /**
     * Launches the activity and returns at once; every method of the returned handler is a no-op.
     */
    override fun load(container: RifleContainer): IRifleContainerHandler {
        // Ensure RifleMonitor exists and mark 'init'
        if (!container.pageState.contains(RifleMonitor::class.java)) {
            val monitor = RifleMonitor.create(container.url, null)
            container.pageState.put(RifleMonitor::class.java, monitor)
        } else {
            container.pageState.get(RifleMonitor::class.java)?.mark("init")
        }
        // The cast throws ClassCastException for any other strategy type; the same holds in
        // preRender and show.
        val strategy = (container.containerStrategy as ContainerActivityStrategy)
        val schema = container.url
        val params = ParamRegistry.buildParams(null, container.loaderCallback)
        val extras = container.extras
        val hook = if (container.isDestroyed) {
            ProviderLocator.getWebProvider()
                ?.getWebKitUrlHook(strategy.getContext())
        } else {
            null
        }
        // This URI is both the intent data and the pendingConfigs key, so the two stay identical.
        val launchUri = UrlUtils.buildUri(
            schema,
            params,
            extras,
            hook
        )
        val intent = Intent(strategy.getContext(), RifleContainerActivity::class.java)
            .apply {
                data = launchUri
                if (extras != null) {
                    putExtras(extras)
                }
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // otherwise Android rejects the call.
                if (strategy.getContext() !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }

        // The entry is stored before startActivity, so it is in place when the launch is issued.
        RifleContainerActivity.pendingConfigs[launchUri] = ActivityLoaderBundle(container, strategy)
        strategy.getContext().startActivity(intent)
        return EmptyContainerHandler()
    }

    override fun preRender(
        container: RifleContainer,
        bulletContext: FlowContract?,
        listener: ContainerListener?
    ): IRiflePreRenderHandler? {
        // Always start with a fresh monitor
        container.pageState.put(
            RifleMonitor::class.java,
            RifleMonitor.create(container.url, null)
        )
        val strategy = (container.containerStrategy as ContainerActivityStrategy)
        val view = PrerenderContainerView(strategy.getContext())
        // Add a touch-blocking loading view when the container asks for one
        val divider = when {
            container.showLoading -> {
                val context = view.context
                RifleViewUtils.createLoadingView(context).apply {
                    setOnTouchListener(TouchBlocker)
                }
            }

            else -> null
        }
        if (divider != null) {
            view.attach(divider)
        }
        // Sets up the view handler on the pre-render view with a release callback that does
        // nothing.
        RifleContainerHelper.createViewHandler(
            strategy.getContext(),
            false,
            view,
            container,
            NoOpReleaseCallback()
        )
        return PreRenderHandler(view, this, container)
    }

    /**
     * Holds a pre-rendered view until show hands it to an activity or remove discards it.
     */
    class PreRenderHandler(
        private val view: PrerenderContainerView,
        private val loader: ActivityContainerLoader,
        private val container: RifleContainer
    ) : IRiflePreRenderHandler {
        override fun remove() {
            // Unregisters the view by the same hash code that show stores, detaches its root view
            // from a ViewGroup parent if there is one, then releases it.
            RiflePreRenderContainerActivity.removePendingView(view.hashCode())
            (view.rootContainerView.parent as? ViewGroup)?.removeView(view.rootContainerView)
            view.release()
        }

        override fun show(): IRifleContainerHandler {
            val strategy = (container.containerStrategy as ContainerActivityStrategy)

            // Ensure RifleMonitor exists and mark 'init'
            if (!container.pageState.contains(RifleMonitor::class.java)) {
                val monitor = RifleMonitor.create(container.url, null)
                container.pageState.put(RifleMonitor::class.java, monitor)
            } else {
                container.pageState.get(RifleMonitor::class.java)?.mark("init")
            }

            // The view is registered under its hash code, and only that number travels in the
            // intent as pre_render_view_hash.
            RiflePreRenderContainerActivity.putPendingView(view)
            val intent = Intent(strategy.getContext(), RiflePreRenderContainerActivity::class.java)
                .apply {
                    putExtra("pre_render_view_hash", view.hashCode())
                    if (strategy.getContext() !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
            strategy.getContext().startActivity(intent)
            return DefaultContainerHandler()
        }
    }

    /**
     * Returned by load; every method is a no-op or returns a constant.
     */
    class EmptyContainerHandler : IRifleContainerHandler {
        override fun reload() {}
        override fun getContainerId(): String = ""

        override fun onEvent(name: String, params: Any?) {}
    }

    /**
     * Passed to createViewHandler in preRender; onRelease does nothing.
     */
    class NoOpReleaseCallback : ReleaseCallback {
        override fun onRelease() {
        }
    }
}
