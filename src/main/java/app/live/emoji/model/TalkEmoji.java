/*
 * Gson-mapped emoji entry with an id, a name, static and dynamic images, a sound, timings, a
 * permission, type and category codes, and interact or avatar resources. Accessors turn the raw
 * fields into checks. isInteractEmoji tests type 2, isAvatarType tests category 4, and hasSound
 * tests for a non-empty sound string.
 */
package app.live.emoji.model;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.TalkRoomDigitAvatarEmoji;
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.TalkRoomEmojiPermission;
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.TalkRoomInteractEmoji;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TalkEmoji extends EmojiHolder {

    @SerializedName("emoji_id")
    public long emojiId;

    @SerializedName("emoji_name")
    public String emojiName;

    @SerializedName("emoji_image")
    public ImageModel image;

    @SerializedName("emoji_dynamic_image")
    public ImageModel dynamicImage;

    @SerializedName("emoji_sound")
    public String sound;

    /**
     * The default applies only when the JSON omits the key. The getter below still enforces the
     * minimum.
     */
    @SerializedName("animation_duration_ms")
    public long animationDurationMs = 1000L;

    /**
     * This value is not clamped, unlike animationDurationMs.
     */
    @SerializedName("emoji_result_duration_ms")
    public long resultDurationMs = 1000;

    @SerializedName("permission")
    public TalkRoomEmojiPermission permission;

    @SerializedName("type")
    public int type = 0;

    @SerializedName("interact_resource")
    public TalkRoomInteractEmoji interactResource;

    @SerializedName("category_type")
    public int categoryType = 0;

    @SerializedName("avatar_resource")
    public TalkRoomDigitAvatarEmoji avatarResource;

    @SerializedName("is_random")
    public boolean random;

    public TalkEmoji() {
        emojiType = EmojiType.NormalEmoji;
    }

    /**
     * Clamps to a floor of 1000 ms without changing the field. A parsed 400 returns 1000, while
     * 1500 returns 1500.
     */
    public long getAnimationDurationMs() {
        if (animationDurationMs < 1000) {
            return 1000L;
        }
        return animationDurationMs;
    }

    public boolean isInteractEmoji() {
        return type == 2;
    }

    public boolean hasSound() {
        // Robust hot-patch hook. When a patch is installed for this method, its result is returned
        // instead of the normal check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22242);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null or empty sound string gives false.
        return !TextUtils.isEmpty(sound);
    }

    public boolean isAvatarType() {
        return categoryType == 4;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
