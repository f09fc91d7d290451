package app.live.room

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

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
            value?.let { changes.onNext(it) }
        }

    private val changes = PublishSubject.create<T & Any>()

    fun asObservable(): Observable<T & Any> = Observable.defer {
        val now = value
        (if (now != null) Observable.just(now) else Observable.empty()).concatWith(changes)
    }

    /** Sets [value] only while the slot holds null; answers whether this call set it. */
    @Synchronized
    fun setIfEmpty(value: T): Boolean {
        if (this.value != null) return false
        this.value = value
        return true
    }

    /** Has the value made by [provider] when it is first read. */
    fun provide(provider: () -> T) {
        this.provider = provider
    }

    fun observe(action: (T & Any) -> Unit) {
        value?.let(action)
    }

    /** Whether the slot holds a value yet (a one-time mark such as the first frame is set then). */
    fun isDone(): Boolean = value != null

    /** Emits the value once the slot holds one: at once when it does already. */
    fun whenDone(): Single<T & Any> = asObservable().firstOrError()
}
