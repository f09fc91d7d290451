/*
 * Sends a report through ReportApis and turns the outcome into ReportSetup callbacks. submit
 * builds a fresh ReportSetup from the caller's lambda and then chains four steps. SubmitTask runs
 * onRequest. An anonymous step picks the audience or anchor endpoint and waits on it with get().
 * SubmitResultHandler maps the response status. SubmitErrorHandler maps an error cause to a code
 * and prompt. With null data, submit does nothing.
 */
package app.carplay.report

import app.feed.util.formatString
import app.live.entry.IotReportParams
import app.net.error.NetworkErrorUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.report.model.LiveReportResponse
import live.enter.CalraVexHelper
import live.util2.LiveUtils
import java.util.concurrent.Callable

internal class ReportSubmitterImpl(private val data       : IotReportParams?) : ReportSubmitter {

    override val aid: String = ""


    override fun submit(reason: Int, typeName: String, description: String, setup: ReportSetup.() -> Unit) {
        if(PatchProxy.proxy(arrayOf<Any?>(reason, typeName, description, setup), this, changeQuickRedirect, false, 130405).isSupported) {
            return;
        }

        // With null params no request is sent and no callback runs, so a caller waiting for
        // onRequest or onError is never called.
        data?.let { params ->
            val reportSetup = ReportSetup()
            // The lambda must run before the chain is built, because SubmitTask and both handlers
            // read their callbacks from this same instance.
            setup(reportSetup)

            val requestTask: l.f<LiveReportResponse> = l.f.b(SubmitTask(reportSetup), l.f.k)
                    .f(object : l.d<Unit?, LiveReportResponse> {
                        override fun a(task: l.f<Unit?>): LiveReportResponse {
                            val result = PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 130402)
                            if(result.isSupported) {
                                return result.result as LiveReportResponse
                            }

                            val report_response: LiveReportResponse

                            // Link type 1 goes to the audience endpoint with the target audience
                            // IDs; any other value goes to the anchor endpoint.
                            if(CalraVexHelper.audienceLinkType(params.reportScene) == 1) {
                                // Missing values are filled in before the call: a null roomID
                                // becomes -1, and secAnchorID and reportScene become empty
                                // strings. A null or empty audience ID becomes "0", so
                                // targetAudienceID "" and a null secTargetAudienceID are both sent
                                // as "0".
                                report_response = ReportApis.api.submitAudience(
                                        params.roomID ?: -1L,
                                        params.secAnchorID ?: "", params.reportScene ?: "",
                                        reason, description, params.targetAudienceID.takeUnless {
                                    it.isNullOrEmpty()
                                } ?: "0", params.secTargetAudienceID.takeUnless {
                                    it.isNullOrEmpty()
                                } ?: "0").get()

                            }

                            else {
                                // The anchor endpoint takes no audience IDs.
                                report_response = ReportApis.api.submitAnchor(params.roomID ?: -1L, params.secAnchorID ?: "", params.reportScene ?: "", reason, description).get()

                            }

                            return report_response
                        }
                    }, l.f.i, null)

            val resultHandler = SubmitResultHandler(reportSetup)

            requestTask.g(l.g_2(requestTask, resultHandler), l.f.k, null)
                    .f(SubmitErrorHandler(reportSetup), l.f.j, null)
        }
    }



    /**
     * Calls onError only when task.n() is true; otherwise it returns without any callback.
     */
    internal class SubmitErrorHandler constructor(private val setup: ReportSetup) : l.d<Unit?, Unit> {

        override fun a(task: l.f<Unit?>): Unit {
            if(PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 130404).isSupported) {
                return
            }

            if(task.n()) {
                // The code comes from the cause of task.j(), as mapped by NetworkErrorUtils.
                val errorCode   : Int = NetworkErrorUtils.getErrorCode(GlobalContext.getContext(), task.j().cause)

                LiveUtils.logDebugWithInt("error code: ", errorCode, "jordan")
                // Codes 13 and 14 get the timeout prompt; every other code gets the general
                // network error prompt.
                val promptMsg   : String = when {
                    errorCode != 13 && errorCode != 14 -> formatString(R.string.uikit_network_error)
                    else -> formatString(R.string.network_timeout)
                }

                // The code passed here is the mapped code, while SubmitResultHandler always passes
                // -1.
                setup.onError?.invoke(errorCode, promptMsg)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Returns whatever the chosen callback returns, or null when that callback is unset.
     */
    internal class SubmitResultHandler constructor(private val setup: ReportSetup) : l.d<LiveReportResponse, Unit?> {

        override fun a(task: l.f<LiveReportResponse>): Unit? {
            val result = PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 130403)
            if(result.isSupported) {
                return result.result as Unit?
            }

            // Example: statusCode 20 with null prompts calls onError(-1, "20 null"), because %s
            // prints a null as the word null.
            val packet_data_object: LiveReportResponse = task.k()

            // 90001 is reported through onDuplicate, any other non-zero status through onError
            return when(packet_data_object.statusCode) {
                0 -> setup.onSuccess?.invoke()
                90001 -> setup.onDuplicate?.invoke()
                else -> setup.onError?.invoke(
                        -1, String.format("%s %s", packet_data_object.statusCode,
                            packet_data_object.data?.prompts))
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Its only work is to run onRequest. submit passes it as the first task of the chain, ahead of
     * the request step.
     */
    internal class SubmitTask constructor(private val setup: ReportSetup) : Callable<Unit?> {

        override fun call(): Unit? {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 130401)
            if(result.isSupported) {
                return result.result as Unit?
            }

            return setup.onRequest?.invoke()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
