/*
 * An RxJava error consumer that reports a throwable's message as a crash event through SpmReporter
 * with result 101. It holds no state, so one shared instance serves every chain.
 */
package app.live.skin

import com.bytedance.android.logsdk.format.Spm
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logsdk.report.SpmReporter
import io.reactivex.functions.Consumer

/**
 * A function to consume throwable and report it as a crash event.
 */
class ErrorReportConsumer<T> : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 84992)
        if (redirect.isSupported) return
        // The throwable must be non-null; its message, even if null, is sent as the error_msg
        // argument.
        SpmReporter.report(Spm.obtain().result(101).addArg("error_msg", throwable!!.message), "crash")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The shared instance is the one ActivityRoomSkinHelper attaches with doOnError.
         */
        @JvmField
        val instance: ErrorReportConsumer<*> = ErrorReportConsumer<Any?>()
    }
}
