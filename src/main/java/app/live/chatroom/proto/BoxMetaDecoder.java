/*
 * Decodes a GiftBoxTexts message field by field from a ProtoReader2. Tags 1 to 7 and 9 are strings
 * stored in the matching text fields, and tag 8 is an image decoded by _ImageModel_ProtoDecoder.
 * Other tags are skipped. The loop ends when nextTag returns -1, after which the message is closed
 * with the value beginMessage returned. decode delegates to decodeBoxMeta, and both methods defer
 * to PatchProxy when it reports support.
 */
package app.live.chatroom.proto;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class BoxMetaDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static GiftBoxTexts decodeBoxMeta(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39004);
        if (proxy.isSupported) {
            return (GiftBoxTexts) proxy.result;
        }
        // Any tag that never arrives leaves the matching field at whatever GiftBoxTexts starts
        // with.
        GiftBoxTexts texts = new GiftBoxTexts();
        long begin = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    texts.titleDesc = ProtoHelper.readString(reader);
                    break;
                case 2:
                    texts.contentCountDesc = ProtoHelper.readString(reader);
                    break;
                case 3:
                    texts.contentAmountDesc = ProtoHelper.readString(reader);
                    break;
                case 4:
                    texts.animationDesc = ProtoHelper.readString(reader);
                    break;
                case 5:
                    texts.beforeUnpackDesc = ProtoHelper.readString(reader);
                    break;
                case 6:
                    texts.successUnpackDesc = ProtoHelper.readString(reader);
                    break;
                case 7:
                    texts.failUnpackDesc = ProtoHelper.readString(reader);
                    break;
                case 8:
                    // Tag 8 is the only non-string field. It is read as a nested image through the
                    // static image decoder on the same reader.
                    texts.adImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 9:
                    texts.imDesc = ProtoHelper.readString(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        // This runs only after the -1 tag, so every field of this message has been consumed or
        // skipped.
        reader.endMessage(begin);
        return texts;
    }

    @Override // app.live.protobuf.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39005);
        // This is the instance entry point for callers that hold a ProtoDecoder; it returns the
        // same object decodeBoxMeta builds.
        return proxy.isSupported ? (GiftBoxTexts) proxy.result : decodeBoxMeta(reader);
    }
}
