package kit.process

import kit.process.bridge.EventPayload

/** One running hybrid page (a kit instance) and the session it belongs to. */
interface HostContext {
    fun getSessionData(): SessionData

    /** Releases the page and what it holds. */
    fun destroy()

    /** Sends a native event (its name and params) to the page. */
    fun onEvent(event: EventPayload)

    /** The params the kit parsed from the page's schema; null when it parsed none. */
    val typedParams: Any?
        get() = null

    class SessionData(val sessionId: String)
}
