package com.ss.android.ugc.aweme.profile.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

/** A profile API's answer: the user it asked for, or the server's message and prompt. */
public class UserResponse extends BaseResponse {
    @SerializedName("user")
    public User user;
    @SerializedName("message")
    public String message;
    @SerializedName("prompts")
    public String prompts;

    public User getUser() {
        return user;
    }
}
