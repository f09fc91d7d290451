package app.message.decode

import android.content.Context
import app.core.ServiceLocator
import app.live.bridge2.HostNetworkImpl
import app.live.room3.channel.ChannelState
import app.live.room3.channel.MessageFrame
import app.live.room3.channel.WsChannel
import app.live.room3.channel.WsChannelListener
import app.websocket.WsListener
import com.bytedance.android.livehostapi.foundation.IHostNetwork
import com.ss.ugc.live.sdk.message.data.PayloadItem
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A reconnect: the first channel's close arrives after connect() has opened the second one.
 */
@RunWith(RobolectricTestRunner::class)
class WebSocketConnectionTest {

    private class Channel : WsChannel {
        var closed = false
        override val isConnected get() = !closed
        override fun send(frame: MessageFrame, callback: WsChannel.SendCallback?) {}
        override fun close() { closed = true }
    }

    private val listeners = mutableListOf<WsChannelListener>()
    private val channels = mutableListOf<Channel>()
    private val network = object : IHostNetwork by HostNetworkImpl() {
        override fun registerWsChannel(context: Context?, url: String, params: Map<String, String>?, listener: WsChannelListener): WsChannel {
            listeners += listener
            return Channel().also { channels += it }
        }
    }

    @After
    fun unregister() = ServiceLocator.unregister(IHostNetwork::class.java, network)

    @Test
    fun theOldChannelsCloseLeavesTheNewChannelOpen() {
        ServiceLocator.register(IHostNetwork::class.java, network)
        val connection = WebSocketConnection(RuntimeEnvironment.getApplication(), { emptyMap() }, { 1L }, { "" }, { false })
        val wsListener = object : WsListener {
            override fun onPayload(payloadItem: PayloadItem) {}
            override fun onUplink(payloadItem: PayloadItem) {}
            override fun onConnected() {}
            override fun onDisconnected(reason: String) {}
        }
        connection.connect("wss://im.example/ws", emptyMap(), wsListener)
        listeners[0].onStatusChanged(ChannelState.CONNECTED, null)
        connection.connect("wss://im.example/ws", emptyMap(), wsListener)
        listeners[1].onStatusChanged(ChannelState.CONNECTED, null)

        listeners[0].onStatusChanged(ChannelState.CLOSED, null)

        assertFalse(channels[1].closed)
    }
}
