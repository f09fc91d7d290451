package app.live.hybrid3

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.container.Container
import app.hybrid.callback.HybridViewListener
import app.lynx.card.LynxPlugin
import app.services.container.HybridContainer
import app.services2.ContainerConfig
import app.webview.monitor.MonitorListener
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.lynx.tasm.component.DynamicComponentFetcher
import g.r.f.f
import g.r.f.o.a
import jsbridge.permission.LynxModule2

/**
 * The live module's Lynx service (app.services2.LynxServiceImpl implements it): the reporter that
 * monitor events of Lynx pages and bridge state observers go to, and the fetcher of dynamic
 * components.
 */
interface LynxService {
    val eventReporter: MonitorListener

    fun getComponentFetcher(): DynamicComponentFetcher

    /** Hands new data to a Lynx view, reloading its template when asked. */
    fun updateData(lynxView: View, data: Any, reloadTemplate: Boolean)

    /** Builds the view's template data from a map, or null when Lynx can't be used. */
    fun createTemplateData(data: Map<String, Any?>, viewName: String?): Any?

    /** The modules that track a Lynx view. */
    fun getViewTrackers(lynxView: View): List<LynxModule2>

    /** The lifecycle listeners that every live Lynx view gets. */
    val viewListeners: MutableList<HybridViewListener>

    /** The element behaviors that every live Lynx view gets. */
    val defaultTags: List<a>

    /** The Lynx view group for a business and its containers, or null for the default one. */
    fun createLoader(request: String?, tags: Array<String>?, shouldCache: Boolean, isLynxResource: Boolean): f?

    /** The loader that Lynx fetches the live module's templates through. */
    fun getResourceProvider(): g.r.f.t.a

    fun tryInitEnvIfNeeded(context: Context)

    val lynxVersion: String

    val isDebugMode: Boolean

    fun setDebugMode(debug: Boolean)

    fun createLynxFragment(context: Context, bundle: Bundle, browserListener: BrowserListener?): Fragment

    fun createContainerPage(container: Container, url: String, containerId: Int?, threadStrategy: LynxThreadStrategy, oriScheme: String, browserListener: BrowserListener?): ContainerConfig?

    fun createPage(activity: Activity, containerId: Int?, url: String, threadStrategy: LynxThreadStrategy, oriScheme: String, browserListener: BrowserListener?, viewListener: HybridViewListener?): ContainerConfig?

    fun createLynxView(context: Context, containerId: Int?, threadStrategy: LynxThreadStrategy, browserListener: BrowserListener?, oriScheme: String?): HybridContainer

    fun addHybridDebugTool(context: Context?, viewGroup: ViewGroup, url: String, debugAble: Boolean)

    fun getLynxPlugins(): List<LynxPlugin>

    fun <T : LiveRecyclableWidget> getWidgetClass(): Class<T>

    fun reportLynxFetchJsbError(lynxView: View, url: String, method: String, errorCode: Int, errorMsg: String?)
}
