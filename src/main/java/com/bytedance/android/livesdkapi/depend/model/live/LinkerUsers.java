/*
 * Gson model of a list of users with a count.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.bytedance.android.live.base.model.user.User;
import java.util.List;

@Keep
public class LinkerUsers {
    @SerializedName("users_info")
    public List<User> usersInfo;

    /**
     * count is parsed on its own and nothing here ties it to usersInfo's size; usersInfo stays
     * null when users_info is missing.
     */
    @SerializedName("count")
    public int count;

    public List<User> getUsersInfo() {
        return usersInfo;
    }

    public void setUsersInfo(List<User> usersInfo) {
        this.usersInfo = usersInfo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
