package app.live.bridge2

import android.content.Context
import app.live.chat.ChatCallback
import app.live.chat.ChatMarker
import app.logging.LogUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * WebsocketFactory：直播 WebSocket 客户端。
 *
 * 核心职责：
 *   1. 建立 WebSocket 连接并管理其状态
 *   2. 连接关闭时按配置重连（code == 1000 不重连，最多重试 retryTimes 次）
 *   3. 将连接打开、失败、关闭事件通知给 config.listener
 */
class WebsocketFactory private constructor(private val config: Config) : ChatMarker {
    companion object Factory {

        /**
         * 构造工厂方法，未传入（或为 null）的参数使用默认值。
         */
        fun create(
            context: Context,
            url: String,
            listener: ChatCallback,
            pingInterval: Long? = 10L,  // 默认每 10 秒 ping 一次
            retry: Boolean? = true,     // 默认开启重连
            retryTimes: Int? = 3        // 默认最多重试 3 次
        ): WebsocketFactory {
            // An explicit null also gets the defaults: 10 s, retry on, 3 attempts.
            val config = Config(url, context, listener, pingInterval ?: 10L, retry ?: true, retryTimes ?: 3)
            return WebsocketFactory(config)
        }

        /**
         * 加锁设置 WebSocket 连接状态。
         */
        fun setState(factory: WebsocketFactory, newState: ConnectionState) {
            // Locks the same monitor as connect(), so a state change cannot fall between its check
            // and its write.
            synchronized(factory) {
                factory.state = newState
            }
        }
    }

    // WebSocket 连接状态，volatile 保证多线程可见性
    @Volatile
    private var state: ConnectionState = ConnectionState.DISCONNECTED

    // 建立 WebSocket 连接所用的 OkHttpClient
    private var httpClient: OkHttpClient

    // 记录当前重连次数
    private val retryCount = AtomicInteger(0)

    // WebSocket 事件监听器
    private val listener = Listener()

    // 是否正在主动关闭，避免主动断开时触发重连
    private var closing = false

    /**
     * Must stay below the listener and closing declarations, since connect() here uses them during
     * construction.
     */
    init {
        val builder = OkHttpClient.Builder()
        // 按 pingInterval（秒）设置 ping 间隔
        builder.pingInterval(config.pingInterval, TimeUnit.SECONDS)
        httpClient = builder.build()

        // 立即开始连接
        connect()
    }

    /**
     * connect：建立 WebSocket 连接。
     *
     * 已在连接中或已连接时直接返回。
     */
    fun connect() {
        // 状态检查与写入在同一把锁内完成
        synchronized(this) {
            // FAILED and DISCONNECTED pass this check, so only those states start a new socket.
            if (state == ConnectionState.CONNECTING || state == ConnectionState.CONNECTED) {
                return  // 已连接或正在连接，避免重复建立
            }
            state = ConnectionState.CONNECTING
        }

        // Cleared on every attempt, so a reconnect is not treated as a deliberate close.
        closing = false

        // 用配置中的 URL 构造请求
        val requestBuilder = Request.Builder()
        requestBuilder.url(config.url)
        val request = requestBuilder.build()

        // 建立 WebSocket 连接
        httpClient.newWebSocket(request, listener)
    }

    /**
     * WebSocket 事件监听器，处理重连和状态通知。
     *
     * onFailure：状态置为 FAILED 并通知 listener。
     * onClosed：满足重连条件时重新连接，否则通知 listener。
     */
    inner class Listener : WebSocketListener() {
        /**
         * 重试条件判定：
         *   1. retry 为 false（禁用重连）→ 不重试
         *   2. code == 1000 → 正常关闭，不重试
         *   3. retryCount >= retryTimes → 超过重试上限，不重试
         * 前两项满足时才会自增 retryCount。
         */
        private fun retry(code: Int): Boolean {
            // Short-circuit evaluation counts only closes that could retry. With retryTimes 3,
            // counts 0, 1 and 2 retry and the fourth close stops; onOpen does not reset the count.
            return !(!config.retry                    // 禁用重连
                || code == 1000                       // 正常关闭
                || retryCount.getAndIncrement() >= config.retryTimes)  // 超过重试上限
        }

        /**
         * onClosed：WebSocket 关闭事件。
         * code == 1000 视为正常关闭，不重连。
         */
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            LogUtils.debug("LiveWsClient", "ws closed")
            // 连接已关闭，重置状态以便重连
            setState(this@WebsocketFactory, ConnectionState.DISCONNECTED)

            // A deliberate close skips retry and reports true.
            if (closing) {
                // 主动关闭，不重连，通知 listener
                config.listener.onMuteChanged(closing)
            } else {
                // 判定是否需要重连，retry() 内部会自增 retryCount
                val shouldRetry = retry(code)
                if (shouldRetry) {
                    // Works only because state was set to DISCONNECTED first; otherwise the guard
                    // in connect() would return.
                    connect()  // 执行重连（connect 内部会再次检查 state，防重）
                    return
                } else {
                    // Reached on code 1000, with retry off, or once the limit is used up; reports
                    // false.
                    config.listener.onMuteChanged(closing)
                }
            }
        }

        /**
         * onFailure：WebSocket 连接失败，状态置为 FAILED 并通知 listener。
         */
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // Its cause may be null, which logs as "null".
            LogUtils.debug("LiveWsClient", "ws fail: ${t.cause}")

            // 只设状态并通知 listener，不主动重连
            setState(this@WebsocketFactory, ConnectionState.FAILED)
            // No reconnect here; FAILED lets a later connect() call proceed.
            config.listener.onStart()
        }

        /**
         * onOpen：WebSocket 连接建立成功。
         * 设置 CONNECTED 状态，并通知 listener。
         */
        override fun onOpen(webSocket: WebSocket, response: Response) {
            LogUtils.debug("LiveWsClient", "ws open")
            setState(this@WebsocketFactory, ConnectionState.CONNECTED)
            // Listener is notified only after state is CONNECTED.
            config.listener.onStop()
        }
    }
}
