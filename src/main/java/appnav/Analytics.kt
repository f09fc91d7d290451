package appnav

import android.os.Handler
import android.os.Looper

/**
 * The queue of the app's own popups (teen-mode locks and prompts): show(host) queues a popup and,
 * on the main thread, the queued popups are started in the order of their tags (a lock before a
 * prompt), each tag once however often it was queued.
 */
object Analytics {

    /** The popups that go through the queue, most important first. */
    enum class DialogInfo {
        TEEN_TIME_LOCK_DIALOG_TAG,
        TEEN_AGE_EDIT_DIALOG_TAG,
        TEEN_ENTRANCE_DIALOG_TAG
    }

    /** A queued popup: startCalculator() shows it when its turn comes. */
    interface LooperMonitorHost {
        fun startCalculator()

        fun getDialogTag(): DialogInfo?

        /** A second tag of the popup, if it has one. */
        fun getDialog(): DialogInfo?
    }

    private val pending = ArrayList<LooperMonitorHost>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var drainPosted = false

    @JvmStatic
    fun show(host: LooperMonitorHost) {
        synchronized(pending) {
            val tag = host.getDialogTag()
            if (tag == null || pending.none { it.getDialogTag() == tag }) {
                pending.add(host)
            }
            if (!drainPosted) {
                drainPosted = true
                mainHandler.post { drain() }
            }
        }
    }

    /**
     * A flow that kept popups back has ended (type 2: the sign-in flow): the queued popups get
     * their turn now.
     */
    @JvmStatic
    fun report(type: Int) {
        synchronized(pending) {
            if (pending.isNotEmpty() && !drainPosted) {
                drainPosted = true
                mainHandler.post { drain() }
            }
        }
    }

    private fun drain() {
        val hosts = synchronized(pending) {
            drainPosted = false
            val ordered = pending.sortedBy { it.getDialogTag()?.ordinal ?: Int.MAX_VALUE }
            pending.clear()
            ordered
        }
        hosts.forEach { it.startCalculator() }
    }
}
