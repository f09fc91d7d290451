/*
 * Decodes an AudienceKtvMessage.KtvListItem, where tag 1 is a nested music record read by
 * _KtvMusic_ProtoDecoder and tag 2 is the isSelfSeeing flag. The static decodeBody holds the
 * decoding so other decoders can reuse it, and decode forwards to it. Each method first lets
 * PatchProxy supply the result instead.
 */
package app.live.message;

import com.bytedance.android.livesdk.message.model._KtvMusic_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class KtvMusicDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static AudienceKtvMessage.KtvListItem decodeBody(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81088);
        if (proxyResult.isSupported) {
            return (AudienceKtvMessage.KtvListItem) proxyResult.result;
        }

        // If tag 1 is absent, music stays null; if tag 2 is absent, isSelfSeeing stays false.
        AudienceKtvMessage.KtvListItem result = new AudienceKtvMessage.KtvListItem();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // The loop runs until nextTag returns -1; a repeated tag overwrites the earlier value.
            if (tag == -1) break;

            switch (tag) {
                case 1:
                    result.music = _KtvMusic_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    result.isSelfSeeing = ProtoHelper.readBool(reader);
                    break;
                default:
                    // Every tag other than 1 and 2 is skipped.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        // This closes the message opened by beginMessage, using the same token.
        reader.endMessage(token);
        return result;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81089);
        if (proxyResult.isSupported) {
            return (AudienceKtvMessage.KtvListItem) proxyResult.result;
        }

        return decodeBody(reader);
    }
}
