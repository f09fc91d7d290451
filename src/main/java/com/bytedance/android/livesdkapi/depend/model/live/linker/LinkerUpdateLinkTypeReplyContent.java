/*
 * Gson-mapped reply to a link type change request, carrying both user ids, a reply code and an
 * optional prompt string read from reply_prompts.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LinkerUpdateLinkTypeReplyContent {
    /**
     * Values expected in replyType; the class does not check them, so any other int read from JSON
     * is stored as is.
     */
    public static final int UPDATE_LINK_TYPE_REPLY_AGREE = 1;
    public static final int UPDATE_LINK_TYPE_REPLY_REJECT = 2;

    @SerializedName("from_user_id")
    public long fromUserId;
    @SerializedName("to_user_id")
    public long toUserId;
    @SerializedName("reply_type")
    public int replyType;
    @SerializedName("reply_prompts")
    public String prompts;
}
