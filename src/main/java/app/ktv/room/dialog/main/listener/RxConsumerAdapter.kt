package app.ktv.room.dialog.main.listener

import io.reactivex.functions.Consumer

/**
 * Forwards each emitted item, including null, to the wrapped function.
 */
class RxConsumerAdapter(
    private val function: (Any?) -> Unit
) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function(t)
    }
}
