/*
 * Extends MutableLiveData so that every postValue queues its own main-thread task carrying that
 * value. Plain LiveData keeps a single pending slot, where rapid posts overwrite each other. Each
 * StateUpdateTask then calls setValue on the main looper, in the order the tasks were queued.
 */
package app.mvi

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 安全更新数据,保证状态不会丢失
 */
class MviStateData<T : MviState?> : MutableLiveData<T> {
    /**
     * This is recreated in postValue if it has been set to null, so clearing it does not break
     * later posts.
     */
    var mainHandler: Handler? = Handler(Looper.getMainLooper())

    constructor(initialState: T) : super() {}

    /**
     * This does not call super.postValue. For example, posting S1 and then S2 from a worker thread
     * queues two tasks, so observers see S1 and then S2 instead of only S2.
     */
    override fun postValue(value: T) {
        if (PatchProxy.isSupport(arrayOf<Any?>(value), this, changeQuickRedirect, false, 7297)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(value), this, changeQuickRedirect, false, 7297)
            return
        }
        val handler = mainHandler
            ?: Handler(Looper.getMainLooper()).also { mainHandler = it }
        handler.post(StateUpdateTask(this, value))
    }

    /**
     * Holds one posted value and writes it to its owner with setValue when it runs on the main
     * thread. A null owner makes run do nothing.
     */
    class StateUpdateTask<T : MviState?> : Runnable {
        private var owner: MviStateData<T>? = null
        var value: T
            private set

        constructor(owner: MviStateData<T>?, value: T) {
            this.owner = owner
            this.value = value
        }

        override fun run() {
            // When the PatchProxy hook reports support, the hook handles the call and the
            // assignment below is skipped.
            if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 7296)) {
                PatchProxy.accessDispatchVoid(arrayOf<Any>(), this, changeQuickRedirect, false, 7296)
                return
            }
            if (owner != null) {
                owner!!.value = value
            }
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
