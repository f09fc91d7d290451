/*
 * Decides whether to show a follow guide to the current viewer for a room's anchor, rationing it
 * per day with counters kept in a preferences store. The constructor captures the activity, room,
 * store and current user once. shouldShowFollowGuide builds date-scoped keys from getToday, then
 * reads and updates the store to reach its decision. Because every key embeds the day, the counts
 * start from zero on a new day without any reset.
 */
package app.common.image;

import android.app.Activity;

import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.prefs.SharedPrefHelper;
import app.live.listeners.HostService;
import app.user.model2.UserInfo;
import live.util2.LiveUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class IndicatorNotifier {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public String guideKey = "live_hotsoon_follow_guide_show";
    public Room room;
    public SharedPrefHelper store;

    public UserInfo currentUser;

    public IndicatorNotifier(Activity activity, Room room) {
        this.activity = activity;
        this.room = room;
        this.store = SharedPrefHelper.from(activity, this.guideKey);
        // The user is read only once, here. If it is null, every later shouldShowFollowGuide call
        // returns false.
        this.currentUser = ((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUser();
    }

    public boolean shouldShowFollowGuide() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44062);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (this.activity == null || this.room == null || this.store == null || this.currentUser == null) {
            return false;
        }
        // The parts are joined with no separators, e.g.
        // day:<today>audience:<userId>anchor:<ownerId>. This key records that the guide was
        // already shown for this anchor today.
        StringBuilder anchorBuilder = LiveUtils.newBuilder("day:");
        anchorBuilder.append(getToday());
        anchorBuilder.append("audience:");
        anchorBuilder.append(this.currentUser.getId());
        anchorBuilder.append("anchor:");
        anchorBuilder.append(this.room.getOwner().getId());
        String anchorKey = anchorBuilder.toString();
        // Counts today's shows for this viewer across all anchors.
        StringBuilder dailyBuilder = LiveUtils.newBuilder("day:");
        dailyBuilder.append(getToday());
        dailyBuilder.append("audience:");
        dailyBuilder.append(this.currentUser.getId());
        String dailyKey = dailyBuilder.toString();
        // This class reads the continue counter but never writes it.
        StringBuilder continueBuilder = LiveUtils.newBuilder("continueFollowTimesday:");
        continueBuilder.append(getToday());
        continueBuilder.append("audience:");
        continueBuilder.append(this.currentUser.getId());
        String continueKey = continueBuilder.toString();
        if (this.store.getBoolean(anchorKey, false)) {
            return false;
        }
        // Below the configured daily limit, the show is counted and the anchor is marked. For
        // example, with a limit of 2 and a count of 1, the count becomes 2 and the call returns
        // true; later anchors then fall through to the branches below.
        if (this.store.getInt(dailyKey, 0) < LiveConfigSettingKeys.LIVE_HOTSOON_FOLLOW_GUIDE_CONFIG.getValue().dailyShowLimit) {
            this.store.putInt(dailyKey, this.store.getInt(dailyKey, 0) + 1);
            this.store.put(anchorKey, Boolean.TRUE);
            return true;
        } else if (this.store.getInt(continueKey, 0) != this.store.getInt(dailyKey, 0)) {
            return false;
        } else {
            this.store.putInt(dailyKey, this.store.getInt(dailyKey, 0) + 1);
            return true;
        }
    }

    public String getToday() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44066);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The date comes from the default time zone, so the day boundary follows the device clock.
        Calendar instance = Calendar.getInstance();
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(instance.getTime());
    }
}
