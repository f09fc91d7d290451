package app.effect.callback

/** Told once an effect cache operation is done. */
interface DoneCallback {
    fun onDone()
}
