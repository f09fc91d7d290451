package app.message.core

import app.cache.handler.Result
import app.cache.handler.ResultListener
import app.cache.handler.TaskResult
import app.cache.handler.WeakResultListener
import app.lifecycle.state2.LifecycleListener
import app.lifecycle.state2.MessageClient
import app.message.task.ExternalDecodeTask

/**
 * Base for components that receive decoded messages; only results tagged with ExternalDecodeTask
 * reach the client's consumer.
 */
abstract class MessageComponent<T>(
    private val messageDecoder: MessageDecoder<T>
) : ResultListener, LifecycleListener {

    private val lifecycleHelper = WeakResultListener(this)
    internal var client: MessageClient? = null

    override fun onAttach() {}

    override fun onStart() {}

    override fun onResume() {}

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {}

    override fun onRelease() {}

    /**
     * Final so subclasses cannot bypass the task filter; failures are dropped silently and nothing
     * is consumed.
     */
    final override fun onResult(whatResult: TaskResult) {
        if (whatResult.taskId is ExternalDecodeTask) {
            when (val result = whatResult.result) {
                is Result.Success -> {
                    val messages = result.value
                    // With no client attached the messages are discarded.
                    client?.messageConsumer?.consume(messages)
                }

                is Result.Failure -> {
                }
            }
        }
    }
}
