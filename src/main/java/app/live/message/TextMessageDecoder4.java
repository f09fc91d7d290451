/*
 * Decodes a GradeBuffAnchorShareMessage, with common data in tag 1, a scheme URL string in tag 2,
 * a Text content record in tag 3 and a score in tag 4. The decoding runs inline in decode after
 * two PatchProxy checks. Nested records are read by their own decoders' decodeStatic methods.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class TextMessageDecoder4 implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // The instance-form PatchProxy check runs first and the static-form check second; a
        // supported result from either replaces the decoding below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81031);
        if (proxyResult.isSupported) {
            return (GradeBuffAnchorShareMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81030);
        if (staticProxyResult.isSupported) {
            return (GradeBuffAnchorShareMessage) staticProxyResult.result;
        }

        // Missing fields stay null, or 0 for score.
        GradeBuffAnchorShareMessage result = new GradeBuffAnchorShareMessage();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) break;

            switch (tag) {
                case 1:
                    result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    result.schemeUrl = ProtoHelper.readString(reader);
                    break;
                case 3:
                    result.content = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                case 4:
                    // The score is narrowed from int64 to int, so only its low 32 bits survive; a
                    // value of 100 stays 100.
                    result.score = (int) ProtoHelper.readInt64(reader);
                    break;
                default:
                    // Unknown tags are skipped, and a repeated known tag overwrites the earlier
                    // value.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        // This pairs with beginMessage through the saved token and is skipped if a read throws.
        reader.endMessage(token);
        return result;
    }
}
