/*
 * Each url goes through NetworkUtils.filterUrl, and the original url is kept when that returns
 * null. get and post wrap a blocking call in a HostCall and read the whole response into memory.
 * doPost instead returns the body stream and leaves the response open for the caller.
 * registerWsChannel adds the query params and returns a channel that starts connecting at once;
 * its connected flag gates send and follows OkHttp's open, close and failure callbacks. All calls
 * share one client, whose 10-second ping keeps web sockets alive.
 */
package app.live.bridge2

import android.content.Context
import app.live.base.model.NameValuePair
import app.live.room.config.StreamResponse
import app.live.room3.channel.ChannelState
import app.live.room3.channel.MessageFrame
import app.live.room3.channel.WsChannel
import app.live.room3.channel.WsChannelListener
import com.bytedance.android.livehostapi.foundation.IHostNetwork
import com.bytedance.android.livehostapi.foundation.depend.HostCall
import com.ss.android.common.util.NetworkUtils
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

/**
 * The host's network for the live SDK, over OkHttp: plain GET/POST calls whose whole body comes
 * back in a StreamResponse, form posts, and web-socket channels. A channel hands each binary
 * message to its listener as a frame whose payload is the message, and sends a frame's payload.
 */
class HostNetworkImpl(
    private val client: OkHttpClient = OkHttpClient.Builder()
        .pingInterval(10, TimeUnit.SECONDS)
        .build()
) : IHostNetwork {

    /**
     * Returns the HOST_DOMAIN constant from the companion object.
     */
    override fun getHostDomain(): String = HOST_DOMAIN

    override fun get(url: String, headers: List<NameValuePair>?): HostCall<StreamResponse> {
        // addHeader appends rather than replaces, so repeated header names in the list are all
        // sent, in list order.
        val request = Request.Builder().url(NetworkUtils.filterUrl(url) ?: url).apply { addHeaders(this, headers) }.get().build()
        // The request runs synchronously inside the block handed to HostCall and blocks whichever
        // thread runs it. The response records the url as passed in, not the filtered one.
        return HostCall { toStreamResponse(url, client.newCall(request).execute()) }
    }

    override fun post(url: String, headers: List<NameValuePair>?, contentType: String?, body: ByteArray?): HostCall<StreamResponse> {
        // A null body posts zero bytes. A null or unparsable content type gives a body with no
        // media type, because toMediaTypeOrNull returns null.
        val requestBody = (body ?: ByteArray(0)).toRequestBody(contentType?.toMediaTypeOrNull())
        val request = Request.Builder().url(NetworkUtils.filterUrl(url) ?: url).apply { addHeaders(this, headers) }.post(requestBody).build()
        return HostCall { toStreamResponse(url, client.newCall(request).execute()) }
    }

    /** Posts the params as a form (or as JSON when the content type says so). */
    @Throws(Exception::class)
    override fun doPost(url: String, contentType: String?, headers: Map<String, String>?, params: Map<String, Any>?): InputStream {
        // Any content type containing "json", such as "application/json; charset=utf-8", sends the
        // params as a JSON object. Null params then give "{}".
        val requestBody: RequestBody = if (contentType != null && contentType.contains("json")) {
            JSONObject(params ?: emptyMap<String, Any>()).toString().toRequestBody(contentType.toMediaTypeOrNull())
        } else {
            FormBody.Builder().apply {
                // Each form value is the toString of its value, so {"a": 1, "b": true} posts a=1
                // and b=true; null params post an empty form.
                params?.forEach { (key, value) -> add(key, value.toString()) }
            }.build()
        }
        val builder = Request.Builder().url(NetworkUtils.filterUrl(url) ?: url).post(requestBody)
        headers?.forEach { (key, value) -> builder.addHeader(key, value) }
        val response = client.newCall(builder.build()).execute()
        // A non-2xx status closes the response before throwing, so its connection is released. For
        // example, a 404 throws IOException "HTTP 404 for " followed by the url.
        if (!response.isSuccessful) {
            response.close()
            throw IOException("HTTP ${response.code} for $url")
        }
        val body = response.body ?: throw IOException("empty body for $url")
        // On success the response stays open: the caller owns the returned stream, and closing it
        // releases the connection.
        return body.byteStream()
    }

    override fun registerWsChannel(
        context: Context?,
        url: String,
        params: Map<String, String>?,
        listener: WsChannelListener
    ): WsChannel {
        val httpUrl = NetworkUtils.filterUrl(url.replaceFirst("wss://", "https://").replaceFirst("ws://", "http://"))?.toHttpUrlOrNull()
            ?: throw IllegalArgumentException("bad web-socket url: $url")
        val fullUrl = httpUrl.newBuilder().apply {
            // Params are appended as query parameters after any the url already carries.
            params?.forEach { (key, value) -> addQueryParameter(key, value) }
        }.build()
        // Building the channel starts the connection, so the caller gets no separate connect step.
        return OkHttpWsChannel(client, Request.Builder().url(fullUrl).build(), listener)
    }

    private fun addHeaders(builder: Request.Builder, headers: List<NameValuePair>?) {
        // A null header value is sent as an empty string.
        headers?.forEach { builder.addHeader(it.name, it.value ?: "") }
    }

    private fun toStreamResponse(url: String, response: Response): StreamResponse {
        // use closes the response on every path, including an exception while reading the body.
        response.use {
            val result = StreamResponse()
            result.url = url
            result.statusCode = it.code
            result.contentType = it.header("Content-Type")
            // Each value of a repeated header becomes its own pair, so two Set-Cookie headers give
            // two pairs with the same name.
            result.headers = it.headers.names().flatMap { name ->
                it.headers(name).map { value -> NameValuePair(name, value) }
            }
            // The whole body is read into memory, and a missing body leaves body null.
            result.body = it.body?.bytes()
            return result
        }
    }

    /** A web-socket channel over OkHttp that reports its states and binary messages. */
    private class OkHttpWsChannel(
        client: OkHttpClient,
        request: Request,
        private val listener: WsChannelListener,
    ) : WebSocketListener(), WsChannel {
        /**
         * Volatile because OkHttp's callback thread writes it while send and isConnected read it
         * on the callers' threads.
         */
        @Volatile
        private var connected = false
        private val socket: WebSocket

        init {
            // CONNECTING is reported before newWebSocket starts, so the listener sees it ahead of
            // any CONNECTED or ERROR from OkHttp's thread.
            listener.onStatusChanged(ChannelState.CONNECTING, null)
            socket = client.newWebSocket(request, this)
        }

        override val isConnected: Boolean
            get() = connected

        override fun send(frame: MessageFrame, callback: WsChannel.SendCallback?) {
            // Nothing is sent while not connected. A null payload sends an empty binary message,
            // and sent is false when OkHttp will not queue the message.
            val sent = connected && socket.send(ByteString.of(*(frame.payload ?: ByteArray(0))))
            // The callback learns only whether the message was queued, not whether it reached the
            // server.
            callback?.onSent(sent)
        }

        override fun close() {
            // connected drops before the close handshake, so sends stop at once. Code 1000 is a
            // normal closure, and the CLOSED state arrives later through onClosed.
            connected = false
            socket.close(1000, null)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            connected = true
            listener.onStatusChanged(ChannelState.CONNECTED, null)
        }

        /**
         * Only binary messages arrive here. Text messages go to the onMessage(String) overload,
         * which is not overridden and so does nothing.
         */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            listener.onMessage(
                MessageFrame.Builder.create(0).apply { payload = bytes.toByteArray() }.build()
            )
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            connected = false
            // The listener gets the close code and reason, for example {"code":1000,"reason":""}.
            listener.onStatusChanged(ChannelState.CLOSED, JSONObject().put("code", code).put("reason", reason))
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            connected = false
            val json = JSONObject()
                .put("error", t.message ?: t.javaClass.simpleName)
                .put("error_code", response?.code ?: -3)
            listener.onStatusChanged(ChannelState.ERROR, json)
        }
    }

    companion object {
        /** The api domain of the app's server, as its other api clients use it. */
        const val HOST_DOMAIN = "api.example"
    }
}
