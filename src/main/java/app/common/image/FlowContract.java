/*
 * Decides from the current app session whether an entry should be shown. isSpecialPageActive
 * compares the session's first and current page names against fixed names, and falls back to
 * whether a recommend config exists. shouldShowForRoom combines that page check with the room's
 * auth status. Each method first defers to the patch hook and returns the hook's result when it
 * handles the call.
 */
package app.common.image;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.AppSession;

import java.util.Arrays;
import java.util.List;

public class FlowContract {
    public static final List<String> specialPages = Arrays.asList(new String[]{"live_program_list*", "discover_page*", "live_merge*", "live_merge_activity*"});
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isSpecialPageActive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44056);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // This starts true, so when no page name matches, the result depends only on whether a
        // recommend config is present.
        boolean active = true;
        if (TextUtils.equals("live_program_list", AppSession.getInstance().getFirstPage())) {
            return true;
        }
        if (TextUtils.equals("discover_page", AppSession.getInstance().getCurrentPage())) {
            return true;
        }
        if (TextUtils.equals("live_merge", AppSession.getInstance().getCurrentPage())) {
            return true;
        }
        if (TextUtils.equals("live_merge_activity", AppSession.getInstance().getCurrentPage())) {
            return true;
        }
        if (TextUtils.equals("covid19", AppSession.getInstance().getCurrentPage())) {
            return true;
        }
        // The search page counts only when the session's first page was covid19. For example,
        // first page covid19 with current page general_search gives true.
        if (TextUtils.equals("general_search", AppSession.getInstance().getCurrentPage()) && TextUtils.equals("covid19", AppSession.getInstance().getFirstPage())) {
            return true;
        }
        if (AppSession.getInstance().getRecommendConfig() == null) {
            active = false;
        }
        return active;
    }

    public static boolean shouldShowForRoom(Bundle bundle, Room room) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, room}, null, changeQuickRedirect, true, 44055);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean show = false;
        // Without a room or an auth status, the page check alone decides.
        if (room == null || room.mRoomAuthStatus == null) {
            return isSpecialPageActive();
        }
        // A moreAnchor value of 2 hides the entry even on a special page. For example, an active
        // special page with moreAnchor 1 gives true.
        if (isSpecialPageActive() && room.mRoomAuthStatus.moreAnchor != 2) {
            show = true;
        }
        return show;
    }
}
