/*
 * Ties a background service to the shared download scheduler. Creating the service registers it
 * with the download manager and keeps that manager's scheduler. Each start command marks the
 * scheduler as shutting down and cancels all of its downloads off the main thread. Destroying the
 * service clears both scheduler flags and drops the reference.
 */
package com.alvabex.downloader

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.concurrent.ThreadPlus
import com.meituan.robust.PatchProxy

import app.download.DownloadManager
import app.download.DownloadScheduler
import app.thread2.AppExecutors2
import app.thread2.CacheDataContext

import java.lang.ref.WeakReference

class DownloadService : Service() {

    /**
     * Null before onCreate and after onDestroy; the cancel task reads it again when it runs, so if
     * the service is destroyed first the task cancels nothing.
     */
    @JvmField
    var downloader: DownloadScheduler? = null

    /**
     * Returning null means clients cannot bind, so the service is driven only by start commands.
     */
    override fun onBind(intent: Intent): IBinder? {
        downloader
        return null
    }

    override fun onCreate() {
        super.onCreate()
        DownloadManager.getInstance().register(this)
        downloader = DownloadManager.getInstance().scheduler
        downloader?.let {
            WeakReference(this)
        }
    }

    override fun onDestroy() {
        if (Logger.debug()) {
            Logger.d(TAG, "DownloadService onDestroy")
        }
        // Both flags return to false here, so a scheduler that outlives this service is no longer
        // seen as shutting down or started.
        downloader?.let {
            it.shuttingDown = false
            it.started = false
        }
        downloader = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Logger.debug()) {
            Logger.d(TAG, "DownloadService onStartCommand")
        }
        // The flag is set before the cancel task is scheduled, so the scheduler sees the shutdown
        // at once; the task sets it again before cancelling.
        this.downloader?.let {
            it.shuttingDown = true
        }

        val plus = ThreadPlus(
            object : Runnable {
                override fun run() {
                    downloader?.let {
                        it.shuttingDown = true
                        it.cancelAll()
                    }
                }
            }, "downloader", false,
        )
        // Prefer the shared executor; fall back to a dedicated thread if that fails
        if (!PatchProxy.proxy(arrayOf<Any>(), plus, CacheDataContext.changeQuickRedirect, false, 121773).isSupported) {
            try {
                AppExecutors2.commonPool.execute(plus)
            } catch (e: Exception) {
                // If the pool throws, the same runnable runs on its own thread, so cancellation
                // still happens.
                plus.start()
                Log.d("ThreadHook", "Hook ThreadPlus failed " + e.message)
            }
        }

        // If the process is killed while the service is started, the system recreates the service
        // and resends the last delivered intent.
        return Service.START_REDELIVER_INTENT
    }

    companion object {

        private const val TAG = "DownloadService"
    }

}
