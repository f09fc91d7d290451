/*
 * Holds the image locations for an audio-room background and converts them into a VoiceLiveTheme.
 * getDefault builds a fixed fallback set. toLiveModel switches to that set whenever the image uri
 * or static background is missing, so incomplete data still yields a theme.
 */
package app.live.room.config;

import android.text.TextUtils;

import app.live.model3.VoiceLiveTheme;
import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;

public class AudioBackground {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("image_uri")
    public String imageUri;
    @SerializedName("static_bg")
    public String staticBg;
    @SerializedName("single_static_bg")
    public String singleStaticBg;
    @SerializedName("animated_bg")
    public String animatedBg;
    @SerializedName("talk_effect")
    public String talkEffect;

    /**
     * Builds a new instance on each call unless the patch proxy supplies one, so callers may
     * change it without affecting others.
     */
    public static AudioBackground getDefault() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 89990);
        if (proxyResult.isSupported) {
            return (AudioBackground) proxyResult.result;
        }
        AudioBackground audioBackground = new AudioBackground();
        audioBackground.imageUri = "webcast/audio_bg_3.png";
        audioBackground.staticBg = "https://assets-a.example/obj/live-android/audio_bg_3.png";
        audioBackground.singleStaticBg = "https://assets-a.example/obj/live-android/audio_bg_3_static.png";
        audioBackground.animatedBg = "https://assets-a.example/obj/live-android/audio_bg_3_animated_1.webp";
        audioBackground.talkEffect = "https://assets-a.example/obj/live-android/audio_bg_3_normal_avatar_1.webp";
        return audioBackground;
    }

    public VoiceLiveTheme toLiveModel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89991);
        if (proxyResult.isSupported) {
            return (VoiceLiveTheme) proxyResult.result;
        }
        // Only these two fields are checked, so empty singleStaticBg, animatedBg or talkEffect
        // still pass through. The fallback recursion ends after one step because getDefault sets
        // both checked fields to non-empty values.
        if (TextUtils.isEmpty(this.imageUri) || TextUtils.isEmpty(this.staticBg)) {
            return getDefault().toLiveModel();
        }
        VoiceLiveTheme theme = new VoiceLiveTheme();
        theme.type = 0;
        theme.uri = this.imageUri;
        // Each image model pairs a fixed uri with a one-element URL list taken from the matching
        // field; the uri does not vary with the fields.
        theme.staticImage = new ImageModel("webcast/audio_bg_3.png", Arrays.asList(this.staticBg));
        theme.dynamicImage = new ImageModel("webcast/audio_bg_3_static.png", Arrays.asList(this.singleStaticBg));
        theme.animatedImage = new ImageModel("webcast/audio_bg_3_animated_1.webp", Arrays.asList(this.animatedBg));
        theme.avatarEffectImage = new ImageModel("webcast/audio_bg_3_normal_avatar_1.webp", Arrays.asList(this.talkEffect));
        return theme;
    }
}
