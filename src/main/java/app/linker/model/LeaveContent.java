/*
 * Gson-mapped payload naming the user who left (userId), with the current linked-user list, its
 * version and a pre-link list; toString renders it as one log line. toString first asks PatchProxy
 * with the static changeQuickRedirect, and if the returned result isSupported, that result is
 * returned as is. Otherwise the text has a header, one bracketed block per linked member and,
 * last, only the size of the pre-link list.
 */
package app.linker.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sytato.model.SytatoMember;

import java.util.List;

public class LeaveContent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("linked_users")
    public List<SytatoMember> linkedUsers;// list of linked users

    @SerializedName("version")
    public long version;

    @SerializedName("user_id")
    public long userId;// 离开的用户

    @SerializedName("pre_link_users")
    public List<SytatoMember> preLinkUsers;// list of pre-connect's user

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89635);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With no linked list, only the user id is printed; version and the pre-link count are
        // left out as well.
        if (linkedUsers == null) {
            return "LeaveContent{" + "mUserId=" + userId + '}';
        }
        StringBuilder builder = new StringBuilder();
        builder.append("LeaveContent{ ");
        builder.append("mUserId=").append(userId).append(",");
        builder.append("size=").append(linkedUsers.size()).append(",");
        builder.append("version=").append(version).append(" ");
        for (SytatoMember member : linkedUsers) {
            builder.append("[");
            // Members without a user object still print their seat, role and link fields, just
            // without uid and name.
            if (member.user != null) {
                builder.append("uid=").append(member.user.getId()).append(",");
                builder.append("name=").append(member.user.getRealNickName()).append(",");
            }
            builder.append("pos=").append(member.userPosition).append(",");
            builder.append("role=").append(member.roleType).append(",");
            builder.append("silence=").append(member.silenceStatus).append(",");
            builder.append("linkId=").append(member.sytatoIdStr).append(",");
            builder.append("linkType=").append(member.linkType).append(",");
            builder.append("isBg=").append(member.isBackground).append(",");
            builder.append("isCPos=").append(MicSeatUtils.hasActiveSeat(member)).append(",");
            builder.append("mc=").append(member.mcStatus).append(",");
            builder.append("extra=").append(member.extra);
            builder.append("] ");
        }
        
        // 打印预连接列表
        builder.append("preOnlineList.size=").append(preLinkUsers != null ? preLinkUsers.size() : 0).append(" ");
        
        // Example: userId 7, version 3, two linked members and a null pre-link list give
        // LeaveContent{ mUserId=7,size=2,version=3 [...] [...] preOnlineList.size=0 }.
        builder.append("}");
        return builder.toString();
    }
}
