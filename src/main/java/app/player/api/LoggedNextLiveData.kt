/*
 * Does the same for NextLiveData, adding overrides for its observe and observeForever variants
 * that take an extra flag. Each variant wraps the observer through wrapObserver, so all four
 * registration paths fill observerMap in the same way. How observerMap holds its keys is fixed
 * once, at construction, from PlayerManager.playerConfig.fixObserverMemLeak. Every method first
 * consults PatchProxy with its own id and returns early when the call is reported as supported.
 */
package app.player.api

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.android.livesdkapi.roomplayer.IPlayerLogger
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.HashMap
import java.util.WeakHashMap

class LoggedNextLiveData<T>(private val logger: IPlayerLogger?,
                            private val eventName: String) : NextLiveData<T>() {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun setValueLogged(param: T, contextInfo: String) {
        if (PatchProxy.proxy(arrayOf(param, contextInfo), this, changeQuickRedirect, false, 27357).isSupported) {
            return
        }
        // For example, contextInfo "onResume", eventName "hasBuyTicket" and param false give
        // "onResume set hasBuyTicket with false".
        val logString = "$contextInfo set $eventName with $param"
        logEventHub(logString)
        // Logging comes first, so the entry exists before the new value is assigned.
        value = param
    }

    private fun logEventHub(message: String) {
        if (PatchProxy.proxy(arrayOf(message, null), this, changeQuickRedirect, false, 27359).isSupported) {
            return
        }
        logger?.logPlayerClientEventHub(message, null, true)
    }

    private val observerMap: MutableMap<Observer<in T>, LoggingObserver<T>>

    init {
        // The config is read once per instance. Changing it later does not affect live data
        // objects that already exist.
        observerMap = if (PlayerManager.playerConfig.fixObserverMemLeak) {
            // A WeakHashMap holds its keys weakly, unlike the HashMap branch, whose entries stay
            // until removeObserver clears them.
            WeakHashMap();
        } else {
            HashMap();
        }
    }

    // Wraps the observer in a logging one when event hub logging is enabled
    private fun wrapObserver(logger: IPlayerLogger?, observer: Observer<in T>): Observer<in T> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(logger, observer), this, changeQuickRedirect, false, 27366)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Observer<in T>
        }
        if (logger != null && logger.enableEventHubLog()) {
            val loggingObserver = LoggingObserver<T>(logger, this,eventName, observer)
            // A repeated registration of one observer overwrites its previous wrapper entry.
            observerMap[observer] = loggingObserver
            return loggingObserver
        }
        return observer
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (PatchProxy.proxy(arrayOf(owner, observer), this, changeQuickRedirect, false, 27363).isSupported) {
            return
        }
        super.observe(owner, wrapObserver(logger, observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        if (PatchProxy.proxy(arrayOf(observer), this, changeQuickRedirect, false, 27365).isSupported) {
            return
        }
        super.observeForever(wrapObserver(logger, observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        if (PatchProxy.proxy(arrayOf(observer), this, changeQuickRedirect, false, 27361).isSupported) {
            return
        }
        // A wrapper removed directly, as on owner destroy, drops its entry.
        observerMap.values.removeAll { it === observer }
        // Whether logging is enabled is checked again at removal. With logging on, a mapped
        // observer has its wrapper unregistered and its entry removed; otherwise the observer is
        // passed to super unchanged.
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

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>, flag: Boolean) {
        // The Boolean flag is passed to PatchProxy as a byte, 1 for true and 0 for false. It is
        // forwarded to super unchanged.
        if (PatchProxy.proxy(arrayOf(owner, observer, (if (flag) 1 else 0).toByte()), this, changeQuickRedirect, false, 27364).isSupported) {
            return
        }

        // Only the observer is replaced by its wrapper; owner and flag reach NextLiveData as
        // given.
        super.observe(owner, wrapObserver(logger, observer), flag)
    }

    override fun observeForever(observer: Observer<in T>, flag: Boolean) {
        if (PatchProxy.proxy(arrayOf(observer, (if (flag) 1 else 0).toByte()), this, changeQuickRedirect, false, 27360).isSupported) {
            return
        }

        // As in the flagged observe, the flag passes through and only the observer may be wrapped.
        super.observeForever(wrapObserver(logger, observer), flag)
    }
}
