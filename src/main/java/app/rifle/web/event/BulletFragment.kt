package app.rifle.web.event

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.android.rifle.container.RifleContainerView
import com.bytedance.ies.bullet.ui.common.BulletActivityWrapper
import com.bytedance.ies.uikit.base.AbsFragment
import kit.process.bridge.EventPayload
import kit.registry.KitContext
import rifle.bridge.host.loader.ResourceLoadHelper
import rifle.container.RifleContainer

/**
 * A fragment that shows one Rifle container (FragmentContainerLoader sets it up: the kit
 * environment, the container settings, the activity wrapper, the uri, a loading view, the resource
 * helper, and whether its page waits for a loadPage call). Its container view is made on first use
 * in the wrapped activity, set up once its view is created, and loads the uri then unless the load
 * is deferred.
 */
class BulletFragment : AbsFragment() {
    private var coreProvider: KitContext.KitContextProvider? = null
    private var uri: Uri? = null
    private var hoverView: View? = null
    private var loadedUri: Uri? = null

    var rifleLoaderBuilder: RifleContainer? = null
    var activityWrapper: BulletActivityWrapper? = null
    private var resourceHelper: ResourceLoadHelper? = null

    /** True when the page is loaded only on loadPage, not when the view is created. */
    var isDeferLoad = false

    /** The container view of this fragment. */
    val bulletContainerView: RifleContainerView by lazy {
        RifleContainerView(activityWrapper?.getActivity() ?: requireContext())
    }

    fun setCoreProvider(provider: KitContext.KitContextProvider) {
        coreProvider = provider
    }

    fun setUri(uri: Uri) {
        this.uri = uri
    }

    fun setHoverView(view: View) {
        hoverView = view
    }

    fun setFragmentDelegate(delegate: ResourceLoadHelper) {
        resourceHelper = delegate
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = bulletContainerView
        (view.parent as? ViewGroup)?.removeView(view)
        activityWrapper?.let { view.setActivityWrapper(it) }
        val provider = coreProvider
        val builder = rifleLoaderBuilder
        if (provider != null && builder != null && view.rootContainer == null) {
            view.initRootContainer(provider, builder, view.context)
        }
        hoverView?.let { if (it.parent == null) view.setLoadingView(it, 0, 0, 0, 0, 0) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isDeferLoad) loadPage(false)
    }

    /** Loads the uri into the container; again only when [force] or the uri changed. */
    fun loadPage(force: Boolean) {
        val target = uri ?: return
        val builder = rifleLoaderBuilder ?: return
        if (!force && target == loadedUri) return
        loadedUri = target
        bulletContainerView.loadUri(builder, target)
    }

    /** Hands [event] to the page. */
    fun onEvent(event: EventPayload) {
        bulletContainerView.onEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        bulletContainerView.release()
    }
}
