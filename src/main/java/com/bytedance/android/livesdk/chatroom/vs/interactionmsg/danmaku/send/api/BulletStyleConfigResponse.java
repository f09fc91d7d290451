/*
 * Models a style-config reply. ResponseData holds a level value and a list of FontColorConfig
 * entries. Each entry has a list of hex colour strings, colours for a level name, and a Privilege
 * giving whether it can be used and the level needed. FontColorConfig derives its behaviour from
 * the colour list: it joins the list, parses the first entry, and classes the list as gradient or
 * plain white; its equality rests on that list alone. Each method yields to PatchProxy when the
 * proxy reports isSupported.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

@Keep
public class BulletStyleConfigResponse {
    @SerializedName("data")
    public ResponseData data;

    @Keep
    public static class FontColorConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("color_name")
        public String colorName;
        @SerializedName("color_value")
        public List<String> colorValue;
        @SerializedName("level_name_bg_color")
        public String levelNameBgColor;
        @SerializedName("level_name_color")
        public String levelNameColor;
        @SerializedName("privilege_status")
        public Privilege privilegeStatus;

        /**
         * Joins the entries with commas and no spaces, so ["FF0000","0000FF"] gives
         * "FF0000,0000FF". A null list and an empty list both give "".
         */
        public String colorValueString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50377);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            List<String> list = this.colorValue;
            return list != null ? TextUtils.join(",", list) : "";
        }

        /**
         * Only colorValue is compared, so two configs with different names, level colours or
         * privileges are equal when their colour lists match. hashCode uses the same list, so
         * equal objects share a hash.
         */
        @Override
        public boolean equals(Object obj) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 50373);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            } else if (this == obj) {
                return true;
            } else {
                if (obj == null || FontColorConfig.class != obj.getClass()) {
                    return false;
                }
                List<String> otherColorValue = ((FontColorConfig) obj).colorValue;
                return this.colorValue != null ? this.colorValue.equals(otherColorValue) : otherColorValue == null;
            }
        }

        public int getFirstColor() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50375);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            try {
                if (this.colorValue == null || this.colorValue.isEmpty()) {
                    return -1;
                }
                // A '#' is prepended, so entries are read without one: "FF0000" parses to opaque
                // red, while "#FF0000" becomes "##FF0000" and lands in the catch. The fallback -1
                // is also the int of opaque white (0xFFFFFFFF), so a missing or malformed value
                // reads the same as "FFFFFF".
                return Color.parseColor("#" + this.colorValue.get(0));
            } catch (Exception e) {
                // Malformed color value
                return -1;
            }
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50372);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            List<String> list = this.colorValue;
            if (list != null) {
                return list.hashCode();
            }
            return 0;
        }

        public boolean isGradient() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50374);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            List<String> list = this.colorValue;
            // Only exactly two entries count as a gradient; one entry, or three or more, do not.
            return list != null && list.size() == 2;
        }

        public boolean isOnlyWhite() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50376);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            List<String> list = this.colorValue;
            // Only a single entry matching "FFFFFF" exactly counts. Lowercase "ffffff", or white
            // alongside another colour, returns false.
            return list != null && list.size() == 1 && TextUtils.equals("FFFFFF", this.colorValue.get(0));
        }
    }

    @Keep
    public static class Privilege {
        @SerializedName("can_use")
        public boolean canUse;
        @SerializedName("need_cyvalia_level")
        public int needCyvaliaLevel;
    }

    @Keep
    public static class ResponseData {
        @SerializedName("cyvalia_level")
        public int cyvaliaLevel;
        @SerializedName("font_color_configs")
        public List<FontColorConfig> fontColorConfigs;
    }
}
