/*
 * Gson model of extra info attached to a stretch of text: int start and stop positions, an int
 * type, and a user id kept as a string.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;


@Keep
public class PublishItemTextExtraInfo {
    /**
     * Nothing here checks that start is not after stop or that both fit the text; absent keys
     * leave 0.
     */
    @SerializedName("start")
    public int start;

    @SerializedName("stop")
    public int stop;

    @SerializedName("type")
    public int type;

    @SerializedName("user_id")
    public String userId;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getStop() {
        return stop;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
