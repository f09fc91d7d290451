/*
 * Portrait media view with a close button and a detail mask. initWidgets loads the online count,
 * an optional drawer entrance and the anchor widget right away, wires the close button and binds
 * an operable video controller. The title and introduction widgets wait until observeRoom delivers
 * a room. The introduction widget is then linked to the title and anchor widgets and reports show
 * and dismiss to this view, which toggles the mask.
 */
package app.media.widget.portrait

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.common.util.OptionalHelpers.ResultCallback
import app.events.EventBus
import app.events.LiveRxEvent
import app.live.room.callback.RoomActionGuard
import app.media.widget.MediaBaseLayout
import com.bytedance.android.live.media.impl.R
import com.bytedance.android.live.media.impl.portrait.MediaIntroductionWidget
import com.bytedance.android.live.media.impl.widget.MediaAnchorInfoWidget
import com.bytedance.android.live.media.impl.widget.MediaTitleWidget
import com.bytedance.android.live.media.impl.widget.count.MediaCountWidget
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.room.api.IDiscoveryService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator

@SuppressLint("ViewConstructor")
class PortraitMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : MediaBaseLayout(context, null, defStyle), MediaIntroductionListener.VisibilityListener {

    private var onlineCountVisible = true
    private var countWidget: MediaCountWidget? = null
    /**
     * Stays null until a room is delivered.
     */
    private var introductionWidget: MediaIntroductionWidget? = null
    /**
     * Shown while the introduction is showing and gone once it is dismissed.
     */
    private var detailMaskView: View? = null
    private var closeView: View? = null

    override fun getLayoutId() = R.layout.garvinia_portrati_media_view_with_close

    override fun initWidgets() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 28227).isSupported) {
            return
        }
        detailMaskView = findViewById(R.id.media_detail_mask)
        var anchorWidget: MediaAnchorInfoWidget? = null
        // Read from the data center under "data_room" and null when absent. A null room always
        // skips the drawer entrance, and with the limit setting on it also keeps the count hidden.
        val room  :Room?= widgetManager?.dataCenter?.get("data_room", null )
        if (LiveConfigSettingKeys.LIVE_ONLINE_COUNT_LIMIT.value) {
            onlineCountVisible = room != null && room.isHideOnlineCount() == false
            if (onlineCountVisible) {
                countWidget = widgetManager?.loadWidgetAsync(R.id.media_count_online_container, MediaCountWidget::class.java)
            }
        } else {
            widgetManager?.loadWidgetAsync(R.id.media_count_online_container, MediaCountWidget::class.java)
        }

        // The drawer entrance loads only when the room has an auth status whose moreAnchor is 0 or
        // 1, and the room service reports the drawer as enabled.
        if (room != null && room.getRoomAuthStatus() != null &&
                (room.getRoomAuthStatus().moreAnchor == 1 || room.getRoomAuthStatus().moreAnchor == 0) &&
                ServiceLocator.getService(IRoomService::class.java).isDrawerEnable(null)) {
            widgetManager?.loadWidgetAsync(R.id.media_more_live_container, ServiceLocator.getService(IDiscoveryService::class.java).getDrawerEntranceWidget())
        }

        // Captured by the room callback below, so the anchor widget gets the introduction widget
        // only if this load returned one.
        anchorWidget = widgetManager?.loadWidgetAsync(R.id.media_anchor_container, MediaAnchorInfoWidget::class.java)


        closeView = findViewById(R.id.media_close_view)
        closeView?.setOnClickListener(object : View.OnClickListener {
         override   fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 28223).isSupported) {
                    return
                }
                val actionGuard = widgetManager?.dataCenter?.get<Any?>("data_room_action", null)
                // Close goes back to discovery unless a RoomActionGuard is stored under
                // "data_room_action" and intercepts it. Any other stored value is ignored.
                if (actionGuard !is RoomActionGuard || !actionGuard.interceptClose()) {
                    EventBus.getInstance().post(LiveRxEvent.BackToDiscoveryEvent(6))
                }
            }

        })

        // Operable here, unlike the landscape view's controller.
        bindVideoController(roomOperable = true)

        observeRoom(object : ResultCallback<Room> {
            override fun accept(room: Room) {
                if (PatchProxy.proxy(arrayOf(room), this, changeQuickRedirect, false, 28224).isSupported) {
                    return
                }
                // These loads run inside the room callback, so the title and introduction appear
                // only after a room is known.
                val titleWidget :MediaTitleWidget ?=  widgetManager?.loadWidgetAsync(R.id.media_title_container, MediaTitleWidget::class.java)
                introductionWidget = widgetManager?.loadWidgetAsync(R.id.media_introduction_container, MediaIntroductionWidget::class.java)
                // Registers this view first, for toggling the mask, and then the title widget.
                introductionWidget?.visibilityListeners?.add(this@PortraitMediaView)
                introductionWidget?.visibilityListeners?.add(titleWidget)
                titleWidget?.introductionWidget = introductionWidget
                anchorWidget?.introductionWidget = introductionWidget


                if (LiveConfigSettingKeys.LIVE_ONLINE_COUNT_LIMIT.value  ) {
                    // Same reconciliation as at init: the count widget is loaded or unloaded only
                    // when the room's hide-count flag disagrees with onlineCountVisible.
                    if (onlineCountVisible != !room.isHideOnlineCount()) {
                        onlineCountVisible = !room.isHideOnlineCount()
                        if (room.isHideOnlineCount()) {
                            widgetManager?.unload(countWidget)
                        } else {
                            countWidget = widgetManager?.loadWidgetAsync(R.id.media_count_online_container, MediaCountWidget::class.java)
                        }
                    }
                }
            }
        })

    }

    override fun onShow() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 28226).isSupported) {
            return
        }
        detailMaskView?.visibility = View.VISIBLE
    }

    override fun onDismiss() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 28230).isSupported) {
            return
        }
        // Uses GONE rather than INVISIBLE, so the dismissed mask takes no layout space.
        detailMaskView?.visibility = View.GONE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
