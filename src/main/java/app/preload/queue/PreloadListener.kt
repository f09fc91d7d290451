/*
 * Callback that NotifyingPreloadQueue.offer invokes for each task it queues.
 */
package app.preload.queue

import app.video.preload.PreloadTask

interface PreloadListener {
    fun onPreloadTask(preloadTask: PreloadTask)
}
