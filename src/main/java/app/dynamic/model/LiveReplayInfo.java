/*
 * Holds the parsed data for a replay listing page: permission and announcement flags, pending
 * previews, the LiveSession history, in-room banners, paging state and the anchor's name and
 * avatar. All fields are public and filled directly by Gson from the named JSON keys.
 */
package app.dynamic.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.announce.AnnouncementDynamicInfo;
import com.google.gson.annotations.SerializedName;

import app.live.model3.BannerInRoom;

import java.util.List;

public class LiveReplayInfo {

    @SerializedName("has_video_permission")
    public boolean hasVideoPermission;
    @SerializedName("is_announcement_available")
    public boolean announcementAvailable;
    //已上传未播出数量
    @SerializedName("pending_release_count")
    public long pendingReleaseCount;
    //已上传待播出
    @SerializedName("preview_data")
    public List<PreviewItem> previewData;
    //下一页是否有更多数据
    @SerializedName("has_more")
    public boolean hasMore;
    //是否隐藏全部历史数据
    @SerializedName("hide_all_history")
    public boolean hideAllHistory;
    // 公告
    @SerializedName("announcement_data")
    public List<AnnouncementDynamicInfo> announcementData;
    /**
     * Guide shown for publishing a preview, with its ban state and toast in PreviewGuide.
     */
    @SerializedName("preview_guide_publish_data")
    public PreviewGuide previewGuide;

    // 历史列表
    @SerializedName("history_data")
    public List<LiveSession> historyData;
    @SerializedName("banner")
    public List<BannerInRoom> banners;
    /**
     * Returned with each page alongside hasMore; its meaning is not interpreted here.
     */
    @SerializedName("max_time")
    public long maxTime;

    //推流状态
    @SerializedName("push_status")
    public long pushStatus;

    /**
     * Gson keeps initializer values for absent keys, so a missing anchor_nick_name leaves this
     * empty rather than null.
     */
    @SerializedName("anchor_nick_name")
    public String anchorNickName = "";

    @SerializedName("anchor_avatar")
    public ImageModel anchorAvatar = null;
}
