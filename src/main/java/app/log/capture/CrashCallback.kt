/*
 * Reports every crash as a tracking record with result 101, the message (empty when null) and the
 * crashing thread's name and id, under "crash".
 */
package app.log.capture

import com.bytedance.android.logsdk.format.Spm
import com.bytedance.crash.CrashType
import com.bytedance.crash.ICrashCallback
import g.a.a.n.util.report

/**
 * 捕获到崩溃，上报埋点
 */
object CrashCallback: ICrashCallback {

    override fun onCrash(type: CrashType?, message: String?, thread: Thread?) {
        Spm.obtain("a100.b1000")
                .result(101)
                .aliasAppend(message ?: "")
                .addArg("thread", thread?.name)
                .addArg("thread_id", thread?.id)
                .report("crash")
    }
}
