/*
 * Maps even tick numbers to true and odd ones to false: 0, 1, 2 give true, false, true.
 */
package lib.live.sdk.feature.chatroom.watermark

import io.reactivex.functions.Function

class TickMapper : Function<Long, Boolean> {

    override fun apply(tick: Long): Boolean {
        return tick % 2 == 0L
    }

    companion object {
        @JvmField
        val INSTANCE = TickMapper()
    }
}
