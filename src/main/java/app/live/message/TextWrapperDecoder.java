/*
 * Decodes a SytaToGuideMessage.GuestBattleBubbleGuideContent, whose only field read is a Text
 * record under tag 1. The static decodeBody lets enclosing decoders read this record inline.
 * decode forwards to it after its own PatchProxy check.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class TextWrapperDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static SytaToGuideMessage.GuestBattleBubbleGuideContent decodeBody(ProtoReader2 reader) throws IOException {
        // When PatchProxy reports isSupported, its result is returned and the reader is not
        // touched here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81140);
        if (proxyResult.isSupported) {
            return (SytaToGuideMessage.GuestBattleBubbleGuideContent) proxyResult.result;
        }

        SytaToGuideMessage.GuestBattleBubbleGuideContent result = new SytaToGuideMessage.GuestBattleBubbleGuideContent();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) break;
            // Instead of a switch, any tag other than 1 is skipped and the loop continues. Without
            // a tag 1, text stays null; if tag 1 repeats, the last one wins.
            if (tag != 1) {
                ProtoHelper.skipField(reader);
                continue;
            }
            result.text = _Text_ProtoDecoder.decodeStatic(reader);
        }
        // endMessage receives the token from beginMessage, closing this nested record.
        reader.endMessage(token);
        return result;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81141);
        if (proxyResult.isSupported) {
            return (SytaToGuideMessage.GuestBattleBubbleGuideContent) proxyResult.result;
        }

        return decodeBody(reader);
    }
}
