/*
 * The payload of an auto-match response. AutoMatchManager branches only on rivalRoom: null means
 * still searching, or a timeout at remaining 0, while non-null means a rival room was matched and
 * polling stops.
 */
package app.sytato.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchResultData {

    /** 对手直播间信息 */
    @SerializedName("rival_room")
    public Room rivalRoom;
    /** 背景图片信息 */
    @SerializedName("bg_image")
    public ImageModel bgImage;
    /** 可能连接的用户信息 */
    @SerializedName("preview_user_list")
    public List<PreviewUser> previewUsers;
    /** 预计匹配时长 */
    @SerializedName("expect_time")
    public long expectTime;
    /** 是否是活动 */
    @SerializedName("is_activity")
    public boolean isActivity;

    @SerializedName("sign_extra")
    public String signExtra;

}
