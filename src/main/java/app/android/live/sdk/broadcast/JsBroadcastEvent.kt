package app.android.live.sdk.broadcast

import org.json.JSONObject

/**
 * A broadcast a hybrid page sends to the native side, put on the event bus as is: [params] holds
 * the page's message, its "eventName" naming it (BottomHybridContainerWidget listens for
 * "vs_topichotlist_card_listen_ready").
 */
class JsBroadcastEvent(@JvmField val params: JSONObject?)
