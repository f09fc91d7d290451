package app.live.chat

import android.content.Context
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * A chat connection over a web socket: [ChatCallback.onStart] once it is open, onMessage for each
 * text frame (frames longer than chatFramesMaxSize characters, when given, are dropped) and
 * onStop when it closes or fails; the callbacks run on the main thread. [close] ends it.
 */
class ChatSocket private constructor(
    private val callback: ChatCallback,
    private val chatFramesMaxSize: Long?,
) : ChatMarker {
    private val main = Handler(Looper.getMainLooper())
    private var socket: WebSocket? = null
    @Volatile
    private var stopped = false

    fun close() {
        socket?.close(1000, null)
    }

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            main.post { callback.onStart() }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val max = chatFramesMaxSize
            if (max != null && text.length > max) return
            main.post { callback.onMessage(text) }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            stop()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            stop()
        }
    }

    private fun stop() {
        if (stopped) return
        stopped = true
        main.post { callback.onStop() }
    }

    companion object {
        private val client by lazy { OkHttpClient() }

        @JvmStatic
        @JvmOverloads
        fun connect(context: Context, url: String, callback: ChatCallback, chatFramesMaxSize: Long? = null): ChatSocket {
            val chat = ChatSocket(callback, chatFramesMaxSize)
            chat.socket = client.newWebSocket(Request.Builder().url(url).build(), chat.listener)
            return chat
        }
    }
}
