/*
 * Holds two Bundles in shared mutable fields and answers a broadcast request by serializing both
 * into one marker-delimited string, set as the broadcast's result data. Only an intent with the
 * matching action and an int extra "type" of 1 produces a result; any other intent leaves the
 * result unchanged. Nothing in this file writes the fields, so the receiver reads whatever they
 * hold when it runs.
 */
package app.debug.panel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object GarviNiaDebugReport {
    @JvmField
    var startParams: Bundle? = null
    @JvmField
    var endParams: Bundle? = null
    @JvmField
    var registered = false
    @JvmField
    var receiver: BroadcastReceiver? = null
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** Answers a report request (type 1) with the start and end params as result data. */
    class ReportReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (PatchProxy.proxy(arrayOf<Any?>(context, intent), this, changeQuickRedirect, false, 37200).isSupported) return
            when (intent.action) {
                "com.bytedance.tools.ttliveug" -> when (intent.getIntExtra("type", 0)) {
                    1 -> {
                        // Layout: "sta&rt", then "key=value" plus "poin&t" for each entry, "en&d",
                        // "spli&t", then the same for the end bundle. Example: start {a=1} and end
                        // null give sta&rta=1poin&ten&dspli&tsta&rten&d.
                        val result = StringBuilder("sta&rt")
                        val start = startParams
                        // The field is copied to a local so the null check and the loop use the
                        // same Bundle. A null Bundle yields an empty section, and entries follow
                        // keySet iteration order.
                        if (start != null) {
                            for (key in start.keySet()) {
                                result.append(key).append("=").append(start[key])
                                    .append("poin&t")
                            }
                        }
                        result.append("en&d").append("spli&t").append("sta&rt")
                        val end = endParams
                        if (end != null) {
                            for (key in end.keySet()) {
                                result.append(key).append("=").append(end[key])
                                    .append("poin&t")
                            }
                        }
                        result.append("en&d")
                        // resultData is the BroadcastReceiver's result string, which the sender of
                        // an ordered broadcast can read back.
                        resultData = result.toString()
                    }
                }
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
