package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The user's standing in the current room: muted, admin, super admin and the admin's privileges. */
@Keep
public class UserAttr {
    @SerializedName("is_muted")
    public boolean isMuted;

    @SerializedName("is_admin")
    public boolean isAdmin;

    @SerializedName("is_super_admin")
    public boolean isSuperAdmin;

    @SerializedName("admin_privileges")
    public List<Integer> adminPrivileges;

    public boolean isMuted() {
        return isMuted;
    }

    public void setMuted(boolean muted) {
        this.isMuted = muted;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        this.isAdmin = admin;
    }

    public boolean isSuperAdmin() {
        return isSuperAdmin;
    }

    public void setSuperAdmin(boolean superAdmin) {
        this.isSuperAdmin = superAdmin;
    }

    public List<Integer> getAdminPrivileges() {
        return adminPrivileges;
    }
}
