/*
 * Task type for external decoding, whose result is a list of messages.
 */
package app.message.task

import com.ss.ugc.live.sdk.message.data.IMessage

object ExternalDecodeTask : TaskType<List<IMessage>>("external_message_decode")
