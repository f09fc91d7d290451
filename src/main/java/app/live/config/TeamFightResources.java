/*
 * Gson-mapped resource locations for a team fight feature, namely a background and two animations,
 * each with a built-in default kept when its key is missing. Each static getter asks PatchProxy
 * for a patched result first; otherwise it calls getResources(), which reads
 * LIVE_TEAM_FIGHT_WEBP_RESOURCES, and returns one field of it.
 */
package app.live.config;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TeamFightResources {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("background")
    public String background =
            "https://lf1-webcastcdn-tos.douyinstatic.com/obj/live-android/audio_team_fight_bg.png";

    @SerializedName("start_animation")
    public String startAnimation =
            "https://lf1-webcastcdn-tos.douyinstatic.com/obj/live-android/team_fight_start_anim_dy.webp";

    @SerializedName("start_btn_animation")
    public String startBtnAnimation =
            "https://lf1-webcastcdn-tos.douyinstatic.com/obj/live-android/team_fight_start_btn_guide_douyin.webp";

    /**
     * startBtnAnimation has no static getter, so callers reach it only through getResources().
     */
    public static String getBackground() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56857);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getResources().background;
    }

    public static String getStartAnimation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56854);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getResources().startAnimation;
    }

    /**
     * Called by every getter and calls getValue() each time, so this class holds no copy of the
     * setting; a patched result must be a TeamFightResources.
     */
    public static TeamFightResources getResources() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56855);
        if (proxy.isSupported) {
            return (TeamFightResources) proxy.result;
        }
        return LiveConfigSettingKeys.LIVE_TEAM_FIGHT_WEBP_RESOURCES.getValue();
    }
}
