/*
 * Lets any Spm entry be handed to LogDispatcher under a tag.
 */
package g.a.a.n.util

import com.bytedance.android.logsdk.format.Spm
import app.log.capture.LogDispatcher

fun Spm.report(tag: String) {
    LogDispatcher.logWithTag(this, tag)
}
