/*
 * Decodes a protobuf stream into an extraState holding the common header and an InviteHelper. Two
 * PatchProxy hooks, instance then static, may supply the result first. Otherwise fields are read
 * until nextTag returns -1, and then endMessage closes the span opened by beginMessage.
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

public final class ExtraMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.live.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        extraState result;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81015);
        if (proxy.isSupported) {
            result = (extraState) proxy.result;
        } else {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81014);
            if (proxy2.isSupported) {
                result = (extraState) proxy2.result;
            } else {
                // A fresh object is made per call, so fields absent from the stream stay null.
                extraState state = new extraState();
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag != -1) {
                        if (tag != 1) {
                            if (tag != 2) {
                                // Any tag other than 1 or 2 is skipped; if tag 2 appears twice,
                                // the second InviteHelper replaces the first.
                                ProtoHelper.skipField(reader);
                            } else {
                                // The InviteHelper constructor takes the reader itself rather than
                                // a value read here.
                                state.extra = new InviteHelper(reader);
                            }
                        } else {
                            state.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                        }
                    } else {
                        reader.endMessage(token);
                        return state;
                    }
                }
            }
        }
        return result;
    }
}
