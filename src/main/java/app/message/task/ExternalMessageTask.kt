/*
 * Runs a supplied MessageDecoder as a task tagged ExternalDecodeTask and completes with the
 * decoded list.
 */
package app.message.task

import app.cache.handler.Result
import app.message.core.MessageDecoder
import app.task.dispatch.AbstractTask
import com.ss.ugc.live.sdk.message.data.IMessage

/**
 * 接受外部[decoder]来解码[T]返回[IMessage]的列表
 */
internal class ExternalMessageTask<T>(
    private val decoder: MessageDecoder<T>
) : AbstractTask<T, List<IMessage>>(
    ExternalDecodeTask
) {
    override fun execute(input: T) {
        // A null decode becomes an empty list, so that case still completes with success.
        val messages = decoder.decode(input)?: emptyList<IMessage>()
        complete(Result.Success(messages))
    }
}
