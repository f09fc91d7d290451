/*
 * Follows one Lynx page from template render to release, recording timestamps and outcome and
 * reporting them through MonitorReporter, LynxErrorReporter and the JsbListener.
 * onBeforeTemplateRender sets the init time, URL and path; onPageStart sets the page start;
 * onLoadSuccess or an error with code 100 or 103 sets the load end and result; onRelease sends a
 * summary of all of them. Every MonitorReporter and LynxErrorReporter.reportPageLoad call builds
 * its extras with buildExtra, so those reports share the current URL, path, offline flag and
 * first-load mark. Times here are wall-clock milliseconds.
 */
package app.lynx.monitor

import app.core.ServiceLocator
import app.live.bridge.LynxLifecycleLogger
import app.lynx.jsb.listener.JsbListener
import app.lynx.jsb.listener.JsbListenerProvider
import app.lynx.jsb.listener.ValidatingJsbListener
import app.monitor.MetricNames
import app.monitor.MonitorReporter
import app.services.event.LynxErrorReporter
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.service.IPerformanceManager
import com.lynx.tasm.LynxView
import g.r.f.c
import g.r.f.d
import g.r.f.h
import live.util.lazy
import org.json.JSONObject

/**
 * Lynx 监控
 */
class LynxPageMonitor : LynxLifecycleLogger() {

    // 初始化开始时间
    private var initStartTime: Long = 0

    // 页面启动时间
    private var pageStartTime: Long = 0

    // 页面加载完成时间
    private var loadEndTime: Long = 0

    // 第几次 init
    private var loadCount = 0

    // 离线包
    private var offlineFlag = 0

    // 页面是否成功加载
    private var loadSucceeded = false

    /**
     * Created in onBeforeLynxInstanceCreated and notified with onReady once the instance exists;
     * null means onReady is skipped.
     */
    private var callback: JsbListener.ViewCallback? = null

    // 模板 url
    private var templateUrl: String = ""

    // 模板 path
    private var templatePath: String = ""

    private val performanceManager by lazy {
        ServiceLocator.getService(
            IPerformanceManager::class.java
        )
    }

    override fun onBeforeLynxInstanceCreated(builder: h) {
        super.onBeforeLynxInstanceCreated(builder)
        callback = JsbListenerProvider.getListener().createCallback(builder)
    }

    override fun onBeforeTemplateRender(lynxView: LynxView, url: String, path: String) {
        super.onBeforeTemplateRender(lynxView, url, path)
        // Counts renders on this monitor; buildExtra reports isFirstTime while the count is below
        // 2, so the first render is true and the second is false.
        loadCount++
        initStartTime = System.currentTimeMillis()
        templateUrl = url
        templatePath = path
    }

    override fun onLoadSuccess(lynxView: LynxView) {
        super.onLoadSuccess(lynxView)
        JsbListenerProvider.getListener().onViewLoaded(lynxView)

        loadSucceeded = true
        // Kept for the navigation summary sent in onRelease.
        loadEndTime = System.currentTimeMillis()

        // Status 0 means success; the duration runs from pageStartTime, which onPageStart sets.
        LynxErrorReporter.reportPageLoad(
            0,
            System.currentTimeMillis() - pageStartTime,
            buildExtra()
        )
    }

    override fun onLynxInstanceCreated(lynxView: LynxView) {
        super.onLynxInstanceCreated(lynxView)
        JsbListenerProvider.getListener().onViewCreated(lynxView)
        // The container flag is sent as the string "0".
        JsbListenerProvider.getListener().onPropertySet(lynxView, "use_new_container", 0.toString())

        callback?.onReady(lynxView)
    }

    override fun onPageStart(lynxView: LynxView, url: String?) {
        super.onPageStart(lynxView, url)
        JsbListenerProvider.getListener().onPageStart(url, lynxView)
        // Page start and the duration use separate clock reads; e.g. init at 1000 and page start
        // at 1250 report 250 ms.
        pageStartTime = System.currentTimeMillis()
        val duration = (System.currentTimeMillis() - initStartTime)
        MonitorReporter.report(
            "garvinia_lynx_page_start", 0, duration,
            buildExtra().apply {
                // 获取 Lynx 环境实例
                c.b()
                // Added after the common fields, so it appears in every page-start report.
                put("lynx_version", "1.4.13-rc.23")
            }
        )
    }

    override fun onReceivedError(lynxView: LynxView, error: d?) {
        super.onReceivedError(lynxView, error)
        (JsbListenerProvider.getListener() as? ValidatingJsbListener)?.validate(lynxView, error)
        // With no error object the code is 0 and the message is empty, so only validate runs.
        val errorCode = error?.a_4 ?: 0
        val errorMsg = error?.a() ?: ""

        // 仅错误码 100 和 103 按加载失败上报
        if (errorCode == 100 || errorCode == 103) {
            // Marks failure even if onLoadSuccess already ran, so onRelease then reports status 1.
            loadSucceeded = false
            loadEndTime = System.currentTimeMillis()
            LynxErrorReporter.reportPageLoad(
                1,
                System.currentTimeMillis() - pageStartTime,
                buildExtra("err_msg" to errorMsg)
            )
            // None of these pairs share a key with buildExtra's base fields, so all base fields
            // are kept.
            MonitorReporter.report(
                MetricNames.withErrorSuffix("garvinia_lynx_page_load"),
                1,
                (System.currentTimeMillis() - pageStartTime),
                buildExtra(
                    "err_code" to errorCode,
                    "err_msg" to errorMsg,
                    "type" to 2
                ).apply {
                    c.b()
                    put("lynx_version", "1.4.13-rc.23")
                }
            )
            // The error code is chosen by the boolean from c.b().a(); the template path and raw
            // error code go with it.
            LynxErrorReporter.reportError(
                if (c.b().a()) LynxErrorReporter.LynxErrorCode.LOAD_FAILED else LynxErrorReporter.LynxErrorCode.INIT_FAILED,
                errorMsg,
                templatePath,
                errorCode
            )
        }
    }

    override fun onReceivedErrorMessage(lynxView: LynxView, msg: String?) {
        super.onReceivedErrorMessage(lynxView, msg)

        // The listener gets every message; only the MonitorReporter call below depends on the
        // setting.
        JsbListenerProvider.getListener().onErrorMessage(msg, lynxView)

        if (LiveSettingKeys.LIVE_ALLOW_OLD_LYNX_MONITOR_REPORT.value) {
            MonitorReporter.report(
                "garvinia_lynx_error", 0,
                buildExtra("err_log" to msg)
                    .apply {
                        c.b()
                        put("lynx_version", "1.4.13-rc.23")
                    }
            )
        }
    }

    override fun onRelease() {
        super.onRelease()
        // 0 only if the last outcome was success; a page that never finished loading reports 1.
        val status = if (loadSucceeded) 0 else 1

        val navigationInfo = JSONObject()
        // Phases that never happened stay 0, and firstScreen is always sent as 0.
        navigationInfo.put("initStart", initStartTime)
        navigationInfo.put("pageStart", pageStartTime)
        navigationInfo.put("loadEnd", loadEndTime)
        navigationInfo.put("firstScreen", 0L)

        val event = JSONObject()
        event.put("navigation", navigationInfo)
        // org.json drops a key when put is given null, so performance is absent from the event
        // rather than present with a JSON null value.
        event.put("performance", null)

        val info = buildExtra(
            "ev_type" to "performance",
            "event" to event
        ).apply {
            c.b()
            put("lynx_version", "1.4.13-rc.23")
        }

        MonitorReporter.report(
            "garvinia_lynx_overview_service",
            status,
            info
        )
    }


    override fun onTemplateLoaded(lynxView: LynxView, isBuiltIn: Boolean) {
        super.onTemplateLoaded(lynxView, isBuiltIn)
        // Stored so later buildExtra calls, including errors and release, carry the offline flag.
        offlineFlag = if (isBuiltIn) 1 else 0

        // This metric inverts the flag (built-in gives 0, downloaded gives 1), while the v2 metric
        // below sends offlineFlag as is (built-in gives 1).
        MonitorReporter.report(
            "garvinia_lynx_offline", if (isBuiltIn) 0 else 1,
            buildExtra().apply {
                c.b()
                put("lynx_version", "1.4.13-rc.23")
            }
        )

        val info = buildExtra().apply {
            c.b()
            put("lynx_version", "1.4.13-rc.23")
        }

        MonitorReporter.report(
            "garvinia_lynx_offline_v2",
            offlineFlag,
            info
        )

        // Reads back the path field that buildExtra filled from templatePath; the cast yields null
        // only if that value is not a String.
        val path = info["path"] as? String
        val offlineBinding = JSONObject();
        offlineBinding.put("offline", "$offlineFlag")

        val virtualAid = JSONObject()
        virtualAid.put("virtual_aid", "88888")

        // The sampling switch is read from LynxErrorReporter on every call, not cached on this
        // monitor.
        if (LynxErrorReporter.useSampleMonitor) {
            JsbListenerProvider.getListener().onTraceEnd(null, "template_offline", path, offlineBinding, null, null, virtualAid, 0)
        } else {
            JsbListenerProvider.getListener().onReport(null, "template_offline", path, offlineBinding, null, null, virtualAid, false)
        }
    }

    /**
     * Builds a fresh map on each call with the shared fields, then applies the pairs in order, so
     * a pair with a base key replaces it and a later pair wins over an earlier one; e.g. "path" to
     * "x" replaces templatePath.
     */
    private fun buildExtra(vararg pairs: Pair<String, Any?>): MutableMap<String, Any?> {
        val info = hashMapOf<String, Any?>(
            "ts" to System.currentTimeMillis(),
            "isFirstTime" to (loadCount < 2),
            "offline" to offlineFlag,
            "template_url" to templateUrl,
            "path" to templatePath
        )
        pairs.forEach {
            info[it.first] = it.second
        }

        return info
    }
}
