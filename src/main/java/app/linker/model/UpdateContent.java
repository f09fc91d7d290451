/*
 * Maps a link state update: a version, linked members, sender and receiver ids, an extra string
 * and a string map of updated values. Three predicates read that map: one checks the IsBackground
 * value, and two only check whether the IsBackground or SilenceStatus key exists. describe gives a
 * short summary without members, while toString gives a full one listing each linked member in the
 * layout LinkerEnterContent uses. Every method first asks PatchProxy whether a loaded Robust patch
 * replaces it.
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
import java.util.Map;

// linkmic状态更新
public class UpdateContent {
    // 消息版本号
    @SerializedName("version")
    public long version;

    /**
     * Null when absent; toString then ends right after updateInfo.
     */
    @SerializedName("linked_users")
    public List<SytatoMember> linkedUsers;

    @SerializedName("from_user_id")
    public long fromUserId;

    @SerializedName("to_user_id")
    public long toUserId;

    /**
     * Neither describe nor toString prints this field.
     */
    @SerializedName("extra")
    public String extra;

    /**
     * String-to-string map whose values are compared as text, e.g. IsBackground must be the string
     * "1", not a number or boolean.
     */
    @SerializedName("update_info")
    public Map<String, String> updateInfo;

    /**
     * Robust hook shared by all five methods, each of which passes its own constant to
     * PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds from the builder LiveUtils.newBuilder returns for the prefix and appends version,
     * fromUid, toUid and updateInfo in that order; a null map is appended as null.
     */
    public String describe() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89639);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            return LiveUtils.newBuilder("UpdateContent{version:").append(this.version).append(",fromUid:").append(this.fromUserId).append(",toUid:").append(this.toUserId).append(",updateInfo:").append(this.updateInfo).append("}").toString();
        }
    }

    /**
     * True only when the map exists and maps IsBackground to exactly "1"; "0", "true", a missing
     * key or a null map all give false.
     */
    public boolean isBackground() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89637);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else {
            // Calling equals on the literal keeps a null value from throwing.
            return this.updateInfo != null && "1".equals(this.updateInfo.get("IsBackground"));
        }
    }

    /**
     * Tests presence only: a map holding IsBackground as "0" gives true here while isBackground
     * gives false, so callers can tell an explicit value from no value.
     */
    public boolean hasBackgroundFlag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89643);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else {
            return this.updateInfo != null && this.updateInfo.containsKey("IsBackground");
        }
    }

    /**
     * Like hasBackgroundFlag, this checks only whether SilenceStatus is present, not its value; a
     * null map gives false.
     */
    public boolean hasSilenceStatus() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89644);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else {
            return this.updateInfo != null && this.updateInfo.containsKey("SilenceStatus");
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89642);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            // Unlike describe, this output lists the linked members.
            StringBuilder sb = new StringBuilder("UpdateContent{ ");
            sb.append("version=");
            // Each helper call gets a field, a comma and the next label, chaining version,
            // fromUserId and toUserId into updateInfo.
            LiveUtils.appendLongAndTwo(sb, this.version, ",", "fromUserId=");
            LiveUtils.appendLongAndTwo(sb, this.fromUserId, ",", "toUserId=");
            LiveUtils.appendLongAndTwo(sb, this.toUserId, ",", "updateInfo=");
            sb.append(this.updateInfo);
            sb.append(",");
            // With no member list, the text ends with the comma after updateInfo followed directly
            // by the brace.
            if (this.linkedUsers == null) {
                sb.append('}');
                return sb.toString();
            } else {
                // The size is read directly here, not through the LiveUtils helper that
                // LinkerEnterContent uses.
                sb.append("size=");
                sb.append(this.linkedUsers.size());
                sb.append(",");
                // Elements must be non-null, because item.user is read without a check.
                Iterator memberIterator = this.linkedUsers.iterator();

                while(memberIterator.hasNext()) {
                    SytatoMember item = (SytatoMember)memberIterator.next();
                    sb.append("[");
                    // uid and name appear only for members that have a user.
                    if (item.user != null) {
                        sb.append("uid=");
                        sb.append(item.user.getId());
                        sb.append(",");
                        sb.append("name=");
                        sb.append(item.user.getRealNickName());
                        sb.append(",");
                    }

                    sb.append("pos=");
                    // Same chain as LinkerEnterContent.toString: pos, role, silence, linkId and
                    // linkType, each followed by a comma.
                    LiveUtils.appendNumberAndTwo(sb, item.userPosition, ",", "role=");
                    LiveUtils.appendNumberAndTwo(sb, item.roleType, ",", "silence=");
                    LiveUtils.appendNumberAndTwo(sb, item.silenceStatus, ",", "linkId=");
                    LiveUtils.appendThree(sb, item.sytatoIdStr, ",", "linkType=");
                    LiveUtils.appendNumberAndTwo(sb, item.linkType, ",", "isBg=");
                    sb.append(item.isBackground);
                    sb.append(",");
                    sb.append("isCPos=");
                    // Printed under isCPos: the result of MicSeatUtils.hasActiveSeat for this
                    // member.
                    sb.append(MicSeatUtils.hasActiveSeat(item));
                    sb.append(",");
                    sb.append("mc=");
                    LiveUtils.appendNumberAndTwo(sb, item.mcStatus, ",", "extra=");
                    sb.append(item.extra);
                    // Each member ends with a bracket and a space, so the last entry is followed
                    // by a space before the closing brace.
                    sb.append("] ");
                }

                sb.append("}");
                return sb.toString();
            }
        }
    }
}
