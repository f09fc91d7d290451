package com.bytedance.android.livesdk.chatroom.model;

import app.live.room.chat.RichText;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;

import java.util.List;

/**
 * The server's answer to a sent comment: the message as the room will show it (filled by
 * ChatResultDecoder).
 */
public class ChatResult {
    public long id;
    public long msgId;
    public String content;
    public RichText displayText;
    public User user;
    public ImageModel background;
    public String fullScreenTextColor;
    public LandscapeAreaCommon landscapeAreaCommon;

    public long getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }

    public RichText getDisplayText() {
        return displayText;
    }

    public User getUser() {
        return user;
    }

    public ImageModel getBackground() {
        return background;
    }

    public String getFullScreenTextColor() {
        return fullScreenTextColor;
    }

    /** How the comment shows in the landscape comment area (filled by LandscapeAreaCommonDecoder). */
    public static class LandscapeAreaCommon {
        public boolean showHead;
        public boolean showNickName;
        public boolean showFontColor;
        public List<String> colorList;

        /** The same settings as the message model's LandscapeAreaCommon, which a chat message carries. */
        public com.bytedance.android.livesdkapi.message.LandscapeAreaCommon toCommon() {
            com.bytedance.android.livesdkapi.message.LandscapeAreaCommon common = new com.bytedance.android.livesdkapi.message.LandscapeAreaCommon();
            common.showHead = showHead;
            common.showNickName = showNickName;
            common.showFontColor = showFontColor;
            common.colorList = colorList;
            return common;
        }
    }
}
