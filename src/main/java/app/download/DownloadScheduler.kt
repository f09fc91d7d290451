/*
 * Keeps the list of download sessions and can stop all of them or start the download service on
 * request. startServiceTask checks shuttingDown only when it runs, so setting that flag before the
 * runnable executes stops the service from starting. cancelAll holds the tasks list's lock while
 * it asks DownloadManager to stop each session, and then it empties the list.
 */
package app.download

import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.download.model.DownloadSession
import com.alvabex.downloader.DownloadService
import java.util.ArrayList

class DownloadScheduler {
    val tasks = ArrayList<DownloadSession>()
    val mainHandler = Handler(Looper.getMainLooper())
    @Volatile var started = false
    @Volatile var shuttingDown = false

    // Starts the download service unless the scheduler is shutting down
    val startServiceTask = object : Runnable {
        override fun run() {
            if (!shuttingDown) {
                val context = DownloadManager.getInstance().context
                try {
                    context.startService(Intent(context, DownloadService::class.java))
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }

            }
        }
    }

    fun cancelAll() {
        synchronized(tasks) {
            for (s in tasks) {
                DownloadManager.getInstance().stopTask(s)
            }
            tasks.clear()
        }
    }
}
