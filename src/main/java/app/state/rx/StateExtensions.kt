/*
 * Reads the stored value of a ReducerStream-backed stream, unwrapping Option2, or prepends that
 * value to subscriptions.
 */
package app.state.rx

import app.event.value.Option2
import app.event.value.getOrNull
import io.reactivex.Observable

fun <T> Stream2<Option2<T>>.valueNullable(): T? {
    return (this as ReducerStream<Option2<T>>).value.getOrNull()
}

fun <T : Any> ActionStream<Option2<T>>.valueNullable(): T? {
    return (this as Stream2<Option2<T>>).valueNullable()
}

// 订阅时先发出当前值
fun <T: Any?> Stream2<T>.withLatest(): Observable<T> {
    // Deferring reads value at each subscription, not when withLatest is called.
    return Observable.defer {
        this.startWith((this as ReducerStream<T>).value)
    }
}
