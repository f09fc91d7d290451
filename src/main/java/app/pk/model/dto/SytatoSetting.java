/*
 * Gson data holder for one setting entry: an int key, an int value, and a content object whose
 * nested fields each map one JSON key to a typed config. Fields absent from the JSON keep their
 * Java defaults, 0 for numbers and null for objects, so callers must null-check content and its
 * members.
 */
package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SytatoSetting {

    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("key")
    public int key;
    @SerializedName("value")
    public int value;
    @SerializedName("content")
    public SytatoContent content;

    public static class ReasonContent {
        @SerializedName("ApplicationReasonExample")
        public String applicationReasonExample; // 互动申请理由建议
        @SerializedName("DefaultApplicationReasonExample")
        public String defaultApplicationReasonExample;
    }

    public static class SytatoContent {
        @SerializedName("bid_paid_sytato_setting_content")
        public AuctionStart bidPaidSytatoSettingContent; // 竞价
        @SerializedName("bid_paid_sytato_content")
        public AuctionConfig bidPaidSytatoContent;
        @SerializedName("normal_paid_sytato_desc_content")
        public TagSaveInfo normalPaidSytatoDescContent;
        @SerializedName("normal_paid_sytato_setting_content")
        public LimitedTimeInfo normalPaidSytatoSettingContent;
        @SerializedName("application_reason_content")
        public ReasonContent applicationReasonContent; // 互动申请理由建议
        /** The price range of a paid link (keys 63 and 64). */
        @SerializedName("price_info")
        public PriceInfo priceInfo;
        @SerializedName("video_permission")
        public VideoPermissionConfig videoPermission;
    }

    /** Lowest and highest price, in coins. */
    public static class PriceInfo {
        /**
         * Both fields default to 0 when their key is missing from the JSON, giving a range of 0 to
         * 0.
         */
        @SerializedName("max_price")
        public long maxPrice;
        @SerializedName("min_price")
        public long minPrice;
    }

    /**
     * Because a missing "value" leaves 0, an entry without it also counts as plain; for example
     * value 2 gives false.
     */
    public boolean isPlainMode() {
        return value == 0 || value == 1;
    }

    @Override
    public String toString() {
        // Only toString goes through PatchProxy in this class; if the hook reports isSupported,
        // its string is returned instead.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38719);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // content is left out, so two entries with the same key and value print alike.
        return "{key=" + key + ", value=" + value + '}';
    }
}
