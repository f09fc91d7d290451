/*
 * Watches RTC extra-data events for a PK SEI payload confirming that the host's channel is
 * connected. A match stops the pending connect subscription and sets the link-open flags. It then
 * makes sure the link widget at index 4 is on screen and starts the PK flow on its presenter.
 * Events without the key, for another channel or with another status, change nothing.
 */
package app.live.pk.link

import app.interact.audience.PkStats
import app.live.flag.event.RtcExtraDataEvent
import g.a.a.b.a.r.callback.LinkServiceLocator
import app.logging.LogUtils
import com.bytedance.android.live.renberex.chatroom.chatroom.LinkCrossRoomWidget
import io.reactivex.functions.Consumer
import org.json.JSONObject

class PkSeiConsumer<T>(val host: PkLinkController) : Consumer<RtcExtraDataEvent> {

    override fun accept(event: RtcExtraDataEvent) {
        // The event's data is parsed; a null data throws here.
        val obj = JSONObject(event.data)
        // Payloads without this key are ignored.
        if (obj.has("pk_rtc_sei_key")) {
            val jsonObject = obj.getJSONObject("pk_rtc_sei_key")
            jsonObject.getLong("ts")
            // getLong and getInt throw if channel_id or status is absent or not numeric.
            val seiChannelId = jsonObject.getLong("channel_id")
            val status = jsonObject.getInt("status")
            with(
                host
            ) {
                // Both the channel id and status 1 must match; any other status on the same
                // channel is ignored.
                if ((
                        (
                                (dataHolder.channelId == (seiChannelId))
                                )
                        ).and(
                            ((status == 1))
                        )
                ) {
                    // The reply is marked handled and the pending connect subscription disposed
                    // before the link flags are set.
                    replyHandled = true
                    val disposable = connectDisposable
                    run {
                        if (((disposable != null))) {
                            disposable.dispose()
                        }
                    }
                    dataHolder.linkOpened = true
                    PkStats.channelJoined = true
                    // A null service is only logged; no widget switch or PK start happens.
                    LinkServiceLocator.getLinkInternalService().let { service ->
                        if (service == null) {
                            LogUtils.error("PK_Link_OPT", "service is null")
                        }
                        if (service != null) {
                            // If the link widget is not shown, the page switches to index 4 first.
                            if (
                                ((service.isWidgetShown(4).not()))
                            ) {
                                service.setPageIndex(4)
                                LogUtils.error("PK_Link_OPT", "not in link_mode")
                            }


                            // Re-checked after the page switch; if the widget is still not shown,
                            // the PK flow is not started on this event.
                            if ((service.isWidgetShown(4))) {
                                if (((service.getLiveWidget(4) is LinkCrossRoomWidget).not())) {
                                    LogUtils.error("PK_Link_OPT", "not is LinkCrossRoomWidget")
                                }
                                service.getLiveWidget(4).let { liveWidget ->
                                    if ((liveWidget is LinkCrossRoomWidget)) {
                                        liveWidget.linkPkWidget?.run {
                                            // The presenter is dereferenced with !!, so a null
                                            // presenter throws here.
                                            presenter!!.let { pkPresenter ->
                                                if (pkPresenter.started.not()) {
                                                    pkPresenter.startPkFlow()
                                                    pkPresenter.started = true
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

}
