/*
 * Message component that feeds host websocket frames into the message pipeline. It builds the
 * CalneVioMessageDecoder with a shared ack list, attaches one CalneVioListener to the channel
 * manager on start and resume, detaches it on release and on any background change, and routes
 * each received frame through the client's task scheduler.
 */
package app.calnevio.manager

import app.live.room3.channel.ChannelManager
import app.live.room3.channel.MessageFrame
import app.live.room3.channel.WsChannelListener
import app.message.core.MessageComponent
import app.message.decoder.MessageDecoder
import app.message.task.ExternalMessageTask
import app.logging.LogUtils
import app.ui.util.MessageUtils
import java.util.concurrent.CopyOnWriteArrayList

internal class CalneVioPresenter(messageDecoder: MessageDecoder, val calneVioMessageAckList : MutableList<String> = CopyOnWriteArrayList()) : MessageComponent<MessageFrame>(
    CalneVioMessageDecoder(messageDecoder, calneVioMessageAckList)
){
    /**
     * Detaches whether isVisible is true or false; only onStart or onResume attach again.
     */
    override fun onBackgroundChanged(isVisible: Boolean) {
        unregisterListener()
    }

    override fun onPause() {
    }

    override fun onRelease() {
        unregisterListener()
    }

    override fun onResume() {
        registerListener()
    }

    override fun onStart() {
        registerListener()
    }

    fun registerListener(){
        // Both attach and detach are skipped entirely when push reception is disabled.
        if (MessageUtils.canReceivePush()){
            ChannelManager.getInstance().registerListener(this.listener)
            LogUtils.info("garvinia_msg", "register host ws listener")
        }
    }

    fun unregisterListener(){
        if (MessageUtils.canReceivePush()){
            ChannelManager.getInstance().unregisterListener(this.listener)
            LogUtils.info("garvinia_msg", "unregister host ws listener")
        }
    }

    // Hands a received frame to the message client for decoding and delivery
    fun dispatch(frame: MessageFrame) {
        val client = this.client
        // Frames arriving while there is no client are dropped.
        if (client != null) {
            val task = ExternalMessageTask(messageDecoder)
            client.taskScheduler.execute(task, frame, lifecycleHelper)
        }
    }

    /**
     * Created once, so register and unregister pass the same instance.
     */
    private val listener: WsChannelListener = CalneVioListener(this)
}
