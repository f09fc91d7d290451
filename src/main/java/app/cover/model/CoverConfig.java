/*
 * Holds cover and effect settings that Gson maps from JSON by the serialized names on each field,
 * with ViewRenderSize nesting a width and height under the keys w and h. The model_names value
 * arrives as a JSON string, and getParsedModelNames turns it into a map on first use. The parsed
 * map is kept in parsedModelNames, so later calls reuse it and do not parse again.
 */
package app.cover.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.base.robust.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoverConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("need_screen_shot")
    public boolean needScreenShot;

    @SerializedName("should_multi_frame")
    public boolean shouldMultiFrame;

    @SerializedName("view_overlay")
    public String viewOverlay;

    @SerializedName("gift_type")
    public String giftType;

    @SerializedName("gift_duration")
    public long giftDuration;

    @SerializedName("befViewRenderSize")
    public ViewRenderSize befViewRenderSize;

    @SerializedName("befViewRenderFPS")
    public int befViewRenderFPS;

    @SerializedName("befViewFitMode")
    public int befViewFitMode;

    @SerializedName("model_names")
    public String modelNames;

    @SerializedName("requirements")
    public List<String> requirements;

    @SerializedName("effect_type")
    public String effectType;

    @SerializedName("full_screen")
    public boolean fullScreen;

    @SerializedName("auto_loop")
    public boolean autoLoop;

    /**
     * Cache for getParsedModelNames; it stays null until a non-empty modelNames string has been
     * parsed.
     */
    @Expose(deserialize = false, serialize = false)
    public HashMap<String, List<String>> parsedModelNames = null;

    /**
     * When PatchProxy reports the call as supported, its result replaces the body; otherwise a
     * cached map is returned, or modelNames is parsed now and cached.
     */
    public Map<String, List<String>> getParsedModelNames() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8185);
        if (result.isSupported) {
            return (Map) result.result;
        }
        if (this.parsedModelNames != null) {
            return this.parsedModelNames;
        }
        // A null or empty modelNames leaves the cache null, so every call returns null and checks
        // the string again.
        if (!TextUtils.isEmpty(modelNames)) {
            // Gson parses into a raw HashMap, so the value types come from the JSON itself.
            this.parsedModelNames = JsonUtils.getGson().fromJson(modelNames, HashMap.class);
        }
        return this.parsedModelNames;
    }

    public static class ViewRenderSize {
        @SerializedName("w")
        public int width;
        @SerializedName("h")
        public int height;
    }
}
