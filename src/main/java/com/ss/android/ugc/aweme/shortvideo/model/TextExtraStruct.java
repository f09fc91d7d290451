package com.ss.android.ugc.aweme.shortvideo.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One span of a description or comment text: a mention (user id) or a hashtag (id and name)
 * between start and end.
 */
public class TextExtraStruct implements Serializable {
    @SerializedName("start")
    private int start;
    @SerializedName("end")
    private int end;
    @SerializedName("type")
    private int type;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("sec_uid")
    private String secUid;
    @SerializedName("hashtag_name")
    private String hashTagName;
    @SerializedName("hashtag_id")
    private String hashTagId;

    public int getStart() { return start; }
    public void setStart(int start) { this.start = start; }
    public int getEnd() { return end; }
    public void setEnd(int end) { this.end = end; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getSecUid() { return secUid; }
    public void setSecUid(String secUid) { this.secUid = secUid; }
    public String getHashTagName() { return hashTagName; }
    public void setHashTagName(String hashTagName) { this.hashTagName = hashTagName; }
    public String getHashTagId() { return hashTagId; }
    public void setHashTagId(String hashTagId) { this.hashTagId = hashTagId; }
}
