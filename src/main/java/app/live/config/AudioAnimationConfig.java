/*
 * Holds nine speaking-animation URLs, one per gender (male, female, unknown) and level (low,
 * default, high), and picks one of them for a speaker. getAnimation is the entry point. Its sein
 * argument decides how the URL is chosen: by both gender and level (3), by gender alone through
 * getDefaultAnimation (2), or by level alone within the unknown set (any other value). In every
 * branch, level 1 means low, 2 means default, and any other level means high, so out-of-range
 * levels such as 0 or 7 land on the high URL.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

/**
 * Speaking-animation URLs for each gender and level. Each default is joined from scheme, host and
 * path by LiveUtils.concat, and a JSON value for the same key replaces it.
 */
public class AudioAnimationConfig {
    /**
     * Static hook passed to PatchProxy.proxy in getAnimation; getDefaultAnimation makes no such
     * call, so its body always runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("male_low_animation")
    public String maleLowAnimation = LiveUtils.concat("http://","images.cdn.example","/img/webcast/audio_bg_test5_speak_male_low.webp~tplv-obj.image");
    @SerializedName("male_default_animation")
    public String maleDefaultAnimation = LiveUtils.concat("http://","images.cdn.example","/img/webcast/audio_bg_test5_speak_male_default.webp~tplv-obj.image");
    @SerializedName("male_high_animation")
    public String maleHighAnimation = LiveUtils.concat("http://","images.cdn.example","/img/webcast/audio_bg_test5_speak_male_high.webp~tplv-obj.image");

    @SerializedName("female_low_animation")
    public String femaleLowAnimation = LiveUtils.concat("http://","images.cdn.example","/img/webcast/audio_bg_test5_speak_female_low.webp~tplv-obj.image");
    @SerializedName("female_default_animation")
    public String femaleDefaultAnimation = LiveUtils.concat("http://","images.cdn.example","/img/webcast/audio_bg_test5_speak_female_default.webp~tplv-obj.image");
    @SerializedName("female_high_animation")
    public String femaleHighAnimation = LiveUtils.concat("http://","images.cdn.example","/img/webcast/audio_bg_test5_speak_female_high.webp~tplv-obj.image");

    @SerializedName("unknown_low_animation")
    public String unknownLowAnimation = LiveUtils.concat("http://","images.cdn.example","/img/webcast/audio_bg_test5_speak_unknown_low.webp~tplv-obj.image");
    @SerializedName("unknown_default_animation")
    public String unknownDefaultAnimation = LiveUtils.concat("http://","images.cdn.example","/img/webcast/audio_bg_test5_speak_unknown_default.webp~tplv-obj.image");

    @SerializedName("unknown_high_animation")
    public String unknownHighAnimation = LiveUtils.concat("http://","images.cdn.example","/img/webcast/audio_bg_test5_speak_unknown_high.webp~tplv-obj.image");


    // gender: 1 = male, 2 = female, anything else = unknown
    public String getDefaultAnimation(int gender) {
        // Ignores level entirely and always returns one of the three default URLs, so
        // getDefaultAnimation(5) gives unknownDefaultAnimation.
        if (gender == 1) {
            return maleDefaultAnimation;
        } else if (gender == 2) {
            return femaleDefaultAnimation;
        } else {
            return unknownDefaultAnimation;
        }
    }

    public String getAnimation(int gender, int level, int sein) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(gender), new Integer(level), new Integer(sein)}, this, changeQuickRedirect, false, 56626);
        // A supported proxy result replaces the whole selection below and is cast to String as is.
        if (result.isSupported) {
            return (String) result.result;
        }
        // Full matrix: for example, getAnimation(2, 5, 3) matches neither level 1 nor level 2 and
        // returns femaleHighAnimation.
        if (sein == 3) {
            if (gender == 1) {
                if (level == 1) {
                    return maleLowAnimation;
                } else if (level == 2) {
                    return maleDefaultAnimation;
                } else {
                    return maleHighAnimation;
                }
            } else if (gender == 2) {
                if (level == 1) {
                    return femaleLowAnimation;
                } else if (level == 2) {
                    return femaleDefaultAnimation;
                } else {
                    return femaleHighAnimation;
                }

            } else {
                // Gender values other than 1 and 2, including 0 and negatives, use the unknown set
                // here as well.
                if (level == 1) {
                    return unknownLowAnimation;
                } else if (level == 2) {
                    return unknownDefaultAnimation;
                } else {
                    return unknownHighAnimation;
                }
            }
        } else if (sein == 2) {
            // Level is dropped here, so getAnimation(1, 1, 2) yields maleDefaultAnimation rather
            // than maleLowAnimation.
            return getDefaultAnimation(gender);
        } else {
            // Any sein other than 3 or 2 ignores gender: getAnimation(1, 1, 0) returns
            // unknownLowAnimation.
            if (level == 1) {
                return unknownLowAnimation;
            } else if (level == 2) {
                return unknownDefaultAnimation;
            } else {
                return unknownHighAnimation;
            }
        }
    }

}
