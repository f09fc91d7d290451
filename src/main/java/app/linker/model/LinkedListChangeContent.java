/*
 * Gson-mapped payload carrying a versioned linked-user list, a push type and a pre-link list;
 * toString renders it as one log line. toString first asks PatchProxy with the static
 * changeQuickRedirect, and if the result isSupported, that result is returned instead. Otherwise
 * the text has the list size and version, one bracketed block per linked member and the pre-link
 * list size; pushType is never printed.
 */
package app.linker.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sytato.model.SytatoMember;

import java.util.List;

public class LinkedListChangeContent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("linked_users")
    public List<SytatoMember> linkedUsers;// list of linked user

    @SerializedName("version")
    public long version;

    @SerializedName("push_type")
    public int pushType;

    @SerializedName("pre_link_users")
    public List<SytatoMember> preLinkUsers;// list of pre-connect's user

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89636);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null linked list short-circuits to a fixed marker, so version and the pre-link count
        // are not shown.
        if (linkedUsers == null) {
            return "LinkedListChangeContent{mLinkUsers=null}";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("LinkedListChangeContent{");
        builder.append("size=").append(linkedUsers.size()).append(",");
        builder.append("version=").append(version).append(",");
        for (SytatoMember member : linkedUsers) {
            builder.append("[");
            // Members without a user object skip uid and name but still print their other fields.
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
            builder.append("]");
        }
        
        // 打印预连接列表
        builder.append(" preOnlineList.size=").append(preLinkUsers != null ? preLinkUsers.size() : 0).append(" ");
        
        // Example: version 5, one member and two pre-link users give
        // LinkedListChangeContent{size=1,version=5,[...] preOnlineList.size=2 }.
        builder.append("}");
        return builder.toString();
    }
}
