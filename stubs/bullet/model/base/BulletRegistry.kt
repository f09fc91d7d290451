// Stand-in for the hybrid-container SDK's registry of page sessions: the params of each session
// (by its "__x_session_id"), which the schema converter fills from a schema's query.
package bullet.model.base

import java.util.concurrent.ConcurrentHashMap

object BulletRegistry {
    private val sessionStore = SessionStore()

    @JvmStatic
    fun getSessionStore(): SessionStore = sessionStore

    class SessionStore {
        private val maps = ConcurrentHashMap<String, ParamMap>()

        /** The params of session [sessionId], made on first use. */
        fun getParamMap(sessionId: String): ParamMap? = maps.getOrPut(sessionId) { ParamMap() }
    }

    class ParamMap {
        private val values = ConcurrentHashMap<String, String>()

        fun putStringIfAbsent(key: String, value: String) {
            values.putIfAbsent(key, value)
        }
    }
}
