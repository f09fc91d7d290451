/*
 * Handles a tap on a video card: it logs a compilation click only for mix videos, then passes the
 * tap to the holder's callback with an empty string as the third argument.
 */
package app.teen.discovery.holder

import android.view.View
import app.mix.tracking.CompilationLogger

class MixClickListener(private val holder: AwemeCardHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        // Reads the holder's video at tap time, so it follows the latest bind.
        val aweme = holder.aweme ?: return

        if (aweme.isMixAweme) {
            CompilationLogger.logEvent(
            compilationId = aweme.mixId,
            enterFrom = holder.enterFrom,
            eventName = "click_compilation",
            page = "discover",
        )
        }

        holder.callback?.onAwemeAction(v, aweme, "")
    }
}
