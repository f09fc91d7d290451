/*
 * Logs a fixed success message for each response and ignores the response contents.
 */
package app.live.cyvalia

import app.live.stats.TaggedLogger
import io.reactivex.functions.Consumer

class SuccessConsumer(private val reporter: TaggedLogger) : Consumer<CyvaliaResponse> {

    override fun accept(t: CyvaliaResponse) {
        reporter.info("success")
    }
}
