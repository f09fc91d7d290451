/*
 * Thread factory that gives every I/O-pool thread one fixed name.
 */
package app.thread2

import java.util.concurrent.ThreadFactory

object IoThreadFactory : ThreadFactory {
    override fun newThread(r: Runnable): Thread {
        return Thread(r, "aweme_io_thread")
    }
}
