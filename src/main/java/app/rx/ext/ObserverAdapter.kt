/*
 * An Observer whose onNext passes each non-null item to the given lambda.
 */
package app.rx.ext

class ObserverAdapter<T>(private val callback: (T) -> Unit) : FormatUtils<T>() {
    override fun onNext(t: T & Any) =
        t
            .also(callback)
            .run { Unit }
}
