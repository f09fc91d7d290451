/*
 * Holds a JSON-encoded content string and parses it on demand into a MessageRoute. The parsed
 * result is cached in parsedContent, so later calls skip the parse. Construction fixes the type to
 * LINK_MIC_SIGNAL.
 */
package app.live.message;

import app.calnevio.MessageRoute;
import com.bytedance.common.utility.Logger;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.base.robust.JsonUtils;
import message.type.MessageType;

public class SytaToSignalMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("content")
    public String content;

    /**
     * Cache filled by the first successful getParsedContent call; it has no SerializedName
     * mapping.
     */
    public MessageRoute parsedContent;

    public SytaToSignalMessage() {
        this.type = MessageType.LINK_MIC_SIGNAL;
    }

    public MessageRoute getParsedContent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80695);
        if (proxyResult.isSupported) {
            return (MessageRoute) proxyResult.result;
        }

        // A cached value is returned as is, without looking at later changes to content.
        if (this.parsedContent != null) {
            return this.parsedContent;
        }

        // Strip escape backslashes before parsing the JSON payload
        String processedContent = this.content.replaceAll("\\\\", "");

        try {
            this.parsedContent = JsonUtils.getGson().fromJson(processedContent, MessageRoute.class);
            return this.parsedContent;
        } catch (Exception e) {
            // A parse failure is logged and null is returned. The cache stays empty, so the next
            // call tries to parse again.
            Logger.e(e.toString());
        }
        return null;
    }
}
