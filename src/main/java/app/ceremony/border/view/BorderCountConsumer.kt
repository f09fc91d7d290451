package app.ceremony.border.view

import io.reactivex.functions.Consumer

/**
 * Ignores the values emitted while border images load.
 */
internal object BorderCountConsumer : Consumer<Int> {
    /**
     * Emitted values carry no meaning here; only completion or error matter.
     */
    override fun accept(t: Int) = Unit
}
