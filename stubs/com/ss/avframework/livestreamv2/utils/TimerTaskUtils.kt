// Replaces the streaming engine's timer-task helper (com.ss.avframework.livestreamv2.utils.TimerTaskUtils):
// named tasks that repeat at a fixed period until removed by name. Tasks run on the main thread.
package com.ss.avframework.livestreamv2.utils

import android.os.Handler
import android.os.Looper

object TimerTaskUtils {
    private val handler = Handler(Looper.getMainLooper())
    private val tasks = HashMap<String, Runnable>()

    /** Runs [task] every [periodMs] ms, first after one period; a task already under [name] is replaced. */
    @JvmStatic
    fun addTask(task: Runnable, periodMs: Long, name: String) {
        removeTask(name)
        val repeating = object : Runnable {
            override fun run() {
                task.run()
                handler.postDelayed(this, periodMs)
            }
        }
        tasks[name] = repeating
        handler.postDelayed(repeating, periodMs)
    }

    /** Stops the task under [name]; an unknown name does nothing. */
    @JvmStatic
    fun removeTask(name: String) {
        tasks.remove(name)?.let { handler.removeCallbacks(it) }
    }
}
