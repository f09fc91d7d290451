/*
 * Decides from a settings-backed config and a room's entry bundle whether to auto-page past the
 * room, and counts each skip against the config's limit. shouldSkip filters on entry source and
 * method. onPageEvent toasts, counts and tracks directions 1 and 2. isLimitReached compares the
 * count with the config's times.
 */
package app.live.autopage

import android.os.Bundle
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.live.room.getEnterLiveExtra
import live.search.params.EventParams
import app.live.stats.EventTracker
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room

class LiveFinishAutoPageStrategy : AutoPageStrategy {
    var skipCount = 0
    /**
     * Read once when the strategy is built. When it is null, shouldSkip always returns false and
     * isLimitReached returns true.
     */
    val pageConfig = LiveConfigSettingKeys.LIVE_FINISH_AUTO_PAGE_CONFIG.value
    
    override fun onPageEvent(sourceBundle: Bundle?, direction: Int) {
        if (direction == 1 || direction == 2) {
            ToastUtils.showToast(ScreenUtils2.getString(R.string.garvinia_live_room_auto_page_toast))
            skipCount++
            EventTracker.getInstance().track("room_skip", null, Room::class.java, EventParams::class.java)
        }
    }
    
    override fun shouldSkip(sourceBundle: Bundle?, reverse: Boolean): Boolean {
        if (sourceBundle == null || pageConfig == null || sourceBundle.getBoolean("enter_room_succeed_tag", false) || !pageConfig.enableAutoPage) {
            return false
        }
        val calraVexLive = sourceBundle.getEnterLiveExtra()
        // Bundle keys take precedence, and the enter-live extra is only a fallback. If either
        // value is still missing, nothing is skipped.
        val enterFromMerge = sourceBundle.getString("enter_from_merge") ?: calraVexLive?.getString("enter_from_merge")
        val enterMethod = sourceBundle.getString("enter_method") ?: calraVexLive?.getString("enter_method")
        if (enterFromMerge == null || enterMethod == null) {
            return false
        }
        // Only a reverse page is ever skipped by this strategy.
        if (!reverse) {
            return false
        }
        val skipList = pageConfig.firstSkipList
        // For example, enterFromMerge "x" and enterMethod "y" form the key "x_y". A first-skip
        // match skips only when first_enter_room is unset; otherwise sourceList must hold the key
        // or the method alone.
        if (skipList?.contains("${enterFromMerge}_${enterMethod}") == true) {
            return !sourceBundle.getBoolean("first_enter_room", false)
        } else if (pageConfig.sourceList?.contains("${enterFromMerge}_${enterMethod}") != true && pageConfig.sourceList?.contains(enterMethod) != true) {
            return false
        }
        return true
    }
    
    override fun isLimitReached(): Boolean = pageConfig?.let {
        skipCount >= it.times
    } ?: true
    
    override fun reset() {
        skipCount = 0
    }
    
    override fun getPriority() = 0
}
