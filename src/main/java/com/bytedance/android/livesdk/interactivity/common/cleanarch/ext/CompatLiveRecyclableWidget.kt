/*
 * Keeps every Rx subscription made through subscribeEvent and disposes all of them when the widget
 * releases its data, so handlers from one use of a recycled widget stop firing before the next.
 */
package com.bytedance.android.livesdk.interactivity.common.cleanarch.ext

import app.events.EventBus
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

abstract class CompatLiveRecyclableWidget: RoomRecyclableWidget() {
    val disposables = mutableListOf<Disposable>()

    override fun onReleaseData() {
        disposables.forEach { it.dispose() }
        // Clearing after disposing stops the list from growing across recycle cycles.
        disposables.clear()
    }

    fun <T: Any> subscribeEvent(type: Class<T>, func: (T) -> Unit) {
        disposables.add(
            EventBus.getInstance().observeMain(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(func)
        )
    }

}
