/*
 * Gson-mapped message reporting a user's privilege change. It carries the user id, an int
 * privilege type, and full and thumbnail avatar border images. A nested enum pairs border types
 * with int codes.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import message.type.MessageType;

public class UserPrivilegeChangeMessage extends BaseMessage {
    @SerializedName("user_id")
    public long userId;
    @SerializedName("user_privilege_type")
    public int userPrivilegeType;
    @SerializedName("avatar_border")
    public ImageModel avatarBorder;
    @SerializedName("thumb_avatar_border")
    public ImageModel thumbAvatarBorder;

    public UserPrivilegeChangeMessage() {
        setType(MessageType.USER_PRIVILEGE_CHANGE);
    }

    /**
     * Each constant stores its int code in value: Unknown is 0 and AvatarBorder is 1.
     */
    public enum PrivilegeBorderType {
        Unknown(0),
        AvatarBorder(1),
        ;

        PrivilegeBorderType(int value) {
            this.value = value;
        }

        public static ChangeQuickRedirect changeQuickRedirect;
        public final int value;

    }
}
