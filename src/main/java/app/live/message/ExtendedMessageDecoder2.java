/*
 * Decodes a ToastMessage from protobuf: common message data, discardable and immediate flags, a
 * duration, text and background start/end colours as strings, a position, a top image with its
 * width and height, and a showMongoliaLayer flag. Nested records go to the shared decoders'
 * decodeStatic methods, and scalar fields go through ProtoHelper. There is no reusable static body
 * here; all of the decoding sits inline in decode.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class ExtendedMessageDecoder2 implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // PatchProxy is checked twice, first with this and false and then with null and true.
        // Whichever check reports isSupported first supplies the returned ToastMessage, and the
        // decoding below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80930);
        if (proxyResult.isSupported) {
            return (ToastMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80931);
        if (staticProxyResult.isSupported) {
            return (ToastMessage) staticProxyResult.result;
        }

        // Fields absent from the input keep Java defaults: null for objects and strings, false for
        // booleans and 0 for ints.
        ToastMessage result = new ToastMessage();
        // The token from beginMessage is passed back to endMessage after the loop, so the pair
        // encloses this message's fields.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) break;

            switch (tag) {
                case 1:
                    result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    result.discardable = ProtoHelper.readBool(reader);
                    break;
                case 3:
                    result.immediate = ProtoHelper.readBool(reader);
                    break;
                case 4:
                    // The int64 is narrowed to int, which keeps only its low 32 bits: 5000 stays
                    // 5000, while 4294967296 becomes 0. position, topImgWidth and topImgHeight are
                    // narrowed the same way.
                    result.duration = (int) ProtoHelper.readInt64(reader);
                    break;
                case 5:
                    result.textColor = ProtoHelper.readString(reader);
                    break;
                case 6:
                    result.backgroundColorStart = ProtoHelper.readString(reader);
                    break;
                case 7:
                    result.backgroundColorEnd = ProtoHelper.readString(reader);
                    break;
                case 8:
                    result.position = (int) ProtoHelper.readInt64(reader);
                    break;
                case 9:
                    result.topImg = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 10:
                    result.topImgWidth = (int) ProtoHelper.readInt64(reader);
                    break;
                case 11:
                    result.topImgHeight = (int) ProtoHelper.readInt64(reader);
                    break;
                case 12:
                    result.showMongoliaLayer = ProtoHelper.readBool(reader);
                    break;
                default:
                    // Any tag outside 1 to 12 is skipped, so unknown fields do not stop decoding.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return result;
    }
}
