/*
 * Holds the guest battle's animation and background image URLs, plus a sticker id map, as one
 * settings object that Gson fills from JSON. Every static getter first gives a hot-patch redirect
 * the chance to supply the result. Otherwise it fetches the current object from the live config
 * setting through getResources and reads a single field from it. The class keeps no copy of that
 * object, so each call reads the setting again.
 */
package app.live.config;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class GuestBattleResources {
    /**
     * Shared by every static method below as the redirect passed to PatchProxy.proxy. Whenever the
     * returned result reports isSupported, the method returns that cast result instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each string field starts with a built-in URL. Gson fills this class through its implicit
     * no-arg constructor, so any key missing from the config JSON leaves that URL in place.
     */
    @SerializedName("start_animation")
    public String startAnimation =
            "https://lf1-webcastcdn-tos.douyinstatic.com/obj/live-android/guest_battle_start.webp";

    @SerializedName("end_animation")
    public String endAnimation =
            "https://lf1-webcastcdn-tos.douyinstatic.com/obj/live-android/guest_battle_end.webp";

    @SerializedName("small_crown_animation")
    public String smallCrownAnimation =
            "https://lf1-webcastcdn-tos.douyinstatic.com/obj/live-android/guest_battle_small_crown.webp";

    @SerializedName("small_poop_animation")
    public String smallPoopAnimation =
            "https://lf1-webcastcdn-tos.douyinstatic.com/obj/live-ios-ackage/live_guest_battle_loser_appear_anim.webp";

    @SerializedName("big_crown_animation")
    public String bigCrownAnimation =
            "https://lf1-webcastcdn-tos.douyinstatic.com/obj/live-android/guest_battle_big_crown.webp";

    @SerializedName("big_poop_animation")
    public String bigPoopAnimation =
            "https://lf1-webcastcdn-tos.douyinstatic.com/obj/live-ios-ackage/live_guest_battle_loser_last_minute_anim.webp";

    @SerializedName("seat_crown_animation")
    public String seatCrownAnimation =
            "https://lf1-webcastcdn-tos.douyinstatic.com/obj/live-android/guest_battle_seat_crown.webp";

    /**
     * This field and seatCrownAnimation are declared with distinct JSON names; any edit to
     * either annotation has to keep the mapping of both in mind.
     */
    @SerializedName("seat_heartbreak_animation")
    public String seatHeartbreakAnimation =
            "https://lf1-webcastcdn-tos.douyinstatic.com/obj/live-android/guest_battle_seat_heartbreak.webp";

    @SerializedName("voice_chat_background")
    public String voiceChatBackground =
            "https://lf1-webcastcdn-tos.douyinstatic.com/obj/live-android/guest_battle_voicechat_background.png";

    /**
     * The JSON key video_talk_background fills the field named evroNexBackground. A config that
     * supplies that key therefore changes what getEvroNexBackground returns.
     */
    @SerializedName("video_talk_background")
    public String evroNexBackground =
            "https://lf1-webcastcdn-tos.douyinstatic.com/obj/live-android/guest_battle_evronex_background.png";

    /**
     * Unlike the string fields, this map has no built-in value. getLokiStickerIdMap returns null
     * whenever the config omits this key, so callers must check for null before any lookup.
     */
    @SerializedName("loki_sticker_id_map")
    public Map<String, String> lokiStickerIdMap = null;

    /**
     * Follows the same steps as every getter here: patch check first, then one field read from the
     * object that getResources returns at call time.
     */
    public static String getStartAnimation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56590);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getResources().startAnimation;
    }

    public static String getBigPoopAnimation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56593);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getResources().bigPoopAnimation;
    }

    public static String getSmallPoopAnimation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56597);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getResources().smallPoopAnimation;
    }

    public static String getEvroNexBackground() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56592);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getResources().evroNexBackground;
    }

    public static String getBigCrownAnimation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56601);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getResources().bigCrownAnimation;
    }

    /**
     * Can return null (see the field's default), and it hands back the map held in the settings
     * object.
     */
    public static Map<String, String> getLokiStickerIdMap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56598);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        return getResources().lokiStickerIdMap;
    }

    /**
     * Single source for all getters. After its own patch check, it returns the current value of
     * the LIVE_GUEST_BATTLE_WEBP_RESOURCES setting key, which is typed as this class.
     */
    public static GuestBattleResources getResources() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56599);
        if (proxy.isSupported) {
            return (GuestBattleResources) proxy.result;
        }
        return LiveConfigSettingKeys.LIVE_GUEST_BATTLE_WEBP_RESOURCES.getValue();
    }
}
