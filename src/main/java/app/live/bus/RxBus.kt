package app.live.bus

import app.events.EventBusApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class RxBus private constructor() : EventBusApi {

    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.onNext(event)
    }

    fun <T> register(eventType: Class<T>): Observable<T> {
        return bus.ofType(eventType)
    }

    fun <T> observeMain(eventType: Class<T>): Observable<T> {
        return register(eventType).observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        private val instance = RxBus()

        @JvmStatic
        fun getInstance(): RxBus = instance
    }
}
