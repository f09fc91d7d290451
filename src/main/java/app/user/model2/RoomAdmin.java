/*
 * Gson model of a user's admin and mute flags in a room, plus a list of admin privilege codes.
 * equals and hashCode cover only the two boolean flags.
 */
package app.user.model2;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class RoomAdmin {
    public RoomAdmin() {}

    @SerializedName("is_admin")
    public boolean admin;
    @SerializedName("is_muted")
    public boolean muted;
    /**
     * Not part of equals or hashCode, so two objects with different privilege lists still compare
     * equal.
     */
    @SerializedName("admin_privileges")
    public List<Integer> adminPrivileges;


    public boolean isAdmin() {
        return admin;
    }

    public boolean isMuted() {
        return muted;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public boolean equals(Object obj) {
        // A supported PatchProxy result is returned first; hashCode has no such step.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3193);
        if(proxy.isSupported){
            return ((Boolean) proxy.result).booleanValue();
        }
        if(this == obj) return true;
        if(obj == null || RoomAdmin.class != obj.getClass()) return false;
        RoomAdmin roomAdmin = (RoomAdmin) obj;
        if(this.muted != roomAdmin.muted) return false;
        return this.admin == roomAdmin.admin;
    }

    @Override
    public int hashCode() {
        // There are four possible hashes: muted contributes 31 and admin contributes 1. So muted
        // true with admin false gives 31, and both true give 32.
        int result = muted ? 1 : 0;
        return 31 * result + (admin ? 1 : 0);
    }
}
