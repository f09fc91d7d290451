/*
 * Picks the nickname shown for a user, based on a live config switch.
 */
package app.calnevio;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NickNameHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getSafeNickName(User user, boolean isInactiveUser) {
        PatchProxyResult protect = PatchProxy.proxy(new Object[]{user, new Byte(isInactiveUser ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80426);
        if (protect.isSupported) {
            return (String) protect.result;
        }
        // When the switch is on, the user's proper nickname is used, passing on the inactive-user
        // flag. Otherwise the plain nickname is returned and the flag is ignored.
        if (LiveConfigSettingKeys.LIVE_USE_SAFE_NICK_NAME_IN_ANCHOR.getValue().booleanValue()) {
            return user.getProperNickName(isInactiveUser);
        }
        return user.getNickName();
    }
}
