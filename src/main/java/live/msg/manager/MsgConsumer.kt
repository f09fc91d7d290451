/*
 * Callback a manager drives: onConsume receives timeout messages, and consumeAll is called when
 * the queue should be drained; AbstractMsgManager ignores its Boolean result.
 */
package live.msg.manager

import android.os.Message

interface MsgConsumer {

    fun onConsume(msg: Message?)

    fun consumeAll(type:Int):Boolean
}
