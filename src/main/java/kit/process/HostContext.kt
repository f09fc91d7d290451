package kit.process

/** One running hybrid page (a kit instance) and the session it belongs to. */
interface HostContext {
    fun getSessionData(): SessionData

    /** Releases the page and what it holds. */
    fun destroy()

    class SessionData(val sessionId: String)
}
