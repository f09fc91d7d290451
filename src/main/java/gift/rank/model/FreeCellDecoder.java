/*
 * Decodes a protobuf message into a FreeCellResponse. Its single known field, tag 1, is a nested
 * message handed to GridInfoDecoder.parse. The static parse runs the read loop, and decode exposes
 * it through the ProtoDecoder interface.
 */
package gift.rank.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class FreeCellDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static FreeCellResponse parse(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 66761);
        if (proxy.isSupported) {
            return (FreeCellResponse) proxy.result;
        }
        FreeCellResponse struct = new FreeCellResponse();
        // The token from beginMessage is returned to endMessage when the loop finishes, which
        // closes this nested message in the reader.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            switch (tag) {
                // A tag of -1 ends the message here, so this case is the only way out of the loop.
                case -1:
                    reader.endMessage(token);
                    return struct;
                // If tag 1 appears twice, the second GridInfo replaces the first. If it never
                // appears, freeCell stays null.
                case 1:
                    struct.freeCell = GridInfoDecoder.parse(reader);
                    break;
                // Unknown tags are skipped whole, so extra fields do not break decoding.
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 66762);
        return proxy.isSupported ? (FreeCellResponse) proxy.result : parse(reader);
    }
}
