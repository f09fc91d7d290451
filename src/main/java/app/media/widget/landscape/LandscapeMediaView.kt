/*
 * Landscape media view that loads online count, anchor and title widgets into their containers,
 * then attaches a non-operable video controller. When the online count limit setting is on, the
 * count widget follows the room's hide-count flag. That flag is checked first against the room in
 * the data center, and again each time observeRoom delivers a room. With the setting off, the
 * count widget is always loaded and never unloaded.
 */
package app.media.widget.landscape

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.common.util.OptionalHelpers.ResultCallback
import app.media.widget.MediaBaseLayout
import com.bytedance.android.live.media.impl.R
import com.bytedance.android.live.media.impl.widget.MediaAnchorInfoWidget
import com.bytedance.android.live.media.impl.widget.MediaTitleWidget
import com.bytedance.android.live.media.impl.widget.count.MediaCountWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LandscapeMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : MediaBaseLayout(context, null, defStyle) {

    /**
     * True when the count widget should show. Each delivered room is compared against it, so the
     * widget is loaded or unloaded only when the flag changes.
     */
    private var onlineCountVisible = true
    /**
     * Kept so that a later hide can unload exactly the widget that was loaded.
     */
    private var countWidget: MediaCountWidget? = null

    override fun getLayoutId(): Int {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 28196)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else R.layout.garvinia_landscape_media_view_new
    }

    override fun initWidgets() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 28197).isSupported) {
            return
        }
        val room  :Room?= widgetManager?.dataCenter?.get("data_room", null )
        if (LiveConfigSettingKeys.LIVE_ONLINE_COUNT_LIMIT.value) {
            // A missing room counts as hidden. With no "data_room" entry this is false, so no
            // count widget loads yet.
            onlineCountVisible = room != null && room.isHideOnlineCount() == false
            if (onlineCountVisible) {
                countWidget = widgetManager?.loadWidgetAsync(R.id.media_count_online_container, MediaCountWidget::class.java)
            }
        } else {
            // Not stored in countWidget, since nothing unloads the widget when the setting is off.
            widgetManager?.loadWidgetAsync(R.id.media_count_online_container, MediaCountWidget::class.java)
        }

        widgetManager?.loadWidgetAsync(R.id.media_anchor_container, MediaAnchorInfoWidget::class.java)
        widgetManager?.loadWidgetAsync(R.id.media_title_container, MediaTitleWidget::class.java)

        bindVideoController(roomOperable = false)
        observeRoom(object : ResultCallback<Room> {
            override fun accept(room: Room) {
                if (PatchProxy.proxy(arrayOf(room), this, changeQuickRedirect, false, 28194).isSupported) {
                    return
                }
                if (LiveConfigSettingKeys.LIVE_ONLINE_COUNT_LIMIT.value  ) {
                    // Example: init saw no room, so the flag is false. A room then arrives with
                    // hide-count false, so !false is true, the two values differ, and the widget
                    // is loaded.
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

    /**
     * 以200毫秒的动画把视图沿Y轴平移到 visibility 指定的位置
     */
    public fun animateTranslation(view: View?, visibility: Int) {
        if (PatchProxy.proxy(arrayOf(view, visibility), this, changeQuickRedirect, false, 28200).isSupported) {
            return
        }
        // Each call starts a fresh 200 ms Y animation from the current translation, and a null
        // view is ignored.
        view?.animate()?.setDuration(200)?.translationY(visibility.toFloat())?.start()
    }

    companion object {
        @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
