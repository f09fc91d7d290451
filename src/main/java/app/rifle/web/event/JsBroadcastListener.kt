/*
 * Handles broadcast payloads from the page bridge. For a JSON payload whose "eventName" is
 * "disableIntercept", it parses the "data" array into items and stores them on the host's web view
 * event delegate. It then forwards every JSON payload to the session as a "notification" event.
 * Non-JSON payloads are ignored. Parse failures are logged and never stop the forward.
 */
package app.rifle.web.event

import app.rifle.util.OfflineFileUtils
import app.rifle.util.RifleLogger
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import kit.process.HostContext
import kit.process.bridge.EventPayload
import rifle.bridge.event.JsonPayload
import rifle.bridge.event.Payload
import rifle.bridge.event.PayloadHandler

class JsBroadcastListener(
    private val host: RifleCommonRootContainer,
    private val session: HostContext
) : PayloadHandler<Payload> {

    override fun handle(eventMsg: Payload) {
        if (eventMsg is JsonPayload) {
            host.webViewEventDelegate?.let {
                val msg = eventMsg.json
                try {
                    if (msg == null) {
                        RifleLogger.logDebug(RedPacketInfo.TAG, "broad cast params is null")
                        // return@let leaves only the let block, so the notification below is still
                        // sent for a null json.
                        return@let
                    }
                    val json = JsonParser().parse(msg.toString())
                    val obj = json.asJsonObject
                    if ("disableIntercept" == obj.get("eventName")?.asString) {
                        val data = obj.get("data")
                        var items: Array<RedPacketInfo.Item>? = null
                        if (data != null) {
                            try {
                                val gson: Gson = OfflineFileUtils.getGson2()
                                items = gson.fromJson<Array<RedPacketInfo.Item>>(
                                    data,
                                    Array<RedPacketInfo.Item>::class.java
                                )
                            } catch (e: JsonSyntaxException) {
                                // malformed data leaves the list null
                            }
                        }
                        // Items stay null when "data" is absent or malformed, so this also clears
                        // any earlier list.
                        it.disableItems = items
                    }
                } catch (t: Throwable) {
                    RifleLogger.logError(RedPacketInfo.TAG, "handleJsBroadcastEvent failed", t)
                }
            }
            // This runs after a caught parse error and when there is no delegate, because the try
            // sits inside the let.
            session.onEvent(NotificationEvent(eventMsg))
        }
    }

    class NotificationEvent(event: Payload) : EventPayload {
        override val name: String = "notification"
        /**
         * The unchecked cast throws if the event is not a JsonPayload; handle only builds this
         * after its is-check.
         */
        override val params: Any? = (event as JsonPayload).json
    }
}
