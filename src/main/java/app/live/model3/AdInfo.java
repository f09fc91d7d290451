/*
 * Holds one ad entry parsed by Gson and exposed to the feed as a ContentItem, with tracking URL
 * lists, download data and nested author, image and video records. Its methods build the ad's
 * analytics event JSON and a cache key. The methods that take the PatchProxy path call
 * PatchProxy.proxy with the shared changeQuickRedirect and a per-method constant. When the result
 * reports isSupported, that result is cast and returned in place of the body. getId, title and
 * author skip that step.
 */
package app.live.model3;

import android.text.TextUtils;

import app.live.base.model.ContentItem;
import app.user.model2.UserInfo;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInfo implements ContentItem {

    /**
     * Static and shared by all instances; it is passed to every PatchProxy.proxy call in this
     * class along with that method's own constant.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("type")
    public String type;

    @SerializedName("id")
    public long adId;

    @SerializedName("effective_play_time")
    public int effectivePlayTime;

    @SerializedName("display_type")
    public int displayType = 0;

    @SerializedName("label")
    public String label;

    @SerializedName("open_url")
    public String openUrl;

    @SerializedName("web_url")
    public String webUrl;

    @SerializedName("web_title")
    public String webTitle;

    /**
     * Copied into every object buildEventJson produces, under the same log_extra key.
     */
    @SerializedName("log_extra")
    public String logExtra;

    @SerializedName("show_button_seconds")
    public int showButtonSeconds;

    @SerializedName("show_mask_times")
    public int showMaskTimes;

    @SerializedName("title")
    public String titleText;

    @SerializedName("download_url")
    public String downloadUrl;

    @SerializedName("app_name")
    public String appName;

    @SerializedName("package")
    public String packageName;

    @SerializedName("appleid")
    public String appleId;

    @SerializedName("auto_open")
    public int autoOpen;

    @SerializedName("hide_if_exists")
    public int hideIfExists;

    @SerializedName("button_text")
    public String buttonText;

    @SerializedName("digg_count")
    public long diggCount;

    @SerializedName("allow_comment")
    public boolean allowComment;

    @SerializedName("allow_dislike")
    public boolean allowDislike;

    @SerializedName("allow_share")
    public boolean allowShare;

    // 是否使用复合落地页
    @SerializedName("use_compound_land_page")
    public boolean useCompoundLandPage;

    /**
     * The element type is Object, so Gson fills the list with its generic values (strings, numbers
     * as Double, booleans, maps, lists) rather than typed objects.
     */
    @SerializedName("filter_words")
    public List<Object> filterWords;
    @SerializedName("video_info")
    public VideoInfo2 videoInfo;
    @SerializedName("learn_more_bg_color")
    public String learnMoreBgColor;
    @SerializedName("author")
    public AuthorInfo author;
    @SerializedName("image_list")
    public List<ImageInfo> imageList;

    /***************************** Track相关的字段 start **************************************/
    @SerializedName("track_url_list")
    public List<String> trackUrls;
    /**
     * 点击上报的数据包
     */
    @SerializedName("click_track_url_list")
    public List<String> clickTrackUrls;

    /**
     * 有效展示上报的数据包
     */
    @SerializedName("effective_play_track_url_list")
    public List<String> effectivePlayTrackUrls;
    /**
     * 展示上报的数据包
     */
    @SerializedName("play_track_url_list")
    public List<String> playTrackUrls;
    /**
     * 展示结束上报的数据包
     */
    @SerializedName("playover_track_url_list")
    public List<String> playoverTrackUrls;
    /***************************** Track相关的字段 end **************************************/

    public String sourceTag;

    public String coverUrl;
    /**
     * Forms the middle part of buildCacheKey, so two ads with the same adId but different groupId
     * get different keys.
     */
    public long groupId;

    /** The feed page's log_pb and the item's request id, filled in by the feed loaders. */
    public String logPb;
    public String requestId;


    public static class AuthorInfo {
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("avatar")
        public ImageInfo avatar;

    }

    /**
     * One shape serves both imageList entries and AuthorInfo.avatar; nothing here checks or scales
     * width and height.
     */
    public static class ImageInfo {
        @SerializedName("uri")
        public String uri;
        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;
        @SerializedName("url_list")
        public List<String> urlList;
    }

    public static class VideoInfo2 {
        @SerializedName("thumb_width")
        public int thumbWidth;
        @SerializedName("thumb_height")
        public int thumbHeight;
        @SerializedName("video_duration")
        public int videoDuration;
        @SerializedName("video_transpose")
        public int videoTranspose;
        @SerializedName("video_id")
        public String videoId;
        @SerializedName("url_list")
        public List<String> urlList;
    }

    /**
     * Delegates to buildEventJson("", 0), and both arguments fail that method's checks. The result
     * holds only is_ad_event and log_extra, and the delegate runs its own PatchProxy check too.
     */
    public JSONObject buildDefaultEventJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89082);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        return buildEventJson("", 0);
    }

    /**
     * Returns a new object on each call, e.g. refer "feed" with duration 1500 gives is_ad_event 1,
     * log_extra, duration 1500 and refer "feed". Refer null with duration 0 gives only the first
     * two keys.
     */
    public JSONObject buildEventJson(String refer, long duration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{refer, new Long(duration)}, this,
                changeQuickRedirect, false, 89084);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("is_ad_event", 1);
            // When logExtra is null, org.json's put removes the key instead of storing null, so
            // the object then has no log_extra entry.
            jsonObject.put("log_extra", this.logExtra);
            // Zero and negative durations are both left out, so a duration of 0 is never recorded.
            if (duration > 0) {
                jsonObject.put("duration", duration);
            }
            // TextUtils.isEmpty treats null and "" alike, so either one skips the refer key.
            if (!TextUtils.isEmpty(refer)) {
                jsonObject.put("refer", refer);
            }
        } catch (JSONException e) {
            // The stack trace is printed and the partly filled object is still returned, never
            // null.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Joins adId, groupId and price with underscores, e.g. 101, 7 and 300 give "101_7_300";
     * decimal longs never contain '_', so the three parts stay separable.
     */
    public String buildCacheKey(int price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(price)}, this, changeQuickRedirect,
                false, 89081);
        if (result.isSupported) {
            return (String) result.result;
        }
        return String.valueOf(adId) + "_" + String.valueOf(groupId) + "_" + String.valueOf(price);
    }

    @Override
    public long getId() {
        return adId;
    }

    @Override
    public String getMixId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89083);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Decimal text of the same adId that getId returns, e.g. 101 becomes "101".
        return String.valueOf(this.adId);
    }

    @Override
    public String title() {
        return titleText;
    }

    @Override
    public UserInfo author() {
        // Always null; the ad's author lives in the author field as AuthorInfo and is not
        // converted to UserInfo here.
        return null;
    }
}
