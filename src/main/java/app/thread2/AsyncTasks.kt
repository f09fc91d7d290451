package app.thread2

/**
 * Runs before() at once on the calling thread, then work() on the common pool, then after() on the
 * main thread once work() has ended (also when it threw; the failure is printed).
 */
fun doAsync(before: () -> Unit, work: () -> Unit, after: () -> Unit) {
    before()
    AppExecutors2.commonPool.submit {
        try {
            work()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            AppExecutors2.mainHandler.post { after() }
        }
    }
}

/**
 * Runs block on the main thread: at once when called there, else posted to it; a post is dropped
 * when the main looper has quit (the app is going away).
 */
fun runOnUiThreadIfAlive(block: () -> Unit) {
    if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
        block()
    } else {
        AppExecutors2.mainHandler.post { block() }
    }
}
