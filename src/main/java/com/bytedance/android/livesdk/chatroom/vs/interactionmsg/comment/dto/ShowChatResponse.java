/*
 * Carries a chat reply that Gson reads from the annotated keys. Getter and setter pairs wrap the
 * same public fields, so both ways of access share one state.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.comment.dto;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.message.CommentRoleConfig;
import com.bytedance.android.livesdkapi.message.LandscapeAreaCommon;
import com.google.gson.annotations.SerializedName;

import app.live.room.chat.RichText;

import java.util.List;

@Keep
public class ShowChatResponse {
    @SerializedName("background_image")
    public ImageModel background;
    /**
     * Bound to the same "color_value" key that ShowChatReq uses for its colour list. The getter
     * returns this stored list itself, so changing that list changes this object.
     */
    @SerializedName("color_value")
    public List<String> colorValueForDamu;
    @SerializedName("comment_role")
    public CommentRoleConfig commentRoleConfig;
    /**
     * The plain string content and the RichText displayText are stored separately, and neither is
     * derived from the other here.
     */
    @SerializedName("content")
    public String content;
    @SerializedName("display_text")
    public RichText displayText;
    /**
     * Kept as the raw JSON string; nothing here parses or checks it as a colour.
     */
    @SerializedName("fullscreen_text_color")
    public String fullScreenTextColor;
    /**
     * id and msgId map to separate keys and are independent. A key missing from the JSON leaves a
     * long at 0 and an object field at null.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("landscape_area_common")
    public LandscapeAreaCommon landscapeAreaCommon;
    @SerializedName("msg_id")
    public long msgId;
    @SerializedName("user")
    public User user;

    public ImageModel getBackground() {
        return this.background;
    }

    public List<String> getColorValueForDamu() {
        return this.colorValueForDamu;
    }

    public String getContent() {
        return this.content;
    }

    public RichText getDisplayText() {
        return this.displayText;
    }

    public String getFullScreenTextColor() {
        return this.fullScreenTextColor;
    }

    public long getId() {
        return this.id;
    }

    public LandscapeAreaCommon getLandscapeAreaCommon() {
        return this.landscapeAreaCommon;
    }

    public long getMsgId() {
        return this.msgId;
    }

    public User getUser() {
        return this.user;
    }

    public void setBackground(ImageModel imageModel) {
        this.background = imageModel;
    }

    public void setColorValueForDamu(List<String> colorValueForDamu) {
        this.colorValueForDamu = colorValueForDamu;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisplayText(RichText richText) {
        this.displayText = richText;
    }

    public void setFullScreenTextColor(String fullScreenTextColor) {
        this.fullScreenTextColor = fullScreenTextColor;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLandscapeAreaCommon(LandscapeAreaCommon landscapeAreaCommon) {
        this.landscapeAreaCommon = landscapeAreaCommon;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
