/*
 * Wraps the live entrance layout found under rootView, adding top padding and wiring a click
 * listener onto the button container. It also exposes setters for the live-count text and for
 * visibility. A click runs entranceClickListener only when the network check passes and the click
 * is not rapid, then logs and reports a click event. If the root's context is a FragmentActivity,
 * the view model from LiveSkyLightViewModel.get is kept in helper; otherwise helper stays null.
 */
package live.skylight

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.car.status.ViewDebouncer
import app.event.EventReporter
import app.common.util.ResUtil
import app.live.feed.model2.RoomCard
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import app.feed.skylight.viewmodel.LiveSkyLightViewModel
import live.util2.LiveUtils

/**
 * 关注页直播入口
 */
class SkylightEntranceView(
    private val rootView: ViewGroup,
    getRoomList: () -> List<RoomCard>,
    private val entranceClickListener: () -> Unit,
) {

    private var buttonContainer = rootView.findViewById<View>(R.id.ll_skylight_button_container)
    private var styleBButton = rootView.findViewById<TextView>(R.id.tv_skylight_style_b_btn)

    var helper: LiveSkyLightViewModel? = null

    init {
        // Adds 54dp to whatever top padding the root already has, so each new instance built on
        // the same root pushes content down by another 54dp.
        rootView.setPadding(
            rootView.paddingLeft,
            rootView.paddingTop + ResUtil.dpToPxInt(54f),
            rootView.paddingRight,
            rootView.paddingBottom
        )
        buttonContainer.setOnClickListener(EntranceClickListener(buttonContainer, this))
        val fragmentActivity = rootView.context as? FragmentActivity
        if (fragmentActivity != null) {
            helper = LiveSkyLightViewModel.get(fragmentActivity)

        }
    }

    /** Shows how many of the followed users are live now on the entrance button. */
    fun setRoomListSize(size: Int) {
        // Formats the count into a string resource, so a size of 3 fills the resource's
        // placeholder with 3.
        styleBButton?.text = rootView.context.getString(R.string.b2_skylight_live_count, size)
    }

    /** Shows or hides the entrance. */
    fun setEntranceVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden entrance takes no layout space.
        buttonContainer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private class EntranceClickListener(
        private val buttonView: View,
        private val entranceView: SkylightEntranceView,
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            // The && short-circuits, so the debouncer is consulted only after the network check
            // returns true, and rapid clicks are judged against the button container.
            if (LiveUtils.checkNetworkAvailable(view.context.resources, R.string.network_unavailable, "context.resources.getStr…ring.network_unavailable)", view.context) && !ViewDebouncer.isRapidClick(buttonView)) {
                entranceView.entranceClickListener()
                Logger.d("wtj", "FollowSkylightMobHelper mobFollowSkylightEntranceClick")
                // Sends the event with an empty parameter map.
                EventReporter.reportEvent("live_follow_click", mutableMapOf<String, String?>())
            }
        }
    }
}
