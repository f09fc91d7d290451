/*
 * Sends one analytics event each time the sticker dialog's pager selects a tab; the scroll
 * callbacks do nothing. It reads the tab title from the host pager's adapter and the room from the
 * host's data center. It then logs the room id, the current user id, the tab title and whether the
 * room is voice or video.
 */
package app.live.sticker.text

import androidx.viewpager.widget.ViewPager
import app.common.util.common
import app.common.util.isAudioLive
import app.core.ServiceLocator
import app.live.stats.EventTracker
import com.bytedance.android.live.user.IUserService
import kotlinx.android.synthetic.main.ttlive_dialog_room_decoration_list_vcd.*

internal class PageChangeListener(private val host: StickerDialogFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        val pager: ViewPager = host.stickerViewPager
        // A missing adapter or title becomes an empty string, so the tab field is never null.
        val title = pager.adapter?.getPageTitle(position) ?: ""
        // With no data center, room is null and room_id is sent as an empty string.
        val room = host.dataCenter?.let { common(it) }?.room

        EventTracker.getInstance().sendLog(
                "livesdk_pm_live_prop_tab_change",
                mutableMapOf(
                        "event_page" to "live_take_detail",
                        "room_id" to (room?.idStr ?: ""),
                        "anchor_id" to ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId().toString(),
                        "tab" to title.toString(),
                        "live_type" to if (isAudioLive(host.dataCenter)) "voice_live" else "video_live"
                ))
    }
}
