/*
 * Shows a replay video control in this layout once the live room is known. bindVideoController
 * hides the controller view, then observeRoom hands it the room, either at once when the view
 * model already holds one, or later through a subscription bound to this view by
 * AutoDisposeHelper. RoomCallbackAdapter unwraps each emitted optional before the callback sees
 * it. Each method first asks PatchProxy whether the call is handled elsewhere and returns early if
 * so.
 */
package app.media.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.util.OptionalHelpers.ResultCallback
import app.common.util.rx.AutoDisposeHelper
import app.core.ServiceLocator
import app.event.value.Option2
import app.event.value.getOrNull
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.media.api.IMediaReplayService
import com.bytedance.android.live.media.impl.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.preload.interaction.ChallengeManager

abstract class MediaBaseLayout constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
    : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Should be set before bindVideoController: observeRoom passes its data center, or null, to
     * the view model lookup, and the control widget is loaded through it, with the load skipped
     * while it is null.
     */
    var widgetManager: ChallengeManager? = null

    abstract fun getLayoutId(): Int

    abstract fun initWidgets()

    fun bindVideoController(roomOperable: Boolean) {
        // The flag goes to PatchProxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>((if (roomOperable) 1 else 0).toByte()), this, changeQuickRedirect, false, 28174).isSupported) {
            return
        }
        val view = findViewById<View>(R.id.video_controller_layout)
        // Hidden first so the controller stays invisible unless the room qualifies for replay.
        view.visibility = View.GONE
        observeRoom(object : ResultCallback<Room> {
            override fun accept(room: Room) {
                if (PatchProxy.proxy(arrayOf(room), this, changeQuickRedirect, false, 28172).isSupported) {
                    return
                }
                // Without a replay service the callback returns and the controller stays hidden.
                val mediaReplayService = ServiceLocator.getService(IMediaReplayService::class.java) ?: return
                // Shown only when the service reports a synced replay for this room id or says
                // replay should start.
                if (mediaReplayService.isReplaySync(room.getId()) || mediaReplayService.shouldStartReplay(room)) {
                    val playerView = findViewById<View>(R.id.video_controller_layout)
                    playerView.setVisibility(View.VISIBLE)
                    widgetManager?.load(R.id.video_controller_layout,
                            ServiceLocator.getService(IMediaReplayService::class.java).getVideoControlWidget(roomOperable))
                }
            }

        })
    }

    fun observeRoom(consumer: ResultCallback<Room>) {
        if (PatchProxy.proxy(arrayOf(consumer), this, changeQuickRedirect, false, 28178).isSupported) {
            return
        }
        // Without a view model the callback is never called.
        val viewModel = LiveRoomViewModel.getOrCreate(widgetManager?.dataCenter) ?: return
        val roomValue = viewModel.interactionDataPrepared.value
        // A room that is already prepared is delivered synchronously; otherwise each later
        // non-empty emission reaches the callback, so it can run more than once.
        if (roomValue != null) {
            consumer.accept(roomValue)
        } else {
            viewModel.interactionDataPrepared.asObservable().`as`(AutoDisposeHelper.bind(this))
                    .subscribe(RoomCallbackAdapter<Room>(consumer))
        }
    }

    // Hands the room held by each emitted optional to the callback.
    class RoomCallbackAdapter<T>(private val callback: ResultCallback<Room>) : Consumer<Option2<Room>> {

        override fun accept(t: Option2<Room>) {
            if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 28173).isSupported) {
                return
            }
            // An empty optional is skipped, so the callback only receives a non-null room.
            t.getOrNull()?.let { callback.accept(it) }
        }

    }

    companion object {
        /**
         * Read by every PatchProxy check in this class, including the adapter's.
         */
        @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
