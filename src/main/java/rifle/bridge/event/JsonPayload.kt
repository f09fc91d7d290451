/*
 * Payload wrapping an optional JSONObject, which is null when none is given.
 */
package rifle.bridge.event

import org.json.JSONObject

class JsonPayload(val json: JSONObject? = null) : Payload
