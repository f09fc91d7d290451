/*
 * Adapts a pre-rendered PrerenderContainerView to the IRifleContainerFragmentHandler interface, so
 * callers can drive a view that already holds content. Each call is forwarded to the view, and
 * URLs are first expanded by RifleContainerHelper using the container and the strategy's context.
 */
package app.rifle.container.loader

import app.prerender.ui.PrerenderContainerView
import app.prerender.ui.PrerenderFragment
import app.rifle.util.RifleContainerHelper
import com.bytedance.ies.android.rifle.container.ContainerFragmentStrategy
import com.bytedance.ies.android.rifle.loader.IRifleContainerFragmentHandler
import kit.process.bridge.EventPayload
import rifle.container.RifleContainer

class FragmentContainerHandler(
    private val strategy: ContainerFragmentStrategy,
    fragment: PrerenderFragment,
    private val builder: RifleContainer,
    private val view: PrerenderContainerView,
) : IRifleContainerFragmentHandler {

    override fun getContainerId(): String? = view.getReactId()
    /**
     * Does nothing, because content reaches the view only through the pre-render step or
     * loadNewUrl.
     */
    override fun load(){}

    override fun loadNewUrl(url: String) {
        val uri = RifleContainerHelper.buildUrl(url, builder, strategy.getContext())
        view.loadUri(builder, uri)
    }

    override fun onEvent(name: String, params: Any?) {
        // Wraps name and params in an anonymous EventPayload, since the view accepts a single
        // payload object.
        view.onEvent(object : EventPayload {
            override val name: String = name
            override val params: Any? = params
        })
    }

    override fun reload() {
        view.reload()
    }
}
