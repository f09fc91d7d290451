/*
 * Bundles the logger, monitor, lifecycle state, task executor and optional clock listener into one
 * context, and forwards the first three interfaces by delegation. consume passes messages straight
 * to messageConsumer. That field must be assigned before the first consume call, or the lateinit
 * access throws.
 */
package app.lifecycle.state2

import app.common.util.CoroutineUtils
import app.client.ClockListener
import app.lifecycle.state2.router.MessageConsumer
import app.task.dispatch.TaskExecutor
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.ILogger
import com.ss.ugc.live.sdk.message.interfaces.IMonitor

internal class MessageClient(
  val logger: ILogger,
  val monitor: IMonitor,
  val messageState: LifecycleController,
  val taskScheduler: TaskExecutor,
  val gapListener: ClockListener?
) : ILogger by logger,
    IMonitor by monitor,
    LifecycleController by messageState,
    MessageConsumer {
  
  lateinit var messageConsumer: MessageConsumer
  
  override fun consume(messages: List<IMessage?>?) {
    messageConsumer.consume(messages)
  }
  
  fun updateServerGap(serverGap: Long, isRemote: Boolean) {
    CoroutineUtils.logInfo(logger, "server gap update: $serverGap, from http: $isRemote")
    // With a null gapListener the new gap is only logged.
    gapListener?.setSyncTime(serverGap)
  }
}
