/*
 * Holds the Gson-mapped banner slots of a room, one BannerInfo per JSON key. Each BannerInfo
 * carries a container URL, size and type, optional collapse settings and a list of BannerInRoom
 * entries. A slot whose key is absent stays null. Both toString methods first offer the call to
 * PatchProxy and otherwise build a debug string, and the outer one prints each slot through
 * BannerInfo.toString.
 */
package app.live.chatroom.proto;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import org.json.JSONObject;

import app.live.model3.BannerInRoom;
import live.util2.LiveUtils;

public class BannerInRoomCollection {
    /**
     * Static, so one value is shared by every instance; it is passed to each PatchProxy.proxy call
     * in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("bottom_right")
    public BannerInfo bottomRightBanner;

    @SerializedName("top_right")

    public BannerInfo topRightBanner;

    @SerializedName("gift_panel")
    public BannerInfo giftPanelBanner;

    @SerializedName("middle")
    public BannerInfo middleBanner;

    @SerializedName("activity_top_right")
    public BannerInfo activityTopRightBanner;

    @SerializedName("top_left")
    public BannerInfo topLeftBanner;

    @SerializedName("live_scene")
    public BannerInfo sceneBanner;

    @SerializedName("activity_vs_interactive")
    public BannerInfo activityVsInteractive;

    @SerializedName("activity_interactive")
    public BannerInfo activityInteractive;

    @SerializedName("activity_vs_bottom_right")
    public BannerInfo activityVsBottomRightBanner;

    public static final class BannerInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("animation_image")
        public ImageModel animationImage;

        @SerializedName("container_height")
        public int containerHeight;

        @SerializedName("container_type")
        public int containerType;

        @SerializedName("container_url")
        public String containerUrl;

        @SerializedName("container_width")
        public int containerWidth;

        public boolean initialized = false;
        public JSONObject extraJson = null;

        @SerializedName("lynx_container_url")
        public String lynxContainerUrl;

        @SerializedName("collapse")
        public CollapseInfo collapse;

        @SerializedName("banner_list")
        public List<BannerInRoom> bannerList;

        /**
         * Only containerType 1 counts as the Lynx kind. Any other value returns false, including
         * the 0 that Gson leaves when container_type is missing.
         */
        public boolean isLynxType() {
            return containerType == 1;
        }

        @Override
        public String toString() {
            // When PatchProxy reports the call as supported, its result is returned and the string
            // below is never built.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38811);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder r = LiveUtils.stringBuilderOf("BannerInfo{h5Url='");
            // StringBuilder appends a null URL as the text null, so a banner with no H5 URL prints
            // h5Url='null'.
            r.append(containerUrl);
            r.append('\'');
            r.append(", lynxUrl='");
            r.append(lynxContainerUrl);
            r.append('\'');
            r.append(", containerType=");
            r.append(containerType);
            r.append('}');
            return r.toString();
        }
    }

    @Override
    public String toString() {
        // This uses the same PatchProxy short-circuit as BannerInfo.toString.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38812);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder r = LiveUtils.stringBuilderOf("BannerInRoomCollection{");
        r.append("bottomRightBanner=");
        // Each slot goes through StringBuilder.append(Object). A present slot prints through
        // BannerInfo.toString, and an absent slot prints as null.
        r.append(bottomRightBanner);
        r.append(", topRightBanner=");
        r.append(topRightBanner);
        r.append(", giftPanelBanner=");
        r.append(giftPanelBanner);
        r.append(", middleBanner=");
        r.append(middleBanner);
        r.append(", activityTopRightBanner=");
        r.append(activityTopRightBanner);
        r.append(", topLeftActivityBanner=");
        r.append(topLeftBanner);
        r.append(", sceneBanner=");
        r.append(sceneBanner);
        r.append(", activityVSInteractive=");
        r.append(activityVsInteractive);
        r.append(", activityInteractive=");
        r.append(activityInteractive);
        r.append('}');
        return r.toString();
    }
}
