package app.ktv.sei

import app.common.util.rx.addTo
import app.ktv.conflict.KtvComponent
import app.ktv.config.KtvConfigs
import app.link.event.StreamInfoSenderHolder
import app.live.flag.FrameSaver
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class SeiDispatcher(
    private val liveStream: FrameSaver,
    private val compositeDisposable: CompositeDisposable,
    private val sender: StreamInfoSenderHolder?
) {

    companion object {
        private val throttleRange = 1L.rangeTo(100L)
    }

    /**
     * Read once at construction; a null context or flag counts as false.
     */
    private val ktvEnabled: Boolean = (KtvComponent.getInstance()?.isAnchor?.value as Boolean?)
        ?: false

    private var lastSendTime: Long = System.currentTimeMillis()

    private var nextDelayedSendTime: Long = 0L

    fun sendSei(key: String?, jsonObject: JSONObject?) {
        val sender = sender
        // The sender path is used only when a sender exists and the anchor flag was true at
        // construction; otherwise the field goes into the live stream.
        if (sender != null && ktvEnabled) {
            sender.sendSeiInfo(key, jsonObject)
        } else {
            liveStream.addSeiField(key, jsonObject, 1, false, false)
        }
    }

    fun sendSeiThrottled(key: String?, jsonObject: JSONObject?) {
        if (KtvConfigs.lyricsOptimizeOption.privinixLyricsOpt > 0) {
            val currentTime = System.currentTimeMillis()
            val delay = currentTime - lastSendTime
            // Updated on every call, even for other keys, so any send resets the gap the next call
            // measures.
            lastSendTime = currentTime
            // A gap of 1 to 100 ms since the previous call delays only "ktv_sei" sends by at least
            // that same gap, and never before an earlier delayed send; a gap of 0 ms or over
            // 100 ms sends at once unless an earlier delayed send is still pending.
            if ((delay in throttleRange || nextDelayedSendTime >= currentTime) && key == "ktv_sei") {
                val sendTime = maxOf(currentTime + delay, nextDelayedSendTime + 1)
                nextDelayedSendTime = sendTime
                // The timer is bound to compositeDisposable, so disposing it drops a pending
                // delayed send.
                Single.timer(sendTime - currentTime, TimeUnit.MILLISECONDS)
                    .subscribe(Consumer {
                        sendSei(key, jsonObject)
                    }, IgnoreErrorConsumer.instance)
                    .addTo(compositeDisposable)
            } else {
                sendSei(key, jsonObject)
            }
        } else {
            sendSei(key, jsonObject)
        }
    }
}
