package app.effect.callback

/**
 * A task result callback that is also told when its task starts and finishes running (see
 * BaseTask.run); by default, finishing persists what the callback cached ([persistCache]).
 */
interface StartCallback<T> : Callback2<T> {
    fun onStart()

    fun onFinish() {
        persistCache()
    }

    fun persistCache() {
    }
}
