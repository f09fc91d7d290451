/*
 * Serializable holder for an item's status flags, which Gson fills from is_delete, private_status
 * and in_reviewing. Missing keys leave false, 0 and false.
 */
package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "status" block of an aweme: whether it was deleted and who may see it.
 */
public class AwemeStatus implements Serializable {
    @SerializedName("is_delete")
    private boolean isDelete;
    /**
     * Stored as an int rather than a flag. This class gives its values no meaning, and 0 is both
     * the default and what a missing key yields.
     */
    @SerializedName("private_status")
    private int privateStatus;
    @SerializedName("in_reviewing")
    private boolean inReviewing;

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public int getPrivateStatus() {
        return privateStatus;
    }

    public void setPrivateStatus(int privateStatus) {
        this.privateStatus = privateStatus;
    }

    public boolean isInReviewing() {
        return inReviewing;
    }

    public void setInReviewing(boolean inReviewing) {
        this.inReviewing = inReviewing;
    }
}
