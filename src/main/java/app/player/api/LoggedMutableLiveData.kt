/*
 * Extends MutableLiveData so that values set through setValueLogged are also written to an
 * optional IPlayerLogger, tagged with a fixed event name. Observers passed to observe or
 * observeForever are swapped for LoggingObserver wrappers only while the logger reports event hub
 * logging as enabled. observerMap records each caller-to-wrapper pair so that removeObserver can
 * unregister the wrapper that LiveData actually holds. Each method first calls PatchProxy with its
 * own id; a supported result ends the method early, and in wrapObserver it also supplies the
 * returned observer.
 */
package app.player.api

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bytedance.android.livesdkapi.roomplayer.IPlayerLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.HashMap

/**
 * A null logger means setValueLogged only assigns the value and no observer is ever wrapped.
 */
class LoggedMutableLiveData<T>(private val logger: IPlayerLogger?,private val eventName: String) : MutableLiveData<T>() {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun setValueLogged(param: T, contextInfo: String) {
        if (PatchProxy.proxy(arrayOf(param, contextInfo), this, changeQuickRedirect, false, 27349).isSupported) {
            return
        }
        // With contextInfo "onPause", eventName "tempWatchIsEnd" and param true, this gives
        // "onPause set tempWatchIsEnd with true"; a null param prints as "null".
        val logString = "$contextInfo set $eventName with $param"
        logEventHub(logString)
        // The log entry is written before the assignment, so it comes ahead of anything observers
        // do on notification. The assignment goes through setValue, which LiveData requires to run
        // on the main thread.
        value = param
    }

    private fun logEventHub(message: String) {
        if (PatchProxy.proxy(arrayOf(message, null), this, changeQuickRedirect, false, 27350).isSupported) {
            return
        }
        logger?.logPlayerClientEventHub(message, null, true)
    }

    /**
     * Maps each caller observer to its wrapper; strong keys keep entries until removeObserver is
     * called with the same observer or with its wrapper.
     */
    private val observerMap = HashMap<Observer<in T>, LoggingObserver<T>>()

    // Wraps the observer in a logging one when event hub logging is enabled
    private fun wrapObserver(logger: IPlayerLogger?, observer: Observer<in T>): Observer<in T> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(logger, observer), this, changeQuickRedirect, false, 27355)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Observer<in T>
        }
        // Enablement is checked on every registration. An observer added while logging is off is
        // registered unwrapped and never enters observerMap.
        if (logger != null && logger.enableEventHubLog()) {
            val loggingObserver = LoggingObserver<T>(logger, this,eventName, observer)
            // Registering the same observer again replaces its entry with a new wrapper, so
            // removeObserver can only find the latest one.
            observerMap[observer] = loggingObserver
            return loggingObserver
        }
        return observer
    }
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (PatchProxy.proxy(arrayOf(owner, observer), this, changeQuickRedirect, false, 27353).isSupported) {
            return
        }

        // LiveData binds the wrapper, not the caller's observer, to owner's lifecycle.
        super.observe(owner, wrapObserver(logger, observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        if (PatchProxy.proxy(arrayOf(observer), this, changeQuickRedirect, false, 27354).isSupported) {
            return
        }
        super.observeForever(wrapObserver(logger, observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        if (PatchProxy.proxy(arrayOf(observer), this, changeQuickRedirect, false, 27352).isSupported) {
            return
        }

        // A wrapper removed directly, as on owner destroy, drops its entry.
        observerMap.values.removeAll { it === observer }

        // For example, with logging on, removeObserver(obs) finds obs→W, drops that entry and
        // unregisters W. If obs was never wrapped, obs itself goes to super.
        if (logger != null && logger.enableEventHubLog()) {
            val loggingObserver = observerMap[observer]
            if (loggingObserver != null) {
                observerMap.remove(observer)
                super.removeObserver(loggingObserver)
            } else {
                super.removeObserver(observer)
            }
        } else {
            super.removeObserver(observer)
        }
    }
}
