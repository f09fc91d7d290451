/*
 * Wraps one observer so that each change delivery is logged through the logger and then forwarded;
 * any exception is logged, printed and rethrown to the caller.
 */
package app.player.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bytedance.android.livesdkapi.roomplayer.IPlayerLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LoggingObserver<T> constructor(
        private val logger: IPlayerLogger,
        private val liveData: LiveData<T>,
        private val eventName: String,
        private val wrapperObserver: Observer<in T>
) : Observer<T> {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: T?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 27348).isSupported) {
            return
        }
        val tag = wrapperObserver.javaClass.name
        try {
            // Logs the value read from liveData at delivery time, not t, plus the wrapped
            // observer's class name. Example: "playing(true) value change ; notify com.example.Foo
            // ".
            logger.logPlayerClientEventHub(eventName + "(" + liveData.getValue() + ") value change ; notify " + tag + " ", null, true)
            wrapperObserver.onChanged(t)
        } catch (e: Exception) {
            logger.logPlayerClientEventHub("LoggerObserver onChanged exception : ${e.message}")
            e.printStackTrace()
            throw e
        }

    }
}
