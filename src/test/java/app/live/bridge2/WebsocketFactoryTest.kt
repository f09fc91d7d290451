/*
 * Drives WebsocketFactory against a loopback ServerSocket and counts connection attempts as
 * accepted sockets, while callback records each ChatCallback event in events. The tests call the
 * factory's Listener methods directly with a stub WebSocket, then check what was reported and
 * whether another attempt reached the server. Every accepted socket is kept in accepted, and the
 * After hook closes those sockets together with the server.
 */
package app.live.bridge2

import app.live.chat.ChatCallback
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException

/**
 * The reconnect rules of [WebsocketFactory]: each connection attempt is one socket accepted by a
 * local server that never answers the handshake, so only the test's own listener calls end one.
 */
@RunWith(RobolectricTestRunner::class)
class WebsocketFactoryTest {

    /**
     * Port 0 takes any free port. Binding to the loopback address limits the server to local
     * connections, and soTimeout keeps accept from waiting forever.
     */
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress()).apply { soTimeout = 5000 }
    private val accepted = mutableListOf<Socket>()
    private val events = mutableListOf<String>()

    private val callback = object : ChatCallback {
        override fun onMessage(msg: String) { events += "message" }
        override fun onMuteChanged(muted: Boolean) { events += "closed:$muted" }
        override fun onStart() { events += "start" }
        override fun onStop() { events += "stop" }
    }

    /**
     * The stub's methods do nothing; the listener only needs some WebSocket to be passed in.
     */
    private val socket = object : WebSocket {
        override fun request() = Request.Builder().url("http://localhost/").build()
        override fun queueSize() = 0L
        override fun send(text: String) = false
        override fun send(bytes: ByteString) = false
        override fun close(code: Int, reason: String?) = false
        override fun cancel() {}
    }

    private fun create(retryTimes: Int?) = WebsocketFactory.create(
        RuntimeEnvironment.getApplication(), "ws://localhost:${server.localPort}/", callback, null, null, retryTimes)

    /** Waits for the next connection attempt; null if none comes within [timeoutMs]. */
    private fun nextAttempt(timeoutMs: Int = 5000): Socket? {
        // Each call sets its own timeout, so the checks that expect no attempt wait only 500 ms.
        server.soTimeout = timeoutMs
        return try {
            server.accept().also { accepted += it }
        } catch (e: SocketTimeoutException) {
            null
        }
    }

    @After
    fun closeServer() {
        accepted.forEach { it.close() }
        server.close()
    }

    @Test
    fun abnormalClosesReconnectUntilRetryTimesAndNormalCloseNever() {
        val factory = create(retryTimes = 1)
        // create starts the first connection attempt by itself.
        assertTrue(nextAttempt() != null)
        val listener = factory.Listener()

        // 1001 is not the protocol's normal closure code 1000. With retryTimes 1, the first such
        // close reconnects and reports nothing.
        listener.onClosed(socket, 1001, "going away")
        assertTrue("one retry is allowed", nextAttempt() != null)
        assertEquals(emptyList<String>(), events)

        listener.onClosed(socket, 1001, "going away")
        // The second abnormal close exceeds the one allowed retry, so onMuteChanged(false) is
        // reported instead of a reconnect.
        assertEquals(listOf("closed:false"), events)

        val fresh = create(retryTimes = 3)
        assertTrue(nextAttempt() != null)
        // A close with code 1000 is reported at once, even though retries remain.
        fresh.Listener().onClosed(socket, 1000, "bye")
        assertEquals(listOf("closed:false", "closed:false"), events)
        assertNull("code 1000 does not reconnect", nextAttempt(500))
    }

    @Test
    fun failureReportsWithoutReconnectingAndLetsConnectStartAgain() {
        val factory = create(retryTimes = null)
        assertTrue(nextAttempt() != null)

        factory.connect()
        // A connect call while the first attempt is still pending opens no second socket.
        assertNull("connect() while connecting opens no second socket", nextAttempt(500))

        factory.Listener().onFailure(socket, java.io.IOException("reset"), null)
        // A failure records a single event and does not reconnect by itself.
        assertEquals(listOf("start"), events)
        assertNull(nextAttempt(500))

        factory.connect()
        // After the failure, connect is accepted again and makes a fresh attempt.
        assertTrue(nextAttempt() != null)
    }
}
