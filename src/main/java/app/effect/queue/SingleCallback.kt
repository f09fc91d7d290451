package app.effect.queue

import app.effect.callback.Callback2
import com.ss.android.ugc.effectmanager.effect.model.Effect

/** Told about one effect's download: its start, its progress and its result. */
interface SingleCallback : Callback2<Effect> {
    fun onStart(effect: Effect) {
    }

    fun onProgress(effect: Effect, progress: Int, totalBytes: Long) {
    }
}
