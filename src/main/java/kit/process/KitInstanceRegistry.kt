/*
 * Keeps one HostContext per KitModule class, in insertion order. Contexts can be found by class or
 * by session id, and all are destroyed together on release.
 */
package kit.process

class KitInstanceRegistry : KitRegistry {

    val instancesByClass: MutableMap<Class<out KitModule<*, *, *, *>>, HostContext> =
        LinkedHashMap()

    override fun <T : KitModule<*, *, *, *>> getInstance(clazz: Class<out T>): HostContext? {
        return instancesByClass[clazz]
    }

    override fun findBySessionId(sessionId: String): HostContext? {
        // Scans in insertion order, so the first context whose session id matches is returned.
        for ((_, c) in instancesByClass) {
            if (c.getSessionData().sessionId == sessionId) {
                return c
            }
        }
        return null
    }

    override fun <T : KitModule<*, *, *, *>> register(
        clazz: Class<out T>,
        instance: HostContext,
    ) {
        // Registering a class again replaces its earlier context without destroying it.
        instancesByClass[clazz] = instance
    }

    override fun release() {
        instancesByClass.forEach { (_, v) ->
            v.destroy()
        }
        // Clearing after destroying leaves no references to contexts that were destroyed.
        instancesByClass.clear()
    }
}
