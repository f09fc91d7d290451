package app.linker.model;

import com.google.gson.annotations.SerializedName;

/**
 * 连麦设置
 */
public class LinkerSetting {

    /**
     * 邀请主体的房间ID
     */
    @SerializedName("owner_room_id")
    public long ownerRoomId;


    /**
     * 邀请主体的用户ID
     */
    @SerializedName("owner_user_id")
    public long ownerUserId;

    /**
     * 底层SDK厂商
     */
    @SerializedName("vendor")
    public int vendor;

    /**
     * 连麦互动最大人数
     */
    @SerializedName("max_member_limit")
    public long maxMemberLimit;

    /**
     * 连麦互动业务类型
     */
    @SerializedName("link_type")
    public int linkType;

    /**
     * 连麦互动场景
     */
    @SerializedName("scene")
    public int scene;
}
