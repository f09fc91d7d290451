/*
 * Wraps a music-list update as an RxJava Single source, so each subscription writes the held items
 * to the widget's "search" tab and then completes.
 */
package mimetor.widget.handlers

import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.mimetor.widget.FriendsKtvRoomSearchWidget
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * 订阅时把传入的列表以 "search" 更新到音乐列表中
 */
class SearchRequestSubscriber(
    widget: FriendsKtvRoomSearchWidget,
    private val items: List<*>
) : SingleOnSubscribe<Unit> {

    private val widget: FriendsKtvRoomSearchWidget = widget
    override fun subscribe(emitter: SingleEmitter<Unit>) {
        @Suppress("UNCHECKED_CAST")
        FriendsKtvRoomSearchWidget.getMusicListOf(widget).updateTab(items as List<AccompanimentSong>, "search")
        // Success is signalled only after updateTab returns, so downstream work runs once the tab
        // already shows the items.
        emitter.onSuccess(Unit)
    }
}
