/*
 * Base for components that pass decoded messages to a client. The lifecycle callbacks are empty
 * defaults that subclasses can override. onResult forwards the message list from a successful
 * ExternalDecodeTask result to the attached client's message consumer.
 */
package app.message.core

import app.cache.handler.Result
import app.cache.handler.ResultListener
import app.cache.handler.TaskResult
import app.cache.handler.WeakResultListener
import app.lifecycle.state2.LifecycleListener
import app.lifecycle.state2.MessageClient
import app.message.task.ExternalDecodeTask
import com.ss.ugc.live.sdk.message.data.IMessage

abstract class MessageComponent<T>(
    internal val messageDecoder: MessageDecoder<T>
) : ResultListener, LifecycleListener {

    internal val lifecycleHelper = WeakResultListener(this)
    /**
     * Null until it is assigned, and while null any decoded results are dropped.
     */
    internal var client: MessageClient? = null

    override fun onPause() {}

    override fun onStart() {}

    override fun onResume() {}

    override fun onBackgroundChanged(isOnTop: Boolean) {}

    override fun onRelease() {}

    final override fun onResult(whatResult: TaskResult) {
        // Only ExternalDecodeTask results are handled; other task types, and failures, are
        // ignored.
        if (whatResult.taskId is ExternalDecodeTask) {
            when (val result = whatResult.result) {
                is Result.Success -> {
                    val messages = result.value
                    @Suppress("UNCHECKED_CAST")
                    client?.messageConsumer?.consume(messages as List<IMessage?>?)
                }

                is Result.Failure -> {
                }
            }
        }
    }
}
