/*
 * Maps a linker enter payload: match and city effects, a version, an apply type, and the lists of
 * linked and pre-linked SytatoMember entries. toString renders it as a one-line summary. After the
 * Robust patch check, it prints the linked list size, the version, the apply type, one bracketed
 * entry per linked member and the pre-link count.
 */
package app.linker.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sytato.model.SytatoMember;
import live.util2.LiveUtils;

import java.util.Iterator;
import java.util.List;

public class LinkerEnterContent {
    /**
     * Robust hook consulted at the start of toString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("match_effect")
    public MatchEffect matchEffect;

    @SerializedName("city_effect")
    public CityEffect cityEffect;

    @SerializedName("user_id")
    public long userId;

    // 更新版本
    @SerializedName("version")
    public long version;

    // 上麦用户列表
    @SerializedName("linked_users")
    public List<SytatoMember> linkedUsers;

    /**
     * Defaults to 0 when absent; toString prints it after the version.
     */
    @SerializedName("apply_type")
    public int applyType;

    // 预上麦用户列表
    @SerializedName("pre_link_users")
    public List<SytatoMember> preLinkUsers;

    public LinkerEnterContent() {
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89634);
        // A loaded patch supplies the whole string, and nothing below runs.
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else if (this.linkedUsers == null) {
            // A null linked list gives only this fixed text, so version, applyType and the
            // pre-link count are not printed; an empty list instead takes the branch below.
            return "LinkerEnterContent{ mLinkUsers=null }";
        } else {
            StringBuilder sb = new StringBuilder("LinkerEnterContent{ ");
            sb.append("size=");
            // The helper is given the list, the builder, a space and the version label, which
            // chains the size into the version field.
            LiveUtils.appendListSize(this.linkedUsers, sb, " ", "version=");
            LiveUtils.appendLongAndTwo(sb, this.version, " ", "applyType=");
            sb.append(this.applyType).append(" ");

            // Elements must be non-null, because each one is read through item.user and its fields
            // without a check.
            Iterator memberIterator = this.linkedUsers.iterator();
            while(memberIterator.hasNext()) {
                SytatoMember item = (SytatoMember)memberIterator.next();
                sb.append("[");
                // uid and name are printed only when the member has a user; otherwise the entry
                // starts at pos.
                if (item.user != null) {
                    sb.append("uid=");
                    sb.append(item.user.getId());
                    sb.append(",");
                    sb.append("name=");
                    sb.append(item.user.getRealNickName());
                    sb.append(",");
                }
                sb.append("pos=");
                // Each helper call gets a member value, a comma and the next label, chaining pos,
                // role, silence, linkId and linkType.
                LiveUtils.appendNumberAndTwo(sb, item.userPosition, ",", "role=");
                LiveUtils.appendNumberAndTwo(sb, item.roleType, ",", "silence=");
                LiveUtils.appendNumberAndTwo(sb, item.silenceStatus, ",", "linkId=");
                LiveUtils.appendThree(sb, item.sytatoIdStr, ",", "linkType=");
                LiveUtils.appendNumberAndTwo(sb, item.linkType, ",", "isBg=");
                sb.append(item.isBackground);
                sb.append(",");
                sb.append("isCPos=");
                // Printed under isCPos: the result of MicSeatUtils.hasActiveSeat for this member.
                sb.append(MicSeatUtils.hasActiveSeat(item));
                sb.append(",");
                sb.append("mc=");
                LiveUtils.appendNumberAndTwo(sb, item.mcStatus, ",", "extra=");
                sb.append(item.extra);
                // Each member closes with a bracket and a space, e.g. [uid=7,name=A,pos=... for a
                // member with user id 7 and name A.
                sb.append("] ");
            }

            sb.append("preOnlineList.size=");
            // A null pre-link list prints 0, the same as an empty one.
            sb.append(this.preLinkUsers != null ? this.preLinkUsers.size() : 0);
            sb.append(" ");
            sb.append("}");
            return sb.toString();
        }
    }
}
