/*
 * Gson model of a watch-count display: desc, count and countWithBackup strings with plain getters
 * and setters, plus a toString that renders desc and count as JSON-like text.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.util.text.builder.StringBuilderHelper;

@Keep
public class EpisodeWatchInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("desc")
    public String desc;

    @SerializedName("count")
    public String count;

    /**
     * Held apart from count; toString includes only desc and count, not this field.
     */
    @SerializedName("count_with_backup")
    public String countWithBackup;

    public String getCount() {
        return this.count;
    }

    public String getCountWithBackup() {
        return this.countWithBackup;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCountWithBackup(String countWithBackup) {
        this.countWithBackup = countWithBackup;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // A supported patch proxy result replaces the built string.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89530);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Builds the text by concatenation; e.g. desc "views" and count "12" give {"desc":"views",
        // "count":"12"}.
        return StringBuilderHelper.appendAndBuild(StringBuilderHelper.newBuilder("{\"desc\":\"").append(this.desc).append("\", \"count\":\""), this.count, "\"}");
    }
}
