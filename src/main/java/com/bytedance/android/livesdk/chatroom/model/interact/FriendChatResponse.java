/*
 * Holds one friend-chat reply parsed by Gson. Each field is filled from the JSON key in its
 * SerializedName, and the getters and setters read and write those public fields directly, with no
 * checks.
 */
package com.bytedance.android.livesdk.chatroom.model.interact;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

import app.live.room.chat.RichText;

@Keep
public class FriendChatResponse {
    /**
     * id and msg_id are separate JSON keys. A missing numeric key leaves 0, and a missing string
     * or object key leaves null.
     */
    @SerializedName("id")
    public long id;//聊天id
    @SerializedName("content")
    public String content;//消息内容
    @SerializedName("user")
    public User user; //用户信息
    @SerializedName("msg_id")
    public long msgId; //消息ID
    @SerializedName("display_text")
    public RichText displayText; //公屏文案

    public String getContent() {
        return content;
    }

    public RichText getDisplayText() {
        return displayText;
    }

    public long getId() {
        return id;
    }

    public long getMsgId() {
        return msgId;
    }

    public User getUser() {
        return user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisplayText(RichText displayText) {
        this.displayText = displayText;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
