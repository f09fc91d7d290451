/*
 * Decodes a UrlChangeMessage from protobuf, reading only the shared base message data from tag 1.
 * decode forwards to the static decodeUrlChangeMessage unless a Robust patch answers. Every other
 * tag is consumed and dropped, so any further data on the wire never reaches the result.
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

public final class UrlChangeMessageDecoder implements ProtoDecoder {

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // A supported patch result replaces decoding.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81212);
        if (proxyResult.isSupported) {
            return (UrlChangeMessage) proxyResult.result;
        }
        return decodeUrlChangeMessage(reader);
    }

    public static UrlChangeMessage decodeUrlChangeMessage(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81213);
        if (proxyResult.isSupported) {
            return (UrlChangeMessage) proxyResult.result;
        }
        // Only baseMessage is written here; any other field of the result keeps its constructor
        // value.
        UrlChangeMessage result = new UrlChangeMessage();
        // The token from beginMessage closes this scope in endMessage after the loop.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1: {
                    result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
                break;
                default: {
                    // All other tags are consumed so the loop can reach the end of the scope.
                    ProtoHelper.skipField(reader);
                }
            }
        }
        reader.endMessage(token);
        return result;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
