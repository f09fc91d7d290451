/*
 * Role shown with a comment: id, avatar and name. Gson reads them from role_id, avatar and name,
 * and _CommentRoleConfig_ProtoDecoder reads them from tags 3, 2 and 1.
 */
package com.bytedance.android.livesdkapi.message;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

@Keep

public class CommentRoleConfig {

  @SerializedName("role_id")
  public long roleId;

  @SerializedName("avatar")
  public ImageModel charactorAvatar;

  @SerializedName("name")
  public String charactorName;

}
