// Stand-in for the hybrid-container SDK's container activity base
// (hybrid.kit.container.core.ui.activity.BaseContainerActivity): an activity that shows the page of
// its intent's uri in a container view (a web page runs in the view's web view; other kits are not
// shipped), takes the page's root container from the kit environment's default package (its
// ViewFactoryProvider) and reports it ready, and hands page events to the container.
package hybrid.kit.container.core.ui.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import kit.core.bridge.model.BridgeContext
import androidx.appcompat.app.AppCompatActivity
import bullet.rifle.init.BulletCoreManager
import g.a.r.b.e.h.g.TypedParams
import g.a.r.b.f.a.y.ViewFactoryProvider
import g.a.r.b.f.a.z.ViewComponent
import hybrid.kit.container.core.ui.activity.root.RootContainer
import kit.process.HostContext
import kit.process.bridge.EventPayload
import kit.registry.KitContext

open class BaseContainerActivity : AppCompatActivity() {

    /** Asks the page whether its container may scroll / be dismissed; each throws to say no. */
    class PageController(private val instance: HostContext?) {
        fun checkScrollable() {}

        fun checkDismissable() {}
    }

    private var kitInstance: HostContext? = null
    private var containerView: BulletContainerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = BulletContainerView(this)
        containerView = view
        setContentView(view)
        val factory = getEventBus().getEnvironment().defaultKitEntry
            ?.getContextWrap()
            ?.obtain(ViewFactoryProvider::class.java)
            ?.factoryProvider
        (factory?.invoke(this) as? RootContainer)?.let { onRootContainerReady(it) }
        intent?.data?.let { view.loadUri(it, intent?.extras, BridgeContext(), null) }
    }

    override fun onDestroy() {
        super.onDestroy()
        containerView?.release()
    }

    /** The kit environment this activity loads with. */
    open fun getEventBus(): KitContext.KitContextProvider = BulletCoreManager.coreProvider

    open fun onRootContainerReady(rootContainer: RootContainer) {}

    open fun onViewComponentsBound(viewComponents: List<ViewComponent<out View>>, uri: Uri, instance: HostContext, sessionMatters: Boolean) {
        kitInstance = instance
    }

    open fun onOpenParamReady(instance: HostContext, uri: Uri, param: TypedParams) {}

    fun pageController(): PageController = PageController(kitInstance)

    /** Hands [event] to the page. */
    fun onEvent(event: EventPayload) {
        kitInstance?.onEvent(event) ?: containerView?.onEvent(event)
    }

    open fun findCachedView(res: Int): View? = findViewById(res)
}
