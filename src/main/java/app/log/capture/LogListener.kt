/*
 * Receives each dispatched record with its text and tag, on the dispatcher's thread.
 */
package app.log.capture

import com.bytedance.android.logsdk.format.Spm

interface LogListener {
    fun onLog(spm: Spm, log: String, tag: String)
}
