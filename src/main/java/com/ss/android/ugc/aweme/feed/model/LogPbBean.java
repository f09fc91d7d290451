package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "log_pb" block of a list response: the impression id that the event logs carry along.
 */
public class LogPbBean implements Serializable {
    @SerializedName("impr_id")
    private String imprId;

    public String getImprId() {
        return imprId;
    }

    public void setImprId(String imprId) {
        this.imprId = imprId;
    }
}
