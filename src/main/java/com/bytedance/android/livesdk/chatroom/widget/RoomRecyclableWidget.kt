/*
 * Hands a Room to callers once the bound view model has one: consumeRoom passes an already present
 * value straight to the callback, and otherwise subscribes to the same data's observable through
 * autoDispose(). bindDataContext must run first, because with no view model consumeRoom does
 * nothing. observeRoom wraps a plain lambda in RoomConsumer, and RoomOptionalConsumer unwraps each
 * Option2 emission before calling that callback.
 */
package com.bytedance.android.livesdk.chatroom.widget

import app.event.value.Option2
import app.event.value.getOrNull
import app.live.room.InteractionViewModel
import app.live.room.LiveRoomViewModel
import app.live.fans.widget.DataContextBindable
import app.common.util.OptionalHelpers.ResultCallback
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 依赖 Room 数据，需等待数据准备好后进行其他操作
 */
abstract class RoomRecyclableWidget : LiveRecyclableWidget(), DataContextBindable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Stays null until bindDataContext sets it, and while null, room requests are silently
     * dropped.
     */
    var roomViewModel: LiveRoomViewModel? = null

    override fun bindDataContext(viewModel: InteractionViewModel?) {
        roomViewModel = viewModel
    }

    /**
     * Adapts a Kotlin lambda to ResultCallback so observeRoom can share consumeRoom's path.
     */
    class RoomConsumer<T>(private val function: (Room) -> Unit) : ResultCallback<Room> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(t: Room) {
            // When the Robust redirect reports it handled the call, the body is skipped and the
            // lambda is not run.
            if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 55959).isSupported) {
                return
            }

            function(t)
        }
    }

    class RoomOptionalConsumer<T>(private val callback: ResultCallback<Room>) :
        Consumer<Option2<Room>> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(t: Option2<Room>) {
            if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 55960).isSupported) {
                return
            }

            // An empty Option2 is skipped, so the callback only receives a non-null Room.
            t.getOrNull()?.let { callback.accept(it) }
        }
    }

    fun consumeRoom(consumer: ResultCallback<Room>) {
        if (PatchProxy.proxy(arrayOf(consumer), this, changeQuickRedirect, false, 55962).isSupported) {
            return
        }

        // The Elvis branch runs only when value is null, so a ready value is delivered once
        // synchronously with no subscription.
        roomViewModel?.let { viewModel ->
            viewModel.interactionDataPrepared.value?.let(consumer::accept)
                ?: kotlin.run {
                    // Each emission goes to the consumer, and empty ones are dropped, so late data
                    // can reach it more than once.
                    viewModel.interactionDataPrepared.asObservable()
                        .`as`(autoDispose())
                        .subscribe(RoomOptionalConsumer<Room>(consumer))
                }
        }
    }

    /**
     * Same as consumeRoom, but takes a lambda instead of a ResultCallback.
     */
    fun observeRoom(consumer: (Room) -> Unit) {
        if (PatchProxy.proxy(arrayOf(consumer), this, changeQuickRedirect, false, 55961).isSupported) {
            return
        }

        consumeRoom(RoomConsumer<Room>(consumer))
    }
}
