package app.ui.visibility

import io.reactivex.functions.Consumer

internal object SubmitResultConsumer : Consumer<Any> {

    /**
     * Success needs no work, because the UI has already reacted before the response arrives.
     */
    override fun accept(it: Any) {
        // the submit response needs no handling
    }
}
