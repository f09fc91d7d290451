package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "risk_infos" block of an aweme: a warning and a vote flag with the text shown for them.
 */
public class AwemeRiskModel implements Serializable {
    @SerializedName("warn")
    private boolean warn;
    @SerializedName("vote")
    private boolean vote;
    @SerializedName("content")
    private String content;

    public boolean isWarn() {
        return warn;
    }

    public void setWarn(boolean warn) {
        this.warn = warn;
    }

    public boolean isVote() {
        return vote;
    }

    public void setVote(boolean vote) {
        this.vote = vote;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
