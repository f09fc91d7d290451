/*
 * Rx consumer that hands each received DebugJsbInfo straight to DebugHybridTools.addJsbCall.
 */
package app.jsbridge.call

import io.reactivex.functions.Consumer

object CallDispatchConsumer : Consumer<DebugHybridTools.DebugJsbInfo> {
    override fun accept(it: DebugHybridTools.DebugJsbInfo) {
        DebugHybridTools.addJsbCall(it)
    }
}
