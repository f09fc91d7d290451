/*
 * Flushes the startup trace data: it clears the shared pending flag, then flushes TraceBuffer
 * before RecordFlusher. Manual calls check support before flushing, while automatic calls probe
 * support afterwards.
 */
package app.startup.trace

import android.content.Context
import app.trace.core.record.RecordFlusher
import app.trace.core.buffer.TraceBuffer
import app.trace.core.guard.TraceGuard

class StartupFlusher private constructor() : TraceBase() {

    fun flush(context: Context, manual: Boolean) {
        // A manual flush asserts support before any state changes; an automatic flush only probes
        // support once flushing is done.
        if (manual) TraceGuard.assertSupported()
        pending = false
        TraceBuffer.flush()
        RecordFlusher.flush()
        if (!manual) TraceGuard.probeSupport()
    }

    companion object {
        /**
         * Volatile, so a change made on one thread is seen by readers on other threads.
         */
        @Volatile
        var pending = false
        val instance = StartupFlusher()
    }
}
