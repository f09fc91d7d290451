package app.error

import com.bytedance.services.apm.api.IEnsure
import com.bytedance.services.apm.api.LogEnsure

/**
 * Reports states the code should not reach (caught exceptions, missing data) to the monitor's
 * ensure service; extras are appended to the message as key=value pairs.
 */
object ErrorReporter {
    private val ensure: IEnsure = LogEnsure()

    @JvmStatic
    fun report() {
        ensure.ensureNotReachHere(Throwable(), "")
    }

    @JvmStatic
    fun reportError() {
        ensure.ensureNotReachHere(Throwable(), "error")
    }

    @JvmStatic
    fun report(message: String?) {
        ensure.ensureNotReachHere(message ?: "")
    }

    @JvmStatic
    fun report(throwable: Throwable?) {
        report(throwable, throwable?.message)
    }

    @JvmStatic
    fun report(throwable: Throwable?, message: String?) {
        if (throwable == null) {
            ensure.ensureNotReachHere(message ?: "")
        } else {
            ensure.ensureNotReachHere(throwable, message ?: "")
        }
    }

    @JvmStatic
    fun report(message: String?, extras: Map<String, String?>?) {
        val text = if (extras.isNullOrEmpty()) {
            message ?: ""
        } else {
            (message ?: "") + " " + extras.entries.joinToString(", ") { "${it.key}=${it.value}" }
        }
        ensure.ensureNotReachHere(text)
    }
}
