/*
 * Lets subclasses handle event bus events on the Android main thread while tying each subscription
 * to the piece's lifetime: subscribe2 stores every Disposable, and onDestroy disposes them all
 * after the parent's teardown.
 */
package com.bytedance.android.livesdk.chatroom.vs.tetris.compat

import app.events.EventBus
import app.live.vs.follow.callback.FunctionConsumer
import app.live.vs.layer.LayerContext
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * @Fqn com.bytedance.android.livesdk.chatroom.vs.tetris.compat.ABSTetris
 */
abstract class ABSTetris : LiveTetris<LayerContext>() {
    private val disposables = mutableListOf<Disposable>()

    override fun onDestroy() {
        super.onDestroy()
        disposables.forEach {
            it.dispose()
        }
    }

    // Subscriptions are kept so they can be disposed in onDestroy
    fun <T : Any> subscribe2(eventClass:Class<T>,func: (T) -> Unit) {
        val disposable = EventBus.getInstance()
            .observeMain(eventClass)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer { func(it as T) })
        // Without this entry the handler would keep receiving events after onDestroy.
        disposables.add(disposable)
    }
}
