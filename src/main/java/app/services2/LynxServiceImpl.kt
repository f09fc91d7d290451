/*
 * Implements the Lynx service for the host: it builds Lynx fragments, containers, views and
 * template data, reports bridge errors and monitor events, and routes debug and resource requests.
 * Most members first call PatchProxy.proxy with their arguments, the shared changeQuickRedirect
 * and a fixed numeric id. When the result reports isSupported, its result is returned or the body
 * is skipped; otherwise the default code runs. Several defaults prefer a TemplateHost from
 * ServiceLocator and fall back to LynxEnv.b() when none is registered. The nested
 * LynxEventReporter forwards monitor events to the listener from JsbListenerProvider.
 */
package app.services2

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import jsbridge.permission.LynxModule2
import app.container.Container
import app.live.hybrid3.BrowserListener
import app.live.hybrid3.LynxService
import app.live.hybrid3.LynxThreadStrategy
import app.jsbridge.call.DebugToolOverlay
import app.webview.monitor.MonitorListener
import app.logging.LogUtils
import app.live.bridge.LiveLynxFragment
import app.live.bridge.LynxContainer
import app.live.bridge.SampleRateConfigFetcher
import app.live.sdk.core.lynx.component.registry.LynxDefaultTags
import app.services.container.HybridContainer
import app.lynx.appinit.AppContextInitializer
import app.lynx.monitor.LynxLifecycleReporter
import app.services.event.LynxErrorReporter
import app.services.event.TimingReporter
import app.lynx.jsb.listener.JsbListenerProvider
import app.lynx.template.TemplateLoader
import app.services.stats.LynxHostView
import app.core.ServiceManager
import app.lynx.card.LynxPlugin
import app.hybrid.callback.HybridViewListener
import g.r.f.c as LynxEnv
import g.r.f.f as ResourceHandle
import g.r.f.o.a as ElementBehavior
import g.r.f.t.a as AbstractTemplateLoader
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.lynx.widget.LynxTestWidget
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.lynx.tasm.LynxView
import com.lynx.tasm.TemplateData
import com.lynx.tasm.component.DynamicComponentFetcher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject
import java.util.ArrayList

class LynxServiceImpl : LynxService {
    companion object {
        /**
         * Redirect passed to every PatchProxy.proxy call in this class; the isSupported flag of
         * the returned result decides whether the default body runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * One reporter instance is created with the service; its calls forward to the JSB listener as
     * LynxEventReporter below shows.
     */
    override val eventReporter: MonitorListener = LynxEventReporter()

    override val viewListeners: MutableList<HybridViewListener> = mutableListOf()

    override val defaultTags: List<ElementBehavior>
        get() {
            // The getter has no backing field, so the default path builds a fresh tag list from
            // LynxDefaultTags on each read.
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27448)
            return if (result.isSupported) result.result as List<ElementBehavior> else LynxDefaultTags.create()
        }

    override fun addHybridDebugTool(context: Context?, viewGroup: ViewGroup, url: String, debugAble: Boolean) {
        // Booleans go to the proxy as bytes 1 or 0. When no context is given, the view group's own
        // context is used, and the url is passed twice to showDebugButton.
        if (!PatchProxy.proxy(arrayOf<Any?>(context, viewGroup, url, (if (debugAble) 1 else 0).toByte()), this, changeQuickRedirect, false, 27462).isSupported) {
            DebugToolOverlay.showDebugButton(context ?: viewGroup.context, viewGroup, url, debugAble, url)
        }
    }

    override val isDebugMode: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27461)
            if (result.isSupported) {
                return result.result as Boolean
            } else {
                // Without a patch, the answer is the registered TemplateHost's isReady(); the
                // debug flag of LynxEnv.b() is read only when ServiceLocator returns null.
                val templateService = ServiceLocator.getService(TemplateHost::class.java)
                return templateService?.isReady() ?: LynxEnv.b().debug
            }
        }

    override fun createLynxFragment(context: Context, bundle: Bundle, browserListener: BrowserListener?): Fragment {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, bundle, browserListener), this, changeQuickRedirect, false, 27460)
        // The default path builds the fragment from the bundle and listener alone; context reaches
        // only the proxy.
        return if (result.isSupported) result.result as Fragment else LiveLynxFragment.newInstance(bundle, browserListener)
    }

    override fun createLoader(request: String?, tags: Array<String>?, shouldCache: Boolean, isLynxResource: Boolean): ResourceHandle? {
        val result = PatchProxy.proxy(arrayOf<Any?>(request, tags, (if (shouldCache) 1 else 0).toByte(), (if (isLynxResource) 1 else 0).toByte()), this, changeQuickRedirect, false, 27450)
        if (result.isSupported) {
            return result.result as ResourceHandle?
        } else {
            // Returns null, not a handle, when no TemplateHost is registered; otherwise all four
            // arguments go straight to createRequest.
            val templateService = ServiceLocator.getService(TemplateHost::class.java)
            return if (templateService != null) templateService.createRequest(request, tags, shouldCache, isLynxResource) else null
        }
    }

    override val lynxVersion: String
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27449)
            // Reads the version from LynxEnv.b() on each access.
            return if (result.isSupported) result.result as String else LynxEnv.b().lynxVersion
        }

    override fun createPage(activity: Activity, containerId: Int?, url: String, threadStrategy: LynxThreadStrategy, oriScheme: String, browserListener: BrowserListener?, viewListener: HybridViewListener?): ContainerConfig? {
        val result = PatchProxy.proxy(arrayOf<Any?>(activity, containerId, url, threadStrategy, oriScheme, browserListener, viewListener), this, changeQuickRedirect, false, 27463)
        if (result.isSupported) {
            return result.result as ContainerConfig?
        } else {
            val path = runCatching{ Uri.parse(url).path }.getOrNull()

            // Construction is wrapped so that a throwing constructor yields null instead of
            // propagating to the caller.
            val pair = kotlin.runCatching {
                LynxContainer(activity, null, url, containerId, threadStrategy, oriScheme, browserListener, hybridViewListener = viewListener)
            }

            pair.exceptionOrNull()?.let {
                // The error code depends on LynxEnv.b().isInitialized(): INIT_FAILED when it is
                // false, UNKNOWN otherwise, with the stack trace sent as text.
                LynxErrorReporter.report(if (!LynxEnv.b().isInitialized()) LynxErrorReporter.LynxErrorCode.INIT_FAILED else LynxErrorReporter.LynxErrorCode.UNKNOWN, it.stacktraceString())
            }

            // Null after a failure, otherwise the new LynxContainer.
            return pair.getOrNull()
        }
    }

    override fun updateData(lynxView: View, data: Any, reloadTemplate: Boolean) {
            if (!PatchProxy.proxy(arrayOf<Any?>(lynxView, data, (if (reloadTemplate) 1 else 0).toByte()), this, changeQuickRedirect, false, 27454).isSupported) {
                // Views that are not LynxView are ignored without any report.
                if (lynxView !is LynxView) {
                    return
                }
                // A map is applied as is. TemplateData may first be passed to the TemplateHost
                // when reloadTemplate is true, then applied to the view. Any other data type does
                // nothing.
                if (data is Map<*, *>) {
                    lynxView.updateData(data as Map<String, Any>)
                } else if (data is TemplateData) {
                    if (reloadTemplate) {
                        // With no TemplateHost registered the reload is skipped, but the view
                        // update below still happens.
                        val templateHost = ServiceLocator.getService(TemplateHost::class.java)
                        templateHost?.loadTemplate(data)
                    }
                    lynxView.updateData(data)
                }
            }
        }

    override fun getLynxPlugins(): List<LynxPlugin> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27459)
        // The default is a new one-element list holding a LynxLifecycleReporter, created on each
        // call.
        return if (result.isSupported) result.result as List<LynxPlugin> else mutableListOf<LynxPlugin>(LynxLifecycleReporter())
    }

    override fun getComponentFetcher(): DynamicComponentFetcher {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27453)
        // The default creates a new SampleRateConfigFetcher on each call.
        return if (result.isSupported) result.result as DynamicComponentFetcher else SampleRateConfigFetcher() as DynamicComponentFetcher
    }

    override fun createLynxView(context: Context, containerId: Int?, threadStrategy: LynxThreadStrategy, browserListener: BrowserListener?, oriScheme: String?): HybridContainer {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, containerId, threadStrategy, browserListener, oriScheme), this, changeQuickRedirect, false, 27452)
        // The default builds a LynxHostView from all five arguments.
        return if (result.isSupported) result.result as HybridContainer else LynxHostView(context, containerId, threadStrategy, browserListener, oriScheme)
    }

    override fun <T : LiveRecyclableWidget> getWidgetClass(): Class<T> {
        // Not routed through PatchProxy. It returns LynxTestWidget whatever T the caller asks for,
        // so the cast is unchecked.
        return LynxTestWidget::class.java as Class<T>
    }

    override fun createTemplateData(data: Map<String, Any?>, viewName: String?): Any? {
        val result = PatchProxy.proxy(arrayOf<Any?>(data, viewName), this, changeQuickRedirect, false, 27446)
        if (result.isSupported) {
            return result.result
        } else {
            // Yields null when checkLynxPlugin() on the host business service is false; otherwise
            // the map is copied into TemplateData. viewName is set only when it is non-null and
            // not blank, so a value like "  " leaves the name unchanged.
            return if (!ServiceManager.getService(IHostBusiness::class.java).checkLynxPlugin()) null else TemplateData.fromMap(data).apply {
                if (viewName != null && !viewName.isBlank()) {
                    this.viewName = viewName
                }
            }
        }
    }

    override fun getResourceProvider(): AbstractTemplateLoader {
        // Returns the shared TemplateLoader object directly, with no proxy check.
        return TemplateLoader
    }

    override fun createContainerPage(container: Container, url: String, containerId: Int?, threadStrategy: LynxThreadStrategy, oriScheme: String, browserListener: BrowserListener?): ContainerConfig? {
        val result = PatchProxy.proxy(arrayOf<Any?>(container, url, containerId, threadStrategy, oriScheme, browserListener), this, changeQuickRedirect, false, 27458)
        if (result.isSupported) {
            return result.result as ContainerConfig?
        } else {
            val path = runCatching{ Uri.parse(url).path }.getOrNull()

            // Failure handling matches createPage. Here the activity comes from the container, and
            // the non-null assertion on currentActivity throws inside runCatching, so a missing
            // activity is reported and null is returned.
            val pair = kotlin.runCatching {
                LogUtils.info("LynxService", "lynx version: 1.6.5-rc.0.1-bugfix")
                LynxContainer(container.currentActivity!!, container, url, containerId, threadStrategy, oriScheme, browserListener, true)
            }

            pair.exceptionOrNull()?.let {
                LynxErrorReporter.report(if (!LynxEnv.b().isInitialized()) LynxErrorReporter.LynxErrorCode.INIT_FAILED else LynxErrorReporter.LynxErrorCode.UNKNOWN, it.stacktraceString())
            }

            return pair.getOrNull()
        }

    }

    override fun setDebugMode(debug: Boolean) {
        // With a TemplateHost registered the flag goes to it; otherwise it is set on LynxEnv.b().
        if (!PatchProxy.proxy(arrayOf<Any?>((if (debug) 1 else 0).toByte()), this, changeQuickRedirect, false, 27451).isSupported) {
            val templateService = ServiceLocator.getService(TemplateHost::class.java)
            if (templateService != null) templateService.setDebugMode(debug) else LynxEnv.b().setDebug(debug)
        }

    }

    override fun getViewTrackers(lynxView: View): List<LynxModule2> {
        val result = PatchProxy.proxy(arrayOf<Any?>(lynxView), this, changeQuickRedirect, false, 27456)
        // For a LynxView the default list holds one TimingReporter bound to that view; any other
        // view gets an empty list.
        return if (result.isSupported) result.result as List<LynxModule2> else if (lynxView is LynxView) mutableListOf<LynxModule2>(TimingReporter(lynxView)) else ArrayList()
    }

    override fun reportLynxFetchJsbError(lynxView: View, url: String, method: String, errorCode: Int, errorMsg: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(lynxView, url, method, errorCode, errorMsg), this, changeQuickRedirect, false, 27447).isSupported) {
            // Only LynxView instances are reported; for other views the error is dropped.
            if (lynxView is LynxView) {
                JsbListenerProvider.getListener().onNetworkError(lynxView, url, method, errorCode, errorMsg
                )
            }
        }
    }

    override fun tryInitEnvIfNeeded(context: Context) {
        if (!PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 27455).isSupported) {
            // The default hands the context to AppContextInitializer.initialize on every call;
            // this method adds no guard of its own.
            AppContextInitializer.initialize(context)
        }
    }

    /**
     * Adapts MonitorListener calls to the JSB listener and keeps its own redirect field for
     * PatchProxy.
     */
    class LynxEventReporter : MonitorListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun reportEvent(view: View?, eventName: String?, lynxId: String?, commonProps: JSONObject?, categoryProps: JSONObject?, metricProps: JSONObject?, extraProps: JSONObject?, isAutoExpose: Int) {
            if (!PatchProxy.proxy(arrayOf<Any?>(view, eventName, lynxId, commonProps, categoryProps, metricProps, extraProps, isAutoExpose), this, changeQuickRedirect, false, 27444).isSupported) {
                // The view is cast with as?, so a null view or one that is not a LynxView arrives
                // as null; isAutoExpose stays an Int here.
                JsbListenerProvider.getListener().onTraceEnd(view as? LynxView, eventName, lynxId, commonProps, categoryProps, metricProps, extraProps, isAutoExpose
                )
            }
        }

        override fun reportEventFlag(view: View?, eventName: String?, lynxId: String?, commonProps: JSONObject?, categoryProps: JSONObject?, metricProps: JSONObject?, extraProps: JSONObject?, isAutoExpose: Boolean) {
            if (!PatchProxy.proxy(arrayOf<Any?>(view, eventName, lynxId, commonProps, categoryProps, metricProps, extraProps, (if (isAutoExpose) 1 else 0).toByte()), this, changeQuickRedirect, false, 27445).isSupported) {
                // Same forwarding as reportEvent but to onReport, with isAutoExpose kept as a
                // Boolean and sent to the proxy as byte 1 or 0.
                JsbListenerProvider.getListener().onReport(view as? LynxView, eventName, lynxId, commonProps, categoryProps, metricProps, extraProps, isAutoExpose
                )
            }
        }
    }
}
