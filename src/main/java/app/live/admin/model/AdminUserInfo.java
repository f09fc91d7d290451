/*
 * Gson model of one user in the admin list, holding the profile, room presence, score, visit
 * status and a list of integer privilege codes. Admin status comes only from whether that list
 * holds the code 2. updatePrivilege edits such a list in place so that it matches a desired admin
 * state.
 */
package app.live.admin.model;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.List;

public class AdminUserInfo {
   public static ChangeQuickRedirect changeQuickRedirect;
   @SerializedName("user_info")
   public User userInfo;
   @SerializedName("in_room")
   public boolean inRoom;
   public boolean enabled = true;
   @SerializedName("is_anchor_assign")
   public boolean isAnchorAssign;
   @SerializedName("total_score")
   public int totalScore;
   @SerializedName("visit_status")
   public String visitStatus;
   @SerializedName("privileges")
   public List<Integer> privileges;

    // privilege 2 marks an admin
    public boolean isAdmin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34237);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return privileges != null && privileges.contains(2);
    }

    /**
     * Mutates the list in place, so it must be non-null and modifiable; calling it again with the
     * same flag changes nothing.
     */
    public static void updatePrivilege(List<Integer> list, boolean isAdmin) {
        if (PatchProxy.proxy(new Object[]{list, new Byte(isAdmin ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 34238).isSupported) {
            return;
        }
        if (isAdmin && !list.contains(2)) {
            // Only adds 2 when it is missing, so the list never gains duplicate admin codes.
            list.add(2);
        } else if (!isAdmin && list.contains(2)) {
            // removeAll with a singleton list drops every 2 by value; list.remove(2) would instead
            // pick the remove(int) overload and delete index 2.
            list.removeAll(Collections.singletonList(2));
        }
    }
}
