/*
 * Avatar background and auth values read from JSON through Gson; getBoyBg and getGirlBg route
 * their field through valueOrDefault, so a null or empty value yields a fixed URL instead.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class AvatarConfig {
    /**
     * Consulted by PatchProxy.proxy at the top of all three methods below; a supported result is
     * returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("girl_bg")
    public String girlBg;
    @SerializedName("boy_bg")
    public String boyBg;
    @SerializedName("auth")
    public String auth;
    @SerializedName("auth_icon")
    public String authIcon;
    /** Background URLs of the small avatar window; one is picked at random. */
    @SerializedName("small_bg_list")
    public List<String> smallBgList = new ArrayList<>();

    public String getBoyBg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56630);
        if (result.isSupported) {
            return (String) result.result;
        }
        return valueOrDefault(boyBg, "https://static.cdn.example/obj/live-android/avatar_male.png");
    }

    public String getGirlBg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56629);
        if (result.isSupported) {
            return (String) result.result;
        }
        return valueOrDefault(girlBg, "https://static.cdn.example/obj/live-android/avatar_female.png");
    }

    /**
     * An empty string counts the same as null, so boy_bg set to "" still returns the male default;
     * the field itself is left unchanged.
     */
    public final String valueOrDefault(String value, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value, defaultValue}, this, changeQuickRedirect, false, 56627);
        if (result.isSupported) {
            return (String) result.result;
        }
        return (value == null || value.isEmpty()) ? defaultValue : value;
    }
}
