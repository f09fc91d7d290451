/*
 * Turns a message type and its JSON text into a BaseMessage. A registry lookup picks the class,
 * the shared Gson instance parses the text, and the caller's timestamp is set on the result. The
 * method returns null for an unregistered type, for JSON that parses to null, or after a
 * JsonParseException, which is logged.
 */
package g.a.a.a.w2.message;

import com.bytedance.common.utility.Logger;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageConverter;

import live.base.robust.JsonUtils;
import app.live.datacenter.util.MessageClassRegistry;
import app.live.message.BaseMessage;

/**
 * 弹幕json数据 转 对应的 message model 对象
 */
public class JsonMessageConverter implements IMessageConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public IMessage convert(String type, String jsonContent, long msgTimeStamp) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{type, jsonContent, new Long(msgTimeStamp)}, this, changeQuickRedirect, false, 80427);
        if (patchProxyResult.isSupported) {
            return (IMessage) patchProxyResult.result;
        }
        // An unregistered type returns null before any parsing.
        Class cls = MessageClassRegistry.getMessageClass(type);
        if (cls == null) {
            return null;
        }

        try {
            // The cast requires every registered class to extend BaseMessage. A literal JSON null
            // makes fromJson return null.
            BaseMessage baseMessage = (BaseMessage) JsonUtils.getGson().fromJson(jsonContent, cls);
            if (baseMessage == null) {
                return null;
            }
            // The caller's timestamp replaces any value the JSON set for this field.
            baseMessage.timestamp = msgTimeStamp;
            return baseMessage;
        } catch (JsonParseException exception) {
            // Only JsonParseException and its subclasses are caught; other exceptions, such as a
            // failed cast, reach the caller.
            Logger.e(exception.toString());
        }
        return null;
    }
}
