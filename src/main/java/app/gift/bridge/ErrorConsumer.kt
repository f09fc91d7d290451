/*
 * Error callback for the send subscription in SendGiftMethod. It casts the emitted value to
 * Throwable and replies with code 0, replacing that with errorCode and adding prompt as message
 * when the error is an ApiException2.
 */
package app.gift.bridge

import app.loading.ApiException as ApiException2
import io.reactivex.functions.Consumer
import org.json.JSONObject

class ErrorConsumer<T>(val owner: SendGiftMethod) : Consumer<T> {

        override fun accept(any: T) {
            val t: Throwable = any as Throwable
            val resp = JSONObject().put("code", 0)
            if (t is ApiException2) {
                resp.put("code", t.errorCode)
                resp.put("message", t.prompt)
            }
            SendGiftMethod.reply(owner, resp)
        }

    }
