package app.state.rx

/**
 * The stream's current value, taken from withLatest (so it throws ClassCastException unless this
 * stream is actually a ReducerStream).
 */
fun <T : Any> Stream2<T>.awaitValue(): T {
    return withLatest().blockingFirst()
}
