/*
 * Forwards Lynx card lifecycle events to the listener from JsbListenerProvider and reports
 * template load and verification results through it. onSourceResolved keeps the resolved source
 * URL, and onTemplateLoaded later sends it as the report path. onBeforeCreateView must run before
 * onLynxViewCreated, because the ViewCallback it stores is what gets onReady. useSampleMonitor
 * decides whether each report goes through onTraceEnd or onReport.
 */
package app.lynx.monitor

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.View
import annie.settings.AnnieConfigSettingKeys
import app.core.ServiceLocator
import app.lynx.card.LynxPlugin
import app.lynx.jsb.listener.JsbListener
import app.lynx.jsb.listener.JsbListenerProvider
import app.lynx.jsb.listener.ValidatingJsbListener
import com.bytedance.android.livesdkapi.service.IPerformanceManager
import com.lynx.tasm.LynxView
import g.r.f.d
import g.r.f.h
import live.util.lazy
import org.json.JSONObject

class LynxLifecycleReporter : LynxPlugin() {

    // 页面启动时间
    private var startTime: Long = 0

    /**
     * Holds the last non-null URL from onSourceResolved; onTemplateLoaded sends it as the
     * template_offline path.
     */
    private var templatePath = ""

    /**
     * Read once when the plugin is constructed, so a later change to the setting does not affect
     * this instance.
     */
    private var useSampleMonitor: Boolean = AnnieConfigSettingKeys.LYNX_CARD_USE_MONITOR_SAMPLE_RATE.value

    private val performanceManager by lazy {
        ServiceLocator.getService(
            IPerformanceManager::class.java
        )
    }

    /**
     * Set in onBeforeCreateView and consumed in onLynxViewCreated; if it is still null there,
     * onReady is skipped.
     */
    private var callback: JsbListener.ViewCallback? = null

    override fun onLoadStart(isMultiTask: Boolean) {
        super.onLoadStart(isMultiTask)
        // Uptime clock, so wall-clock changes do not shift the recorded start.
        startTime = SystemClock.uptimeMillis()
    }

    override fun onLoadFinish() {
        super.onLoadFinish()
        SystemClock.uptimeMillis()
    }

    override fun onPageStarted(lynxView: View?, cardName: String?, trigger: Bitmap?, isReplay: Boolean) {
        super.onPageStarted(lynxView, cardName, trigger, isReplay)

        // Only real LynxView instances are forwarded; null or other View types are ignored.
        if (lynxView is LynxView) {
            JsbListenerProvider.getListener().onPageStart(cardName, lynxView)
        }
    }

    override fun onTemplateUrlResolved(view: View?, uri: String?, templateUrl: String?) {
        super.onTemplateUrlResolved(view, uri, templateUrl)
    }

    override fun onPageFinished(lynxView: View?, cardName: String?) {
        if (lynxView is LynxView) {
            JsbListenerProvider.getListener().onPageFinished(lynxView)
        }
    }

    override fun onSourceResolved(lynxView: View?, sourceUrl: String?, realSourceUrl: String?) {
        super.onSourceResolved(lynxView, sourceUrl, realSourceUrl)
        // A null real URL returns early and keeps the previous path.
        templatePath = realSourceUrl ?: return
    }

    override fun onBeforeCreateView(builder: h) {
        super.onBeforeCreateView(builder)
        callback = JsbListenerProvider.getListener().createCallback(builder)
    }

    override fun onLoadSuccess(lynxView: LynxView) {
        super.onLoadSuccess(lynxView)
        JsbListenerProvider.getListener().onViewLoaded(lynxView)
    }

    override fun onLynxViewCreated(lynxView: LynxView) {
        super.onLynxViewCreated(lynxView)
        JsbListenerProvider.getListener().onViewCreated(lynxView)
        // Both properties go out as strings after onViewCreated and before onReady, so the
        // listener has them by the time the callback fires.
        JsbListenerProvider.getListener().onPropertySet(lynxView, "use_new_container", "1")
        JsbListenerProvider.getListener().onPropertySet(lynxView, "container_version", 200000.toString())
        callback?.onReady(lynxView)
    }

    override fun onReceivedError(lynxView: LynxView, error: d?) {
        // After the base handling, validate runs only when the listener is a
        // ValidatingJsbListener; other listeners get no error call here.
        super.onReceivedError(lynxView, error)
        (JsbListenerProvider.getListener() as? ValidatingJsbListener)?.validate(lynxView, error)
    }

    override fun onTemplateLoaded(lynxView: LynxView, isBuiltIn: Boolean) {
        super.onTemplateLoaded(lynxView, isBuiltIn)

        val offlineBinding = JSONObject();
        // The flag is sent as a string, e.g. a built-in template gives "1" and a downloaded one
        // "0".
        offlineBinding.put("offline", "${if (isBuiltIn) 1 else 0}")

        val virtualAid = JSONObject()
        virtualAid.put("virtual_aid", "88888")

        // Both branches pass the same event and data; only the last argument differs, 0 for the
        // trace call and false for the report call.
        if (useSampleMonitor) {
            JsbListenerProvider.getListener().onTraceEnd(null, "template_offline", templatePath, offlineBinding, null, null, virtualAid, 0)
        } else {
            JsbListenerProvider.getListener().onReport(null, "template_offline", templatePath, offlineBinding, null, null, virtualAid, false)
        }
    }

    /**
     * Reports a template verification using the caller's path rather than templatePath; type goes
     * where template_offline puts its offline flag, and the two numbers go in the slot that
     * template_offline leaves null.
     */
    override fun onTemplateVerified(type: String, path: String, headerValue: Int, templateSize: Int) {
        val logTypeBinding = JSONObject()
        logTypeBinding.put("type", type)

        val bindingMap = JSONObject()
        bindingMap.put("header_value", headerValue)
        bindingMap.put("template_size", templateSize)

        val dimMap = JSONObject()
        dimMap.put("virtual_aid", "88888")

        if (useSampleMonitor) {
            JsbListenerProvider.getListener().onTraceEnd(
                null,
                "lynx_verify_template",
                path,
                logTypeBinding,
                null,
                bindingMap,
                dimMap,
                0
            )
        } else {
            JsbListenerProvider.getListener().onReport(
                null,
                "lynx_verify_template",
                path,
                logTypeBinding,
                null,
                bindingMap,
                dimMap,
                false
            )
        }
    }
}
