/*
 * Decodes a ScreenChatTabResponse from a protobuf reader. Each tag-1 entry is collected as a
 * TabItem through TabItemDecoder.decodeTabItem, tag 2 is read as shadowType, and every other tag
 * is skipped. Instance and static PatchProxy checks may supply the result before any reading.
 */
package app.screenchat.decoder;

import com.bytedance.android.live.profit.privilege.model.ScreenChatTabResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class ScreenChatTabResponseDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        ScreenChatTabResponse result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 29592);
        if (proxyResult.isSupported) {
            return (ScreenChatTabResponse) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 29591);
        if (staticProxyResult.isSupported) {
            return (ScreenChatTabResponse) staticProxyResult.result;
        }
        ScreenChatTabResponse response = new ScreenChatTabResponse();
        // The list is created before reading, so a message with no tag-1 entries yields an empty
        // list rather than null.
        response.item = new ArrayList<>();
        long token = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag != -1) {
                if (nextTag != 1) {
                    switch (nextTag) {
                        case 2:
                            // shadowType is read as int64 and narrowed to int, keeping only the
                            // low 32 bits.
                            response.shadowType = (int) ProtoHelper.readInt64(reader);
                            // continue inside the switch restarts the outer while loop for the
                            // next tag.
                            continue;
                        default:
                            ProtoHelper.skipField(reader);
                            continue;
                    }
                } else {
                    // Repeated tag-1 entries are appended in stream order; decodeTabItem runs its
                    // own beginMessage and endMessage pair for each item.
                    response.item.add(TabItemDecoder.decodeTabItem(reader));
                }
            } else {
                reader.endMessage(token);
                result = response;
                return result;
            }
        }
    }
}
