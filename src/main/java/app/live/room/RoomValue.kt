package app.live.room

/**
 * One piece of the live room's state, read and written through [value]. A slot given a provider
 * ([provide]) makes its value with it on the first read.
 */
class RoomValue<T>(initial: T) {
    @Volatile
    private var provider: (() -> T)? = null

    @Volatile
    private var current: T = initial

    var value: T
        get() {
            if (provider != null) synchronized(this) { provider?.let { current = it(); provider = null } }
            return current
        }
        set(value) {
            provider = null
            current = value
        }

    /** Has the value made by [provider] when it is first read. */
    fun provide(provider: () -> T) {
        this.provider = provider
    }
}
