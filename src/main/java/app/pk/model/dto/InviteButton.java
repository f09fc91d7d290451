package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;

/*
 * 邀请按钮信息
 */
public class InviteButton {
    // 按钮类型
    @SerializedName("type")
    public int type;

    // 文案描述
    @SerializedName("description")
    public String description;

    // 是否禁止 PK 邀请
    @SerializedName("forbidden")
    public boolean forbidden;
}
