/*
 * Models one page of a rank entrance as Gson reads it: a jump rank type, a content string and a
 * content type code. The defaults (rank type 0, empty content, DefaultContent) hold whenever the
 * matching JSON key is missing.
 */
package com.bytedance.android.livesdk.rank;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Keep
public class RankEntrancePage {

    /**
     * Codes for contentType; no shown code branches on them, so any meaning beyond their names is
     * set by callers.
     */
    public static final int DefaultContent = 0;
    public static final int RankContent = 1;
    public static final int GapContent = 2;

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("jump_rank_type")
    public int rankType = 0;

    @SerializedName("content")
    public String content = "";

    /**
     * Has no getter or setter, unlike the other two fields.
     */
    @SerializedName("content_type")
    public int contentType = RankEntrancePage.DefaultContent;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83602);
        if (result.isSupported) {
            return (String) result.result;
        }
        // contentType is wrapped in quotes as if it were text, so a value of 1 prints as
        // contentType='1'.
        return "RankEntrancePage{" +
                "rankType=" + rankType +
                ", content='" + content + '\'' +
                ", contentType='" + contentType + '\'' +
                '}';
    }
}
