/*
 * Turns a protobuf stream read through ProtoReader2 into a CountMessage. decode first offers the
 * call to two PatchProxy hooks, an instance one and then a static one, and returns the patched
 * result if either reports support. Otherwise it reads the message's fields tag by tag until the
 * reader signals the end with -1.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class CountMessageDecoder implements ProtoDecoder {
    /**
     * Static patch hook passed to both PatchProxy calls in decode.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.live.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        CountMessage result;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81073);
        if (proxy.isSupported) {
            result = (CountMessage) proxy.result;
        } else {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81072);
            if (proxy2.isSupported) {
                result = (CountMessage) proxy2.result;
            } else {
                // A new message is built on every call, so fields missing from the stream keep the
                // defaults of a fresh object.
                CountMessage message = new CountMessage();
                // beginMessage returns a token that must be handed back to endMessage after the
                // last tag is read, so the two calls bracket the loop.
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag != -1) {
                        if (tag != 1) {
                            if (tag != 2) {
                                if (tag != 3) {
                                    // Tags other than 1, 2 and 3 are skipped, so unknown fields
                                    // don't stop decoding; a repeated tag simply overwrites the
                                    // earlier value.
                                    ProtoHelper.skipField(reader);
                                } else {
                                    message.count = ProtoHelper.readInt32(reader);
                                }
                            } else {
                                message.content = ProtoHelper.readString(reader);
                            }
                        } else {
                            // Tag 1 holds the common message header, decoded by its own nested
                            // decoder from the same reader.
                            message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                        }
                    } else {
                        reader.endMessage(token);
                        return message;
                    }
                }
            }
        }
        return result;
    }
}
