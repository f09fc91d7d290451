/*
 * Gson-mapped settings for comment special effects: masked time ranges, an effect type, an SDK
 * key, a per-effect comment cap and an effect interval. Support is decided only by whether the SDK
 * key has text.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

@Keep
public class CommentSpecialEffectData {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each TimeRange holds a start_offset and end_offset pair. The list is null when the key is
     * absent.
     */
    @SerializedName("masked_offset_list")
    public List<TimeRange> maskedOffsetList;
    // 特效类型
    @SerializedName("comment_special_effect_type")
    public int commentSpecialEffectType;

    // SDK特效的key
    @SerializedName("effect_type_sdk_key")
    public String mEffectTypeSdkKey;

    // 单个特效挂载的视频评论上限
    @SerializedName("max_comment_count_per_effect")
    public int mMaxCommentCountPerEffect;

    // 直播特效间隔
    @SerializedName("special_effect_interval")
    public long specialEffectInterval;

    /**
     * Nested Gson holder for one offset pair, read from start_offset and end_offset.
     */
    @Keep
    public static class TimeRange {

        @SerializedName("start_offset")
        public long startOffset;

        @SerializedName("end_offset")
        public long endOffset;

    }

    /**
     * Returns true when mEffectTypeSdkKey is neither null nor empty, as TextUtils.isEmpty checks.
     * For example, null or "" gives false and "abc" gives true. A supported PatchProxy result
     * overrides this.
     */
    public boolean isSupportSpecialEffectComment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89515);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(mEffectTypeSdkKey);
    }

}
