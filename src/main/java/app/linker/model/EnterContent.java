/*
 * Maps an enter payload whose "enter_user" object carries a user id and a fan ticket count, and
 * renders both levels as nested text. The outer toString appends the nested object, so its output
 * embeds EnterUserInfo.toString. Each class owns its own Robust hook and runs its own patch check
 * before formatting.
 */
package app.linker.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

// 入场Extra扩展字段
public class EnterContent {
    /**
     * Robust hook for the outer class only; EnterUserInfo declares a separate one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("enter_user")
    public EnterUserInfo enterUser;

    /**
     * Static so Gson can create it without an enclosing EnterContent instance.
     */
    public static class EnterUserInfo {
        // 用户 user id
        @SerializedName("user_id")
        public long userId;

        @SerializedName("fan_ticket")
        public long fanTicket;

        public static ChangeQuickRedirect changeQuickRedirect;

        public EnterUserInfo() {
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89632);
            if (proxyResult.isSupported) {
                return (String)proxyResult.result;
            } else {
                // Labelled UserInfo rather than EnterUserInfo: for userId 5 the text starts
                // UserInfo{userId=5, fanTicket= and the last call is given fanTicket with the
                // closing brace.
                StringBuilder sb = LiveUtils.newBuilder("UserInfo{userId=");
                sb.append(this.userId);
                sb.append(", fanTicket=");
                return LiveUtils.appendLongAndChar(sb, this.fanTicket, '}');
            }
        }
    }

    public EnterContent() {
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89633);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            // Labelled Extra rather than EnterContent, so log text does not carry the class name.
            StringBuilder sb = LiveUtils.newBuilder("Extra{enterUser=");
            // Appending the object calls EnterUserInfo.toString through String.valueOf; a null
            // enterUser prints as null.
            sb.append(this.enterUser);
            sb.append('}');
            return sb.toString();
        }
    }
}
