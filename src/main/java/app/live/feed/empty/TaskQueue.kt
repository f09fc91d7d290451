/*
 * Runs Runnables handed to this PlayerController2 either at once or one per handler message, in
 * FIFO order. post runs a task inline when pendingTasks is empty and either attach has set ready
 * or the VideoContext is not playing. Otherwise post appends the task and sends message 1.
 * handleMsg pops and runs one task, then sends the message again while tasks remain. release drops
 * the queued tasks, clears ready and removes pending messages.
 */
package app.live.feed.empty

import android.content.Context
import android.os.Message
import app.live.room.PlayerController2
import com.bytedance.common.utility.collection.WeakHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.videoshop.context.VideoContext
import java.util.LinkedList

class TaskQueue(
    context: Context
) : WeakHandler.IHandler, PlayerController2 {
    /**
     * attach and attachView set this, and release clears it.
     */
    var ready = false
    val context = context
    val videoContext = VideoContext.getVideoContext(context)
    /**
     * The WeakHandler takes this as its IHandler, so its messages arrive in handleMsg.
     */
    val handler = WeakHandler(this)
    val pendingTasks = LinkedList<Runnable>()

    override fun attach() {
        ready = true
    }

    override fun attachView(view: android.view.View?, rootView: android.view.View?) {
        attach()
    }

    override fun post(runnable: Runnable) {
        if (PatchProxy.proxy(arrayOf<Any>(runnable), this, changeQuickRedirect, false, 48783).isSupported){
            return
        }
        // Both inline paths require an empty queue, so a new task never overtakes tasks that are
        // still waiting.
        if (ready) {
            if (pendingTasks.isEmpty()) {
                runnable.run()
                return
            }
        }
        // When isPlaying is false and the queue is empty the task runs inline; isPlaying returning true always
        // defers it to the handler.
        if (!videoContext.isPlaying()){
            if (pendingTasks.isEmpty()) {
                runnable.run()
                return
            }
        }
        // Tasks are run one per message while earlier ones are still queued
        pendingTasks.add(runnable)
        handler.sendEmptyMessage(1)
    }

    override fun execute(runnable: Runnable) {
        if (PatchProxy.proxy(arrayOf<Any>(runnable), this, changeQuickRedirect, false, 48782).isSupported){
            return
        }
        post(runnable)
    }

    override fun handleMsg(msg: Message) {
        if (PatchProxy.proxy(arrayOf<Any>(msg), this, changeQuickRedirect, false, 48784).isSupported){
            return
        }
        if (!pendingTasks.isEmpty()) {
            // Only one task runs per message, so each queued task gets its own handler turn.
            pendingTasks.pop().run()
        }
        if (!pendingTasks.isEmpty()) {
            handler.sendEmptyMessage(1)
        }
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48785).isSupported){
            return
        }
        pendingTasks.clear()
        ready = false
        // Passing null removes every pending message and callback, so a message 1 sent earlier
        // cannot run after the queue is cleared.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

}
