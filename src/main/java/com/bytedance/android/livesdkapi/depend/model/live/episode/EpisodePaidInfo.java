/*
 * Gson-mapped payment details of an episode, with two derived helpers: getPaidStatus turns
 * paidType and viewRight into a status string, and isPaidEpisode reports whether paidType marks
 * the episode as paid.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

@Keep
public class EpisodePaidInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("paid_type")
    public int paidType = 0;
    @SerializedName("view_right")
    public int viewRight = 0;
    /**
     * The JSON key is "duration" although the field is named freeDuration; both duration fields
     * stay 0 when their keys are absent.
     */
    @SerializedName("duration")
    public long freeDuration = 0;
    @SerializedName("feed_duration")
    public long feedFreeDuration = 0;

    @SerializedName("IsDelivery")
    public boolean isDelivery;

    @SerializedName("video_info")
    public EpisodeVideo videoInfo;
    @SerializedName("goods_infos_v2")
    public List<ItemDetail> itemsDetail;

    /**
     * Only paidType 1 yields a status: viewRight 1 gives "paid" and any other viewRight gives
     * "unpaid" (paidType 1, viewRight 0 gives "unpaid"); every other paidType returns null, so
     * callers must handle null.
     */
    public String getPaidStatus() {
        if (paidType == 1) {
            if (viewRight == 1) {
                return "paid";
            }
            return "unpaid";
        }
        return null;
    }

    public Boolean isPaidEpisode() {
        // When the patch proxy supports this call, its result replaces the check below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89528);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return (paidType == 1) ? true : false;
    }
}
