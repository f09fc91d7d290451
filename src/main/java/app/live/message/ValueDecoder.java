/*
 * Decodes a KtvMessage.AudienceOrderSongContent protobuf with one known field, tag 1, the number
 * of ordered songs. The static method holds the loop for use on nested messages, and the instance
 * decode adds a proxy check before passing through.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class ValueDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static KtvMessage.AudienceOrderSongContent decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81061);
        if (proxy.isSupported) {
            return (KtvMessage.AudienceOrderSongContent) proxy.result;
        }
        KtvMessage.AudienceOrderSongContent audienceOrderSongContent = new KtvMessage.AudienceOrderSongContent();

        // The position saved here is passed to endMessage when the end tag arrives, closing this
        // nested message.
        long position = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(position);
                return audienceOrderSongContent;
            } else if (nextTag != 1) {
                // Every tag other than 1 is skipped, keeping the reader aligned.
                ProtoHelper.skipField(reader);
            } else {
                // The wire value is read as 64-bit and cast to int, which keeps only the low 32
                // bits: 4294967297 becomes 1. A repeated tag overwrites the earlier count.
                audienceOrderSongContent.orderSongCount = (int) ProtoHelper.readInt64(reader);
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81060);
        // Unless the proxy supplies a result, this returns exactly what decodeStatic returns.
        return proxy.isSupported ? (KtvMessage.AudienceOrderSongContent) proxy.result : decodeStatic(reader);
    }
}
