/*
 * Gson-mapped paging data for a feed response: totals, time bounds, offset, request id, banners,
 * style and cost. It also holds a log_pb object that getLogPb can fill lazily from a typed
 * ImprInfo source.
 */
package app.feed.model;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.base.robust.JsonUtils;
import app.banner.model.BannerPanel;
import app.banner.model.RankListResponse;

public class FeedPageInfo extends Extra {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("total")
    public int total;

    @SerializedName("max_time")
    public long maxTime;

    @SerializedName("min_time")
    public long minTime;

    @SerializedName("offset_type")
    public int offsetType;

    @SerializedName("offset")
    public long offset;

    @SerializedName("req_id")
    public String reqId;

    @SerializedName("unread_extra")
    public String unreadExtra;

    @SerializedName("banner")
    public BannerPanel banner;

    @SerializedName("style")
    public int style;

    @SerializedName("rank_round_banner")
    public RankListResponse rankRoundBanner;


    /**
     * Typed form of log_pb, which getLogPb serializes into the JsonObject form.
     */
    public static final class ImprInfo {
        @SerializedName("impr_id")
        public String imprId;
    }

    @SerializedName("cost")
    public long cost;

    /**
     * 这个log_pb不是json字符串
     */
    @SerializedName("log_pb")
    public JsonObject logPb;
    /**
     * Transient, so Gson neither reads nor writes it; it only holds a pending value for getLogPb
     * to convert.
     */
    public transient ImprInfo logPbSource;

    /**
     * If a Robust patch handles the call, its result is returned. Otherwise a pending logPbSource
     * is turned into a JSON tree, stored in logPb and cleared, so the conversion runs once and
     * later calls return the cached object. For example, an ImprInfo with imprId set yields an
     * object keyed impr_id.
     */
    public JsonObject getLogPb() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3033);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }
        if (logPbSource != null) {
            logPb = JsonUtils.getGson().toJsonTree(logPbSource).getAsJsonObject();
            logPbSource = null;
        }
        return logPb;
    }


}
