/*
 * Gson model of an admin list, holding the room's maximum admin count and the admin users.
 */
package app.live.admin.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdminListInfo {
    @SerializedName("max_admin_count")
    public int maxAdminCount;
    public List<AdminUserInfo> users;
}
