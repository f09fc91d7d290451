/*
 * Logs "complete" through the given logger when an Rx stream completes.
 */
package app.vote.data

import app.live.stats.TaggedLogger
import io.reactivex.functions.Action

class CompleteAction(private val callback: TaggedLogger) : Action {
    override fun run() {
        callback.info("complete")
    }
}
