package app.vs.barrage.filter

import com.ss.ugc.live.sdk.message.data.IMessage

/**
 * Per the doc below, true means the message is filtered out. release drops any subscriptions or
 * state.
 */
interface MessageFilter {
    /**
     * 判断消息是否需要被过滤
     * @return true: 过滤掉, false: 保留
     */
    fun shouldShow(message: IMessage): Boolean

    /**
     * 释放资源
     */
    fun release()
}
