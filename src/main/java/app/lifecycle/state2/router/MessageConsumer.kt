package app.lifecycle.state2.router

import com.ss.ugc.live.sdk.message.data.IMessage

/**
 * Takes the decoded messages of one delivery.
 */
interface MessageConsumer {
  fun consume(messages: List<IMessage?>?)
}
