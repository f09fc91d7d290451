/*
 * KTV stage image and effect URLs, plus two background degrade thresholds, read from JSON.
 * createDefault fills the five URL fields with fixed URLs, and four getters apply the same URLs
 * lazily. When a getter's field is null or empty, it stores the default in the field and returns
 * it, so later direct reads of the field also see the default. startTalkEffect has no such getter
 * here.
 */
package app.live.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class KtvStageConfig {

    /**
     * Passed to PatchProxy.proxy in all five methods; a supported result returns before any
     * default is written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("ktv_stage_static_background")
    public String stageStaticBackground;
    @SerializedName("ktv_stage_animated_background")
    public String stageAnimatedBackground;
    @SerializedName("ktv_sing_effect_url")
    public String singEffectUrl;
    @SerializedName("ktv_talk_effect")
    public String talkEffect;
    @SerializedName("ktv_start_talk_effect")
    public String startTalkEffect;

    // 背景降级阀值
    @SerializedName("ktv_bg_degrade_anchor_limit")
    public double bgDegradeAnchorLimit = 7.09d;
    /**
     * Without JSON values, the anchor limit stays 7.09 and the audience limit 6.11; createDefault
     * leaves both at these initializers.
     */
    @SerializedName("ktv_bg_degrade_audience_limit")
    public double bgDegradeAudienceLimit = 6.11d;

    /**
     * Each URL here is repeated in the matching getter's fallback, so changing a default means
     * changing both places to keep them equal.
     */
    public static KtvStageConfig createDefault() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56641);
        if (result.isSupported) {
            return (KtvStageConfig) result.result;
        }
        KtvStageConfig config = new KtvStageConfig();
        config.stageStaticBackground = "https://static.cdn.example/obj/live-android/ktv_stage_static_default_background.png";
        config.stageAnimatedBackground = "https://static.cdn.example/obj/live-android/ktv_animated_default_bg.webp";
        config.singEffectUrl = "https://static.cdn.example/obj/live-android/ktv_stage_sing_effect1.webp";
        config.talkEffect = "https://static.cdn.example/obj/live-android/ktv_seat_talk_effect.webp";
        config.startTalkEffect = "https://static.cdn.example/obj/live-android/ktv_seat_talk_start_effect.webp";
        return config;
    }

    public String getAnimatedBackground() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56638);
        if (result.isSupported) {
            return (String) result.result;
        }
        // TextUtils.isEmpty is true for both null and "", so an empty JSON value is overwritten in
        // the field, not just in the return value.
        if (TextUtils.isEmpty(this.stageAnimatedBackground)) {
            this.stageAnimatedBackground = "https://static.cdn.example/obj/live-android/ktv_animated_default_bg.webp";
        }
        return this.stageAnimatedBackground;
    }

    public String getStaticBackground() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56636);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(this.stageStaticBackground)) {
            this.stageStaticBackground = "https://static.cdn.example/obj/live-android/ktv_stage_static_default_background.png";
        }
        return this.stageStaticBackground;
    }

    public String getTalkEffect() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56637);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A talk effect URL of "" from JSON becomes the seat talk default on the first call and
        // stays so for this instance.
        if (TextUtils.isEmpty(this.talkEffect)) {
            this.talkEffect = "https://static.cdn.example/obj/live-android/ktv_seat_talk_effect.webp";
        }
        return this.talkEffect;
    }

    public String getSingEffect() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56642);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(this.singEffectUrl)) {
            this.singEffectUrl = "https://static.cdn.example/obj/live-android/ktv_stage_sing_effect1.webp";
        }
        return this.singEffectUrl;
    }
}
