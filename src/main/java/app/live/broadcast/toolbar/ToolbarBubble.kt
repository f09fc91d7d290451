/*
 * Shows a popup bubble anchored to a toolbar view for an icon bubble command, and reports its show
 * and click events. show inflates the bubble layout. It then applies the default background at
 * once when the command's icon is missing or invalid; otherwise it loads the icon as a background
 * asynchronously and passes both the binder and the default fallback to the load callback. dismiss
 * closes any popup, resumes the callback stored by show, and clears pending disposables. The
 * companion counts shows per bubble and adds that count to tracked event parameters.
 */
package app.live.broadcast.toolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.util.identityHashHex
import app.common.util.ScreenUtils2
import app.ui.toast.RtlUtils
import app.live.room.LiveRoomViewModel
import app.common.image.ImageLoader
import app.live.model.state.IconBubbleCommand
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.popup.CountDownFactory
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.room.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

class ToolbarBubble(
    val context: Context,
    val anchorView: View
) : BubbleView<IconBubbleCommand> {

    /**
     * Stored by show so that dismiss can resume it, even when show bails out early.
     */
    var callback: TimerCallbacks? = null
    /**
     * dismiss closes this popup and then nulls it, so a second dismiss does nothing to it.
     */
    var popup: CountDownFactory? = null

    /**
     * Incremented only by addShowTimes and reported as bubble_show_times.
     */
    var showTimes = 0
    var disposables = CompositeDisposable()

    override fun show(command: IconBubbleCommand, callback: TimerCallbacks) {
        this.callback = callback

        // A view with no parent or window token cannot host a popup, so dismiss runs instead; that
        // still resumes the callback just stored and clears pending work.
        if (!isAttached(anchorView)) {
            dismiss()
            return
        }

        val duration = command.duration

        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.garvinia_view_toolbar_bubble, null)
        val icon = contentView.findViewById<TextView>(R.id.gift_bag_bubble_tv)
        val arrow = contentView.findViewById<ImageView>(R.id.gift_bag_bubble_arrow)
        val iconClickTarget = contentView.findViewById<View>(R.id.gift_icon_click_view)

        // 由弹出逻辑写回的气泡尺寸
        val popupWidth = Ref.IntRef()
        val popupHeight = Ref.IntRef()
        val renderPopup = ToolbarBubbleBinder(
            this,
            icon,
            popupWidth,
            popupHeight,
            command,
            arrow,
            iconClickTarget,
            callback,
            contentView,
            duration.toLong()
        )
        val displayDefaultStyle = BubbleDefaultBackground(
            this,
            popupWidth,
            popupHeight,
            renderPopup
        )

        val image = command.icon
        // A missing or invalid icon skips image loading, and the default style is shown
        // synchronously.
        if (image == null || !image.isValid()) {
            displayDefaultStyle.invoke()
            return
        }
        // The callback receives both the binder and the default style, so a load result can fall
        // back to the default.
        ImageLoader.loadBackground(
            icon,
            command.icon,
            RtlUtils.isRtl(ScreenUtils2.getContext()),
            BitmapLoadCallback(this, renderPopup, displayDefaultStyle)
        )
    }

    override fun dismiss() {
        popup?.dismiss()
        popup = null
        callback?.onResume()
        // Clearing cancels pending work but keeps the composite usable for the next show.
        disposables.clear()
    }

    override fun toString(): String {
        return "ToolbarBubble@${identityHashHex(this)}(anchorView=$anchorView)"
    }

    companion object {

        /**
         * True only when the view has a parent and an application window token.
         */
        fun isAttached(view: View): Boolean {
            if (view.parent == null) {
                return false
            }
            if (view.applicationWindowToken == null) {
                return false
            }
            return true
        }

        @JvmStatic
        fun addShowTimes(bubble: ToolbarBubble, messageType: Int) {
            bubble.showTimes++
        }

        /**
         * @param privilegeFrom 特权来源
         * @param eventName 气泡事件名称
         */
        @JvmStatic
        fun reportBubbleEvent(bubble: ToolbarBubble, map: Map<String, String?>?, privilegeFrom: Int, eventName: String) {
            val viewModel = LiveRoomViewModel.getOrCreate()
            val userLiveData = viewModel?.user
            val user = userLiveData?.value as User?

            val params = hashMapOf(
                "user_id" to user?.id.toString(),
                "privilege_level" to user?.userHonor?.level.toString(),
                "location_from" to "gift",
                "privilege_from" to privilegeFrom.toString(),
                "bubble_show_times" to bubble.showTimes.toString()
            )

            if (map != null) {
                // 将外部传入的上报参数全部放进去
                map.forEach {
                    params[it.key] = it.value ?: ""
                }
                params["content"] = map["message_type"] ?: ""
                if (privilegeFrom == 3) {
                    params["bubble_info"] = map["bubble_info"] ?: ""
                }
            }

            // Only "show" and "click" map to an event; any other name returns without tracking.
            val event = when (eventName) {
                "show" -> "livesdk_room_bubble_show"
                "click" -> "livesdk_room_bubble_click"
                else -> null
            } ?: return
            EventTracker.getInstance().track(event, params, Room::class.java, EventParams::class.java)
        }
    }
}
