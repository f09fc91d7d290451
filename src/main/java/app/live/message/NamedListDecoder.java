/*
 * Decodes a HighlightContents protobuf: tag 1 is a repeated entry decoded by
 * BoxStatusResultDecoder and appended to contents, and tag 2 is the highlight color string. The
 * static method holds the logic for use on nested messages, and the instance decode passes through
 * to it unless the Robust proxy returns first.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

import app.live.chatroom.proto.BoxStatusResultDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class NamedListDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static HighlightContents decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81220);
        if (proxy.isSupported) {
            return (HighlightContents) proxy.result;
        }
        HighlightContents highlightContents = new HighlightContents();
        // Created before reading, so a message with no tag 1 entries still has an empty, non-null
        // list.
        highlightContents.contents = new ArrayList<>();

        // The position from beginMessage must be passed to endMessage on exit so the reader leaves
        // this nested message.
        long position = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(position);
                return highlightContents;
            } else if (nextTag != 1) {
                if (nextTag != 2) {
                    // Unknown tags are skipped, not stored.
                    ProtoHelper.skipField(reader);
                } else {
                    highlightContents.highLightColor = ProtoHelper.readString(reader);
                }
            } else {
                // Entries are appended in the order they appear in the stream.
                highlightContents.contents.add(BoxStatusResultDecoder.decodeBoxStatusResult(reader));
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81221);
        // Both entry points return the same decoded object for the same input bytes.
        return proxy.isSupported ? (HighlightContents) proxy.result : decodeStatic(reader);
    }
}
