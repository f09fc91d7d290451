package rifle.monitor

import java.util.UUID

/**
 * The load monitor a Rifle container keeps in its page state: one [RifleSession] (a new session id,
 * the page url, the loader strategy) whose load steps are marked as they happen. The
 * container loaders use it (create(url, null) then mark("init") on a reload; createForUrl for views and
 * pop-ups, createForStubInflated for stub-inflated views). A new monitor starts at "start".
 */
class RifleMonitor(val session: RifleSession) {

    /**
     * A monitor of its own trace id, url and container type ("fragment", ...); the entry point is
     * kept as the session's scene. The schema time and sync flag are not recorded by a session.
     * (FragmentContainerLoader.preRender.)
     */
    constructor(
        traceId: String,
        url: String,
        containerType: String,
        schemaCreateTime: Long?,
        requestSync: Boolean,
        enterFrom: String?
    ) : this(RifleSession(traceId, url, enterFrom, containerType)) {
        mark("start")
    }

    /** The factory the fragment loader uses: a monitor for a url (of [uuid] when given), and new trace ids. */
    object Factory {
        @JvmStatic
        fun create(url: String, uuid: String?, requestSync: Boolean): RifleMonitor =
            RifleMonitor(uuid ?: generateId(), url, "fragment", null, requestSync, null)

        @JvmStatic
        fun generateId(): String = UUID.randomUUID().toString()
    }

    /** Records that the load reached [status] (the first time counts). */
    fun mark(status: String) {
        session.addStatus(status)
    }

    companion object {
        @JvmStatic
        fun create(url: String, scene: String?): RifleMonitor = create(url, scene, "")

        @JvmStatic
        fun createForUrl(url: String): RifleMonitor = create(url, null, "view")

        @JvmStatic
        fun createForStubInflated(url: String): RifleMonitor = create(url, null, "view_stub")

        private fun create(url: String, scene: String?, loaderStrategy: String): RifleMonitor =
            RifleMonitor(RifleSession(UUID.randomUUID().toString(), url, scene, loaderStrategy)).apply {
                mark("start")
            }
    }
}
