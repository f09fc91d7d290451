package app.live.player.user;

import com.bytedance.android.live.base.model.ImageModel;

/**
 * What the PK invite card shows of the inviting anchor: name, avatar, gender (1 male, 2 female),
 * the follow relation as label type (2 is following each other), the fan count, the status line,
 * the game named in the invite and the title of the dialog.
 */
public class InviteUserInfo {
    public final String nickname;
    public final ImageModel avatar;
    public final Integer gender;
    public final long labelType;
    public final long fanCount;
    public final String statusText;
    public final String gameName;
    public final String innerDialogTitle;

    public InviteUserInfo(String nickname, ImageModel avatar, Integer gender, long labelType, long fanCount,
                          String statusText, String gameName, String innerDialogTitle) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.gender = gender;
        this.labelType = labelType;
        this.fanCount = fanCount;
        this.statusText = statusText;
        this.gameName = gameName;
        this.innerDialogTitle = innerDialogTitle;
    }
}
