/*
 * Holds one banned user's id, a reason, a url and two explanation texts read by Gson, and renders
 * them as one labelled string. toString first lets a loaded Robust patch supply its result, and
 * only otherwise builds the text field by field.
 */
package app.linker.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

public class BanUser {
    @SerializedName("user_id")
    public long userId;

    @SerializedName("reason")
    public String reason;

    @SerializedName("url")
    public String url;

    @SerializedName("anchor_explain")
    public String anchorExplain;

    @SerializedName("audience_explain")
    public String audienceExplain;
    /**
     * Robust hook handed to PatchProxy.proxy; it is static, so one value serves every BanUser.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String toString() {
        // 热修复补丁代理
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89628);
        // When a loaded patch sets isSupported, its result is returned as is and the local
        // formatting below is skipped.
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            StringBuilder sb = LiveUtils.newBuilder("BanUser{userId=");
            sb.append(this.userId);
            sb.append(", reason='");
            // Each helper call gets the current field, its closing quote and the label of the next
            // field, which keeps quotes and labels in order: reason, url, anchorExplain,
            // audienceExplain.
            LiveUtils.appendStringCharString(sb, this.reason, '\'', ", url='");
            LiveUtils.appendStringCharString(sb, this.url, '\'', ", anchorExplain='");
            LiveUtils.appendStringCharString(sb, this.anchorExplain, '\'', ", audienceExplain='");
            // The last call takes the closing quote and the closing brace instead of another
            // label.
            return LiveUtils.appendStringAndTwoChars(sb, this.audienceExplain, '\'', '}');
        }
    }
}
