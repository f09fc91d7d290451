package app.prefetch

import okhttp3.Request
import okhttp3.Response

/** Sends one prefetch request and gives its answer (blocking, on the cache's worker thread). */
interface NetworkExecutor {
    fun execute(request: Request): Response
}
