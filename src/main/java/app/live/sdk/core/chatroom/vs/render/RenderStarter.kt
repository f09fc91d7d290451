package app.live.sdk.core.chatroom.vs.render

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import app.live.room.PlayerController2

/**
 * Holds back the work posted for a VS video page until its first frame is rendered (the
 * LIVE_VS_RENDER_START_OPT switch): the page keeps it in the player context's render-start slot,
 * the enter task posts its follow-up work here, and the player widget calls [onRenderStart] once
 * the video renders, which runs the queued work on the main thread in order.
 */
class RenderStarter(val context: Context) : PlayerController2 {
    private val handler = Handler(Looper.getMainLooper())
    private val pending = ArrayList<Runnable>()
    private var rendered = false

    override fun attach() {
    }

    override fun attachView(view: View?, rootView: View?) {
    }

    override fun post(runnable: Runnable) {
        if (rendered) {
            handler.post(runnable)
        } else {
            pending.add(runnable)
        }
    }

    override fun execute(runnable: Runnable) {
        post(runnable)
    }

    /** The first frame is shown: the held work runs now, and later posts run at once. */
    fun onRenderStart() {
        if (rendered) return
        rendered = true
        val queued = ArrayList(pending)
        pending.clear()
        queued.forEach { handler.post(it) }
    }

    override fun release() {
        pending.clear()
        handler.removeCallbacksAndMessages(null)
    }
}
