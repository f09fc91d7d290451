/*
 * Decodes a ContourConfig protobuf with three fields: tag 1 is a boolean enable flag, and tags 2
 * and 3 are 64-bit frequency and user count values. The static method holds the loop so that
 * enclosing decoders can call it directly, and the instance decode only adds the proxy check
 * before passing through.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class PayloadDecoder2 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ContourConfig decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80852);
        if (proxy.isSupported) {
            return (ContourConfig) proxy.result;
        }
        ContourConfig contourConfig = new ContourConfig();

        // Saved so endMessage can close this nested message once the end tag is read.
        long position = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(position);
                return contourConfig;
            } else if (nextTag == 1) {
                contourConfig.contourEnable = ProtoHelper.readBool(reader);
            } else if (nextTag == 2) {
                contourConfig.frequency = ProtoHelper.readInt64(reader);
            } else if (nextTag != 3) {
                // Anything outside tags 1 to 3 is skipped to stay aligned on field boundaries.
                ProtoHelper.skipField(reader);
            } else {
                contourConfig.userCount = ProtoHelper.readInt64(reader);
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80853);
        // Unless the proxy supplies a result, this is the same as calling decodeStatic.
        return proxy.isSupported ? (ContourConfig) proxy.result : decodeStatic(reader);
    }
}
