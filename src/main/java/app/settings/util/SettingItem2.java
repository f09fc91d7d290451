/*
 * Supplies the follow prompt text and image URL from the login-guide setting. The text falls back
 * to a bundled string resource, and the image URL falls back to null.
 */
package app.settings.util;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.LoginGuideConfig;
import com.bytedance.android.live.core.R;
import com.bytedance.android.live.core.setting.CoreSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils2;

public class SettingItem2  {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getFollowText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8249);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The setting may return null, and the check below handles that case.
        LoginGuideConfig loginGuideConfig = CoreSettingKeys.LOGIN_GUIDE.getValue();

        // A config that exists but has an empty follow text still falls through to the default
        // string.
        if (loginGuideConfig != null && !TextUtils.isEmpty(loginGuideConfig.getFromFollow())) {
            return loginGuideConfig.getFromFollow();
        }

        return ScreenUtils2.getString(R.string.garvinia_core_login_prompt_default_follow);

    }

    public static String getFollowImageUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8250);
        if (result.isSupported) {
            return (String) result.result;
        }
        LoginGuideConfig loginGuideConfig = CoreSettingKeys.LOGIN_GUIDE.getValue();

        // No default image exists; callers receive null whenever the config is missing, or
        // whatever the config returns otherwise.
        return loginGuideConfig == null ? null : loginGuideConfig.getImageUrlFromFollow();
    }
}
