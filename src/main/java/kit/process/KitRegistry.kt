package kit.process

/** Keeps the running kit instances, one for each kit module class. */
interface KitRegistry {
    fun <T : KitModule<*, *, *, *>> getInstance(clazz: Class<out T>): HostContext?

    fun findBySessionId(sessionId: String): HostContext?

    fun <T : KitModule<*, *, *, *>> register(clazz: Class<out T>, instance: HostContext)

    /** Destroys every instance and forgets them. */
    fun release()
}
