package app.common.base.shared.core.bridge.event

import org.json.JSONObject

/** An event posted on the event bus for the web pages that listen for it by name. */
class BroadcastEvent(@JvmField val name: String, @JvmField val data: JSONObject)
