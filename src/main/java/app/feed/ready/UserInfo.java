/*
 * Holds a user's nickname, id, label text and a count, mapped from JSON by Gson and Serializable
 * for storage or transfer, and reports whether the text needed for display is present.
 */
package app.feed.ready;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * Hook used by isValid through PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("label_info")
    public String labelInfo;
    @SerializedName("count")
    public int count;

    public String getLabelInfo() {
        return labelInfo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public UserInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Valid only when both nickname and labelInfo are non-null and non-empty, as TextUtils.isEmpty
     * treats null and "" alike; userId and count are not checked, so a user with no id can still
     * be valid.
     */
    public boolean isValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133198);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(this.nickname) || TextUtils.isEmpty(this.labelInfo)) {
            return false;
        } else {
            return true;
        }
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabelInfo(String labelInfo) {
        this.labelInfo = labelInfo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
