package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;

/** The role a show's chat comment speaks as: the character's name and avatar. */
public class VSShowChatMessageCommentRoleConfig {
    public String charactorName;

    public ImageModel charactorAvatar;

    /** The character's id; set on locally sent comments, which unlock that character. */
    public long roleId;
}
