/*
 * Adds a push stream to a JsonSource. push boxes each value in NullableData and sends it on a
 * lazily created PublishSubject, and observe turns each boxed value into JSON for its subscribers.
 * push stores nothing, so resolve and wrap still read provide. A subscriber gets only the values
 * pushed after it subscribes.
 */
package app.live.data

import app.bridge.jsb.BridgeApi
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

abstract class SubjectSource<T>(
    val replayLatest: Boolean = false
) : JsonSource<T>(), BridgeApi.KeyedObservable {
    /**
     * Boxing lets a null T through, since RxJava's PublishSubject rejects null items.
     */
    private val subject = lazy { PublishSubject.create<JsonSource.NullableData<T>>() }

    override fun observe(keyParam: String): Observable<JsonElement> {
        PatchProxy.proxy(
            arrayOf<Any>(
                keyParam
            ), this, changeQuickRedirect, false, 6155
        ).also {
            if (it.isSupported) {
                return it.result as Observable<JsonElement>
            }
        }


        // keyParam is not applied, so every subscriber gets the whole pushed value. The
        // subscription is made on the io scheduler.
        return getSubject()
            .map {
                packData(it.data)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun packData(data: T): JsonElement {
        PatchProxy.proxy(
            arrayOf<Any?>(
                data
            ), this, changeQuickRedirect, false, 6156
        ).also {
            if (it.isSupported) {
                return it.result as JsonElement
            }
        }

        // push(null) emits an empty JsonObject rather than JsonNull.
        return data as? JsonElement ?: data?.let { gson.toJsonTree(it) } ?: JsonObject()
    }

    fun push(data: T) {
        PatchProxy.proxy(
            arrayOf<Any?>(
                data
            ), this, changeQuickRedirect, false, 6157
        ).also {
            if (it.isSupported) {
                return
            }
        }

        getSubject().onNext(JsonSource.NullableData(data))
    }

    fun getSubject(): PublishSubject<JsonSource.NullableData<T>> {
        return PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 6153
        ).run {
            if (isSupported) result as PublishSubject<JsonSource.NullableData<T>> else subject.value
        }
    }

    abstract fun refresh()

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
