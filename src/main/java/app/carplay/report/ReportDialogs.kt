/*
 * Runs one live-room report at a time: show() replaces any open dialog and records it in current,
 * and startSubmit() loads reasons for that dialog on a background thread. Back on the main thread
 * it fills the adapter and the parallel reasons list and wires item clicks to submit(). Results
 * are dropped when the dialog has been replaced or dismissed, or the activity is gone; the
 * activity is held only weakly. show() must come before startSubmit(), which otherwise does
 * nothing.
 */
package app.carplay.report

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentActivity
import app.live.base.model.NameValuePair
import app.live.entry.IotReportParams
import app.net.retrofit.ApiClient
import app.net.url.UrlBuilder
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import live.enter.CalraVexHelper
import org.json.JSONObject
import java.lang.ref.WeakReference
import kotlin.concurrent.thread

/**
 * The live room's report dialog, as the host's share bridge opens it: show() puts up the dialog,
 * startSubmit() loads the report reasons of the room into it; picking a reason sends the report
 * (an audience report when the scene is an audience link, else an anchor report, as
 * ReportSubmitterImpl and ServerReasonSource do) and toasts the outcome.
 */
object ReportDialogs {
    private const val HOST = "https://live-api.example"
    /**
     * The reason URL gets the room ids added through UrlBuilder; the commit URL receives its
     * fields as posted pairs.
     */
    private const val REASON_URL = "$HOST/webcast/review/report_live_room_reason/"
    private const val COMMIT_URL = "$HOST/webcast/user/report/commit/"

    /**
     * Background threads post their results here, because the dialog, adapter and toasts are
     * touched only on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The dialog that is open, with the activity it belongs to. */
    private class OpenReport(activity: FragmentActivity, val dialog: AlertDialog, val adapter: ArrayAdapter<String>) {
        // Held weakly so a pending request does not keep a finished activity alive; each callback
        // checks it first.
        val activityRef = WeakReference(activity)
        // Reason codes at the same indexes as the adapter's labels, so a clicked position picks
        // the matching code.
        val reasons = ArrayList<Int>()
    }

    /**
     * The only report whose results are used; cleared on dismissal, replaced by each show().
     */
    private var current: OpenReport? = null

    @JvmStatic
    fun show(activity: FragmentActivity) {
        current?.dialog?.dismiss()
        val adapter = ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1)
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.profile_user_report_str)
            .setAdapter(adapter, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        val report = OpenReport(activity, dialog, adapter)
        // The identity check keeps a late dismissal of an older dialog from clearing the newer
        // report set just below.
        dialog.setOnDismissListener { if (current === report) current = null }
        current = report
        dialog.show()
    }

    /** Loads the reasons for the room of params into the open dialog; reportType is the bridge's report kind. */
    @JvmStatic
    fun startSubmit(params: IotReportParams?, reportType: Int) {
        val report = current ?: return
        // loadReasons blocks on the network; runCatching turns any exception, including a parse
        // error or an empty list, into a failure result.
        thread(name = "live-report") {
            val result = runCatching { loadReasons(params) }
            mainHandler.post {
                val activity = report.activityRef.get()
                // Drops the result when another dialog has replaced this one, it was dismissed, or
                // the activity has been collected.
                if (current !== report || activity == null) return@post
                result.onSuccess { reasons ->
                    report.adapter.addAll(reasons.map { it.second })
                    // Labels and codes are appended in the same pass so their indexes stay
                    // aligned; a second call for the same dialog appends the list again.
                    report.reasons.addAll(reasons.map { it.first })
                    // Clicks are wired only after the reasons arrive; a click closes the dialog
                    // and sends that reason with an empty description.
                    report.dialog.listView?.setOnItemClickListener { _, _, position, _ ->
                        report.dialog.dismiss()
                        submit(activity, params, report.reasons[position], "")
                    }
                }.onFailure { e ->
                    report.dialog.dismiss()
                    toastFailure(activity, e)
                }
            }
        }
    }

    /** (reason, label) of each report reason of the room; an empty list counts as a failure. */
    private fun loadReasons(params: IotReportParams?): List<Pair<Int, String>> {
        // Missing params send -1 for both room ids.
        val url = UrlBuilder(REASON_URL)
            .addLong("room_id", params?.roomID ?: -1L)
            .addLong("current_room_id", params?.curRoomID ?: -1L)
            .build()
        // The body is fetched as text and parsed here; any parse error throws to the caller's
        // runCatching.
        val json = JSONObject(ApiClient.getObjectSimple(url, String::class.java, null))
        // The reasons sit in the array data.data; if either level is missing, the list stays
        // empty.
        val list = json.optJSONObject("data")?.optJSONArray("data")
        val reasons = ArrayList<Pair<Int, String>>()
        if (list != null) {
            for (i in 0 until list.length()) {
                // Entries that are not objects are skipped; a missing reason or label gives -1 or
                // an empty string.
                val item = list.optJSONObject(i) ?: continue
                reasons.add(item.optInt("reason", -1) to item.optString("reason_str", ""))
            }
        }
        // An empty list throws with the status code (0 when absent), so the user gets the failure
        // toast instead of an empty dialog.
        if (reasons.isEmpty()) throw IllegalStateException("no report reasons (status ${json.optInt("status_code")})")
        return reasons
    }

    private fun submit(activity: FragmentActivity, params: IotReportParams?, reason: Int, description: String) {
        // The dialog is already dismissed here, so only the activity is needed later, held weakly
        // as before.
        val activityRef = WeakReference(activity)
        thread(name = "live-report") {
            val fields = ArrayList<NameValuePair>()
            fields.add(NameValuePair("target_room_id", (params?.roomID ?: -1L).toString()))
            fields.add(NameValuePair("sec_target_anchor_id", params?.secAnchorID ?: ""))
            fields.add(NameValuePair("report_scene", params?.reportScene ?: ""))
            fields.add(NameValuePair("reason", reason.toString()))
            fields.add(NameValuePair("report_desc", description))
            // When audienceLinkType gives 1, audience fields are added; a null or empty id is sent
            // as "0".
            if (CalraVexHelper.audienceLinkType(params?.reportScene) == 1) {
                fields.add(NameValuePair("target_audience_id", params?.targetAudienceID.takeUnless { it.isNullOrEmpty() } ?: "0"))
                fields.add(NameValuePair("sec_target_audience_id", params?.secTargetAudienceID.takeUnless { it.isNullOrEmpty() } ?: "0"))
            }
            // Success means only that the post returned without throwing; the response body is not
            // examined.
            val result = runCatching { ApiClient.postObject(COMMIT_URL, fields, String::class.java, null) }
            mainHandler.post {
                val host = activityRef.get() ?: return@post
                result.onSuccess { UIUtils.displayToast(host, R.string.report_success) }
                    .onFailure { toastFailure(host, it) }
            }
        }
    }

    private fun toastFailure(activity: FragmentActivity, e: Throwable) {
        // The failure text gets the code -1 and the exception message, e.g. "no report reasons
        // (status 0)" for an empty list.
        UIUtils.displayToast(activity, activity.getString(R.string.report_fail, -1, e.message ?: ""))
    }
}
