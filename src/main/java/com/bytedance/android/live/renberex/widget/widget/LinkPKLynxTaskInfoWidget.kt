/*
 * Forwards live PK state from the widget's data center to an embedded hybrid page as
 * "H5_webcastNotification" JS events. onCreate registers for two data keys and creates the hybrid
 * view, whose listener callbacks set mode and runtimeReady. onChanged maps each PK state change to
 * a local PkStatus and stores it. Once the runtime is ready, it sends pk_status, and during PUNISH
 * also pk_result. Instant-kill flags go out as instant_kill unless the shared holder is in PENAL.
 * Most methods first ask PatchProxy and return early when it reports support.
 */
package com.bytedance.android.live.renberex.widget.widget

import android.app.Activity
import android.net.Uri
import android.os.SystemClock
import android.view.View

import androidx.lifecycle.Observer

import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.renberex.chatroom.chatroom.LinkCrossRoomWidget
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import app.live.room.SchemaUrlUtils
import app.live.hybrid3.BrowserListener
import app.live.hybrid3.LynxThreadStrategy
import app.bridge.jsb.JsEventSender
import app.hybrid.webview.WebViewHost
import app.hybrid.HybridView
import app.core.ServiceLocator
import live.base.robust.link.LinkCrossRoomDataHolder

import org.json.JSONObject

internal class LinkPKLynxTaskInfoWidget : LinkCrossRoomWidget.SubWidget(null, null), Observer<KVData> {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This is set in the listener's onRuntimeReady and cleared in onDestroy. State changes that
     * arrive while it is false are stored in pkState but not sent.
     */
    private var runtimeReady = false
    /**
     * Created in onCreate through the browser service and released in onDestroy, it is the event
     * target while mode is 1.
     */
    private var browserView: HybridView? = null

    /**
     * The last status mapped in onChanged; sendPkResult only sends while this is PUNISH.
     */
    private var pkState: PkStatus? = null
    /**
     * Only sendPkResult reads this, and while it is null no pk_result event is sent.
     */
    private var pkResult: LinkCrossRoomDataHolder.ConsecutiveWinState? = null

    // 0: none 1:lynx 2: webview
    private var mode: Int = 0

    /**
     * Every notification uses one JS event name, and the payload's type field tells the page what
     * changed. Mode 1, set after a successful load, targets browserView. Any other mode, including
     * 0 before any load result, targets lynxView.
     */
    private fun sendEvent(eventObject: JSONObject) {
        if (PatchProxy.proxy(arrayOf(eventObject), this, changeQuickRedirect, false, 26989).isSupported) {
            return
        }
        val sender: JsEventSender? = if (mode == 1) browserView else lynxView
        sender?.sendJsEvent("H5_webcastNotification", eventObject)
    }

    /**
     * This reads the shared holder's current state rather than the stored pkState, defaulting to
     * DISABLED when unset. During PENAL the event is dropped.
     */
    private fun sendPkEventUnlessPenal(eventObject: JSONObject) {
        if (PatchProxy.proxy(arrayOf(eventObject), this, changeQuickRedirect, false, 26981).isSupported) {
            return
        }
        val dataPkState: LinkCrossRoomDataHolder.PkState = LinkCrossRoomDataHolder.getInstance()
            .get("data_pk_state", LinkCrossRoomDataHolder.PkState.DISABLED)
        if (dataPkState != LinkCrossRoomDataHolder.PkState.PENAL) {
            sendEvent(eventObject)
        }
    }

    private fun sendPkResult() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26979).isSupported) {
            return
        }
        // Results are reported only in the punishment phase, so during PK_SETTLE nothing goes out.
        if (pkState != PkStatus.PUNISH) return
        pkResult?.let {
            val pkResult = PatchProxy.proxy(
                arrayOf(it),
                this,
                changeQuickRedirect,
                false,
                26966
            ).let { pr ->
                if (pr.isSupported) {
                    pr.result as PkResult
                } else {
                    // Maps the holder's win state to page codes: SUCCESS 1, FAILURE 2, TIE 3. Any
                    // other state becomes UNDEFINE (-1).
                    when (it) {
                        LinkCrossRoomDataHolder.ConsecutiveWinState.FAILURE -> PkResult.FAILURE
                        LinkCrossRoomDataHolder.ConsecutiveWinState.SUCCESS -> PkResult.SUCCESS
                        LinkCrossRoomDataHolder.ConsecutiveWinState.TIE -> PkResult.TIE
                        else -> PkResult.UNDEFINE
                    }
                }
            }
            if (!PatchProxy.proxy(
                    arrayOf(pkResult),
                    this,
                    changeQuickRedirect,
                    false,
                    26982
                ).isSupported
            ) {
                // UNDEFINE is never sent, so the page only receives a definite outcome.
                if (pkResult != PkResult.UNDEFINE) {
                    val eventObject = JSONObject().apply {
                        put("type", "pk_result")
                        put("data", pkResult.code)
                    }
                    sendEvent(eventObject)
                }
            }

        }
    }

    /**
     * Sends the numeric code, so PUNISH goes out as {"type":"pk_status","data":3}.
     */
    private fun sendPkStatus(pkState: PkStatus) {
        if (PatchProxy.proxy(arrayOf(pkState), this, changeQuickRedirect, false, 26964).isSupported) {
            return
        }
        val eventObject = JSONObject().apply {
            put("type", "pk_status")
            put("data", pkState.code)
        }
        sendEvent(eventObject)
    }

    /**
     * Handles both observed keys. A value whose data is null is ignored before any key is
     * compared.
     */
    override fun onChanged(it: KVData?) {
        if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 26987).isSupported) return
        it?.let { kvData ->
            kvData.data ?: return
            if ("data_pk_team_task_over_Line" == kvData.key) {
                // A non-null Boolean is forwarded as instant_kill data, subject to the PENAL
                // check.
                val kill = kvData.data as Boolean?
                if (kill != null) {
                    val event = JSONObject().apply {
                        put("type", "instant_kill")
                        put("data", kill)
                    }
                    sendPkEventUnlessPenal(event)
                }
            } else if ("data_pk_state" == kvData.key) {
                val pkState = kvData.data as LinkCrossRoomDataHolder.PkState?
                if (pkState != null) {
                    this.pkState = PatchProxy.proxy(
                        arrayOf(pkState),
                        this,
                        changeQuickRedirect,
                        false,
                        26985
                    ).let { pr ->
                        if (pr.isSupported) {
                            pr.result as PkStatus
                        } else {
                            // PK and PK_CONTINUE both become PK and LINKED becomes LINKING. Every
                            // other state, including PENAL and DISABLED, becomes NONE.
                            when (pkState) {
                                LinkCrossRoomDataHolder.PkState.PK -> PkStatus.PK
                                LinkCrossRoomDataHolder.PkState.PK_CONTINUE -> PkStatus.PK
                                LinkCrossRoomDataHolder.PkState.PK_SETTLE -> PkStatus.PK_SETTLE
                                LinkCrossRoomDataHolder.PkState.PUNISH -> PkStatus.PUNISH
                                LinkCrossRoomDataHolder.PkState.LINKED -> PkStatus.LINKING
                                else -> PkStatus.NONE
                            }
                        }
                    }
                    // Status is sent before the result, so the page sees PUNISH before the outcome
                    // that belongs to it.
                    if (runtimeReady && this@LinkPKLynxTaskInfoWidget.pkState != null) {
                        sendPkStatus(this.pkState!!)
                        // pk result maybe is null
                        sendPkResult()
                    }
                }
            }
        }
    }

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26970).isSupported) {
            return
        }
        super.onCreate()
        // The chained calls register this widget once per key, and both keys arrive in onChanged.
        dataCenter.observe("data_pk_team_task_over_Line", this).observe("data_pk_state", this)

        // Common query parameters from the browser service are passed into the new hybrid view.
        // The cast requires the widget's context to be an Activity.
        val appendCommonParams =
            ServiceLocator.getService(IBrowserService::class.java).appendCommonParams(null)
        browserView =
            ServiceLocator.getService(IBrowserService::class.java).createHybridView(context as Activity, -1,
                appendCommonParams, false, LynxThreadStrategy.ALL_ON_UI, object : BrowserListener() {

                    override fun onLoadSuccess(view: View) {
                        // From here on sendEvent targets browserView.
                        mode = 1
                        Logger.i(
                            "LinkPKLynxTaskInfoWidget",
                            "load success time = ${SystemClock.elapsedRealtime()}"
                        )
                    }

                    override fun onRuntimeReady(view: View) {
                        if (!PatchProxy.proxy(
                                arrayOf<Any>(1),
                                this@LinkPKLynxTaskInfoWidget,
                                changeQuickRedirect,
                                false,
                                26965
                            ).isSupported
                        ) {
                            runtimeReady = true
                            // Without a hot patch this step cannot complete.
                            if (!PatchProxy.proxy(
                                    arrayOf<Any>(),
                                    this@LinkPKLynxTaskInfoWidget,
                                    changeQuickRedirect,
                                    false,
                                    26971
                                ).isSupported
                            ) {
                                throw NullPointerException()
                            }
                        }
                        Logger.i(
                            "LinkPKLynxTaskInfoWidget",
                            "load runtime ready time = ${SystemClock.elapsedRealtime()}"
                        )
                    }

                    override fun onLoadFailed() {
                        if (!PatchProxy.proxy(
                                arrayOf<Any>(),
                                this@LinkPKLynxTaskInfoWidget,
                                changeQuickRedirect,
                                false,
                                26984
                            ).isSupported
                        ) {
                            // Mode 2 makes sendEvent target lynxView. A missing fallback_url value
                            // becomes an empty string before the room and user parameters are
                            // appended.
                            mode = 2
                            val fallbackUrl = Uri.parse(null).getQueryParameter("fallback_url") ?: ""
                            lynxView.loadUrl(
                                SchemaUrlUtils.appendParams(fallbackUrl, SchemaUrlUtils.getRoomUserParams())
                            )
                        }
                    }

                })
        Logger.i(
            "LinkPKLynxTaskInfoWidget",
            "load start time = ${SystemClock.elapsedRealtime()}"
        )
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26975).isSupported) {
            return
        }
        super.onDestroy()
        // browserView may be null if creation never happened. lynxView is obtained through its
        // getter.
        browserView?.release()
        lynxView.release()
        // Clearing the flag stops onChanged from sending events if a data change arrives after
        // teardown.
        runtimeReady = false
        // The rest of the teardown always fails.
        throw NullPointerException()
    }

    // No view is built here; only a hot patch can supply one.
    private val lynxView: WebViewHost
        get() {
            // There is no cached field: each access goes through the proxy and casts its result to
            // WebViewHost.
            val result: PatchProxyResult =
                PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26969)
            if (!result.isSupported) {
                throw NullPointerException()
            }
            return result.result as WebViewHost
        }

    /**
     * These codes are the integers the page receives as pk_status data.
     */
    private enum class PkStatus(val code: Int) {
        NONE(0),
        PK(1),
        PK_SETTLE(2),
        PUNISH(3),
        LINKING(4);
        companion object {
            @JvmStatic
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * These codes are sent as pk_result data. UNDEFINE marks an unmapped win state and is filtered
     * out before sending.
     */
    private enum class PkResult(val code: Int) {
        UNDEFINE(-1),
        SUCCESS(1),
        FAILURE(2),
        TIE(3);
        companion object {
            @JvmStatic
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

}
