/*
 * Holds the fields of one message of this type under their Gson JSON names, with initial values
 * that remain when a field is absent. The constructor tags the instance with its message type.
 * toString builds a one-line summary of every field, and a hot patch can replace it.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import message.type.MessageType;
import live.util2.LiveUtils;

/**
 * 互动玩法 开通状态
 */
public class InteractOpenDevelopMessage extends BaseMessage {
    /**
     * Used only by the patch check in toString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 游戏id
         */
        @SerializedName("game_id")
        public long gameId = 0;
        /**
         * 开通状态
         */
        @SerializedName("develop")
        public int develop = -1;
        /**
         * 互动平台游戏 appid
         */
        @SerializedName("app_id")
        public String appId = "";
        /**
         * 鉴权签名
         */
        @SerializedName("sign")
        public String sign = "";
        /**
         * 应用类型
         */
        @SerializedName("app_kind")
        public Long appKind = -1L;

    /**
     * Sets the inherited type field on every construction, before any field is filled.
     */
    public InteractOpenDevelopMessage() {
        type = MessageType.INTERACT_OPEN_DEVELOP_MESSAGE;
    }

    @Override
    public String toString() {
        // A supported patch result replaces the whole summary string.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80649);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        StringBuilder newStringBuilder = LiveUtils.newStringBuilder("InteractOpenDevelopMessage{gameId=");
        newStringBuilder.append(this.gameId);
        newStringBuilder.append(", develop=");
        newStringBuilder.append(this.develop);
        newStringBuilder.append(", appId='");
        // Each helper call receives the current string value, a quote character and the next
        // field's label, so labels and values alternate through the chain.
        LiveUtils.appendStringCharString(newStringBuilder, this.appId, '\'', ", sign='");
        LiveUtils.appendStringCharString(newStringBuilder, this.sign, '\'', ", appKind=");
        // appKind is a boxed Long, so a null value is appended as the text null.
        return newStringBuilder.append(this.appKind).append('}').toString();
    }
}
