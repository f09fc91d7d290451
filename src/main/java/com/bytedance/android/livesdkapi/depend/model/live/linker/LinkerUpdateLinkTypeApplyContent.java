/*
 * Gson-mapped payload naming the user asking for a link type change, the user it goes to, and the
 * requested link type as an int.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LinkerUpdateLinkTypeApplyContent {
    @SerializedName("from_user_id")
    public long fromUserId;
    @SerializedName("to_user_id")
    public long toUserId;
    @SerializedName("link_type")
    public int linkType;
}
