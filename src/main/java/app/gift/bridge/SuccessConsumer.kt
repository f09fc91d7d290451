/*
 * Success callback for the send in SendGiftMethod: it ignores the emitted value and replies with
 * code 1 through the owner.
 */
package app.gift.bridge

import io.reactivex.functions.Consumer
import org.json.JSONObject

class SuccessConsumer<T>(val owner: SendGiftMethod) : Consumer<T> {

    override fun accept(any: T) {
        val resp = JSONObject().put("code", 1)
        SendGiftMethod.reply(owner, resp)
    }
}
