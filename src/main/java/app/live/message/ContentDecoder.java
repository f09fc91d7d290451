/*
 * Decodes a protobuf message into a LinkerText, keeping only field 1 as its string content and
 * skipping every other field. decode hands off to the public static decodeContent, which can also
 * be called without an instance. Each of the two methods first lets a Robust patch in
 * changeQuickRedirect replace it.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class ContentDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 81270);
        if (proxy.isSupported) {
            return (LinkerText) proxy.result;
        }
        return decodeContent(reader);
    }

    public static LinkerText decodeContent(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 81271);
        if (proxy.isSupported) {
            return (LinkerText) proxy.result;
        }
        LinkerText linkerText = new LinkerText();
        long token = reader.beginMessage();
        while (true) {
            int fieldTag = reader.nextTag();
            // -1 marks the end of the message
            if (fieldTag == -1) {
                reader.endMessage(token);
                return linkerText;
            } else if (fieldTag != 1) {
                // Unknown tags must still be consumed, otherwise the next nextTag call would read
                // payload bytes as a tag.
                ProtoHelper.skipField(reader);
            } else {
                // If tag 1 appears more than once, the later string overwrites the earlier one.
                linkerText.content = ProtoHelper.readString(reader);
            }
        }
    }
}
