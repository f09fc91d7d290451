// Replaces the live player SDK's play info (media.playurl.PlayInfo): the parsed play data of one
// source, as media.playurl.VideoSource reads it. qualityUrls maps a quality key ("ld", "sd", "hd",
// "uhd", "origin") to an object holding that quality's "url", "duration" and other values.
package media.playurl;

import android.text.TextUtils;

import org.json.JSONObject;

public class PlayInfo {
    private static final String[] QUALITY_KEYS = {"ld", "sd", "hd", "uhd", "origin"};

    public String mainUrl;
    public long originTime;
    public int maxLongSide;
    public int maxShortSide;
    public JSONObject extraJson;
    public String secretKey;
    public String authId;
    public String authName;
    public String authValue;
    public JSONObject qualityUrls;
    /** Negative until VideoSource.hasUniqueValue has computed it; then 1 (unique) or 0. */
    public int uniqueState = -1;
    /** The "data" object of a stream-info JSON (quality key to its streams). */
    public JSONObject data;
    /** The pusher's resolution/codec, parsed once from the origin stream's sdk_params (LivePlayer). */
    public JSONObject pushInfo;

    public PlayInfo() {
    }

    /** Stream info as the room hands it: {"common": {...}, "data": {quality: {...}}}. */
    public PlayInfo(JSONObject streamInfo) {
        JSONObject inner = streamInfo.optJSONObject("data");
        this.data = inner != null ? inner : streamInfo;
        this.qualityUrls = this.data;
        this.extraJson = streamInfo.optJSONObject("common");
    }

    private JSONObject entry(String quality) {
        if (qualityUrls == null || quality == null) {
            return null;
        }
        return qualityUrls.optJSONObject(quality);
    }

    /** The url of the given quality, or null when it has none. */
    public String getUrl(String quality, String audioType, String protocol) {
        JSONObject entry = entry(quality);
        if (entry == null) {
            return null;
        }
        String url = entry.optString("url");
        return TextUtils.isEmpty(url) ? null : url;
    }

    /** The duration of the given quality, 0 when unknown. */
    public long getDuration(String quality, String protocol) {
        JSONObject entry = entry(quality);
        return entry == null ? 0 : entry.optLong("duration");
    }

    public String getValue(String quality, String key) {
        JSONObject entry = entry(quality);
        if (entry == null || key == null || !entry.has(key)) {
            return null;
        }
        return entry.optString(key);
    }

    /** The whole entry of the given quality as JSON text, or null. */
    public String getJsonString(String quality, String protocol) {
        JSONObject entry = entry(quality);
        return entry == null ? null : entry.toString();
    }

    /** An empty url stands for "the current main url". */
    public boolean isPlaceholder(String url) {
        return TextUtils.isEmpty(url);
    }

    public boolean isValid(String url) {
        return !TextUtils.isEmpty(url) && url.contains("://");
    }

    public boolean isQualityKey(String key) {
        for (String quality : QUALITY_KEYS) {
            if (quality.equals(key)) {
                return true;
            }
        }
        return false;
    }
}
