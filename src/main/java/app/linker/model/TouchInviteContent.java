/*
 * Maps an inviter id, a device size, an x and y point and an avatar image. All numbers are longs
 * that default to 0 when absent, so a point of 0 cannot be told from a missing one.
 */
package app.linker.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class TouchInviteContent {

    // 邀请者的用户id
    @SerializedName("from_user_id")
    public long fromUserId;

    // 设备宽
    @SerializedName("device_width")
    public long deviceWidth;

    // 设备高
    @SerializedName("device_height")
    public long deviceHeight;

    // 位置x坐标
    @SerializedName("point_x")
    public long pointX;

    // 位置y坐标
    @SerializedName("point_y")
    public long pointY;

    // 用户头像，中图
    @SerializedName("avatar_medium")
    public ImageModel avatarMedium;
}
