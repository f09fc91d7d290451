/*
 * Holds a room's IM info decoded from JSON: its welcome messages and a room tag, under the keys
 * named in the SerializedName annotations.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class RoomIMInfo {
    /**
     * Null when the key is absent; the list is stored and returned as given.
     */
    @SerializedName("welcome_message")
    public List<String> welcomeMessage;

    @SerializedName("room_tag")
    public String roomTag;

    public List<String> getWelcomeMessage() {
        return welcomeMessage;
    }

    public void setWelcomeMessage(List<String> welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

}
