/*
 * Decodes a protobuf message into a ListMessage with a title, a subtitle and a list of items. Each
 * item is decoded by KeyValuePairDecoder.decodeItem. The decode entry point runs an
 * instance-scoped PatchProxy check, then calls the static decodeList, which runs its own static
 * check before reading.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class ListMessageDecoder4 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        // A supported proxy result bypasses decodeList entirely.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 81148);
        if (proxy.isSupported) {
            return (ListMessage) proxy.result;
        }

        return decodeList(protoReader2);
    }

    /**
     * Static entry point so other decoders can parse an embedded list message from the same
     * reader.
     */
    public static ListMessage decodeList(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81149);
        if (proxy.isSupported) {
            return (ListMessage) proxy.result;
        }

        ListMessage listMessage = new ListMessage();
        // items is initialised up front, so an input without field 3 gives an empty list instead
        // of null.
        listMessage.items = new ArrayList<>();
        long token = reader.beginMessage();
        int field;
        while ((field = reader.nextTag()) != -1) {
            switch (field) {
                case 1:
                    listMessage.title = ProtoHelper.readString(reader);
                    break;
                case 2:
                    listMessage.subtitle = ProtoHelper.readString(reader);
                    break;
                case 3:
                    // Field 3 repeats, and each occurrence appends one decoded item in the order
                    // it was read.
                    listMessage.items.add(KeyValuePairDecoder.decodeItem(reader));
                    break;
                default:
                    // This is the last case, so it needs no break; the loop continues to the next
                    // tag.
                    ProtoHelper.skipField(reader);
            }
        }
        // Reached only after nextTag returns -1; the token pairs with the beginMessage above.
        reader.endMessage(token);
        return listMessage;
    }
}
