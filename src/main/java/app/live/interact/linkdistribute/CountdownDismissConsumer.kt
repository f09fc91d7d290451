/*
 * Dismisses the follow guide dialog when a countdown stream emits the Long value 1. Every other
 * value, including null, is ignored.
 */
package app.live.interact.linkdistribute

import io.reactivex.functions.Consumer

class CountdownDismissConsumer<T>(private val widget: LinkUserFollowGuideDialog) : Consumer<T> {
    override fun accept(t: T) {
        val aLong = t as Long?
        if (aLong == 1L) {
            widget.dismiss()
        }
    }

}
