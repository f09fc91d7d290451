/*
 * Tracks the anchor drawer of a live room. Opening or closing it flips DATA_DRAWER_LAYOUT_IS_OPEN
 * in the fragment's data center and resumes or pauses the audience duration tracker. While the
 * fragment is visible to the user, it also times how long the drawer stays open. The open handler
 * stamps drawerOpenTimestamp on the fragment's endController and logs a show event. The close
 * handler reads that stamp from the timer passed to the constructor, logs the elapsed duration and
 * resets the stamp to zero. Opening also stores the entrance guide preference and clears pending
 * slide tips.
 */
package app.live.room;

import android.os.SystemClock;
import android.view.View;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.audio.focus.PlaybackTimer;
import app.live.drawer.DrawerEntranceHelper;
import app.live.slidetip.SlideTipManager;
import app.live.stats.EventTracker;
import app.live.stats.LiveDurationTracker;
import app.live.prefs.SharedPrefHelper;
import live.search.params.DrawerParams;
import live.search.params.EventParams;
import live.util2.LiveUtils;

import java.util.HashMap;

public class DrawerLayoutListener extends DrawerEntranceHelper.DrawerItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LivePlayFragment fragment;
    public final PlaybackTimer playbackTimer;

    public DrawerLayoutListener(LivePlayFragment fragment, PlaybackTimer playbackTimer) {
        this.fragment = fragment;
        this.playbackTimer = playbackTimer;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 35939).isSupported) {
            return;
        }
        // The open flag is written before the visibility check, so data-center readers see it even
        // when the fragment is not the visible page.
        fragment.dataCenter.put("DATA_DRAWER_LAYOUT_IS_OPEN", Boolean.TRUE);
        if (fragment.getUserVisibleHint()) {
            PlaybackTimer playbackTimer = fragment.endController;
            if (playbackTimer != null) {
                playbackTimer.markDrawerOpened(true);
                PlaybackTimer endController = fragment.endController;
                String pullType = fragment.jumpSource;
                String status = fragment.jumpSourceTitle;
                if (!PatchProxy.proxy(new Object[]{pullType, status}, endController, PlaybackTimer.changeQuickRedirect, false, 37277).isSupported) {
                    // An enterTimestamp of -1 leaves the stamp at 0, and the close handler then
                    // skips its duration event. Otherwise the current elapsed-realtime stamp is
                    // taken and the show event is sent, with an empty pull type reported as
                    // button.
                    if (endController.enterTimestamp == -1L) {
                        endController.drawerOpenTimestamp = 0L;
                    } else {
                        HashMap map = LiveUtils.singletonMap("pull_type", StringUtils.isEmpty(pullType) ? "button" : pullType);
                        map.put("status", status);
                        endController.drawerOpenTimestamp = SystemClock.elapsedRealtime();
                        EventTracker.getInstance().sendLog("livesdk_more_anchor_show", map, DrawerParams.class, new EventParams(), Room.class);
                    }
                }
            }
        }
        LiveDurationTracker liveDurationTracker = fragment.audienceHelper;
        if (liveDurationTracker != null) {
            liveDurationTracker.resume();
        }
        if (fragment.getContext() != null) {
            // Stores 3 under the entrance guide key each time the drawer opens while a context is
            // attached.
            SharedPrefHelper.from(fragment.getContext()).putInt("live.pref.SHOW_ENTRANCE_GUIDE", 3).apply();
        }
        if (!PatchProxy.proxy(new Object[0], null, SlideTipManager.changeQuickRedirect, true, 85017).isSupported) {
            SlideTipManager.clearHandler();
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 35940).isSupported) {
            return;
        }
        fragment.dataCenter.put("DATA_DRAWER_LAYOUT_IS_OPEN", Boolean.FALSE);
        if (fragment.getUserVisibleHint()) {
            PlaybackTimer playbackTimer = this.playbackTimer;
            if (playbackTimer != null) {
                playbackTimer.markDrawerClosed(true);
                PlaybackTimer timer = this.playbackTimer;
                String pullType = fragment.jumpSource;
                String status = fragment.jumpSourceTitle;
                if (!PatchProxy.proxy(new Object[]{pullType, status}, timer, PlaybackTimer.changeQuickRedirect, false, 37281).isSupported
                        && timer.drawerOpenTimestamp > 0L) {
                    String type = StringUtils.isEmpty(pullType) ? "button" : pullType;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("duration", String.valueOf(SystemClock.elapsedRealtime() - timer.drawerOpenTimestamp));
                    map.put("pull_type", type);
                    // Zeroing the stamp means a second close without a new open logs nothing.
                    timer.drawerOpenTimestamp = 0L;
                    EventTracker.getInstance().sendLog("livesdk_more_anchor_duration", map, DrawerParams.class, new EventParams(), Room.class);
                }
                // Clearing jumpSource makes the next open report pull_type as button unless a new
                // source is set first. This only happens when the fragment is visible and the
                // timer exists.
                fragment.jumpSource = "";
            }
        }
        LiveDurationTracker liveDurationTracker = fragment.audienceHelper;
        if (liveDurationTracker != null) {
            liveDurationTracker.pause();
        }
    }
}
