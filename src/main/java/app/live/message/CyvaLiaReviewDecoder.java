/*
 * Protobuf decoder whose result is a CyvaLiaReviewMessage, whose constructor already sets the type
 * FANS_CLUB_REVIEW. decode consults the patch proxy twice, once on the instance path and once on
 * the static path, before it reads any fields itself.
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

/**
 * Decodes a CyvaLiaReviewMessage from the common header, the action code and the content.
 */
public final class CyvaLiaReviewDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CyvaLiaReviewDecoder() {
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80980);
        if (result.isSupported) {
            return (CyvaLiaReviewMessage)result.result;
        } else {
            // If either proxy check is supported, its result is returned and this method reads
            // nothing from the stream.
            PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80981);
            if (staticResult.isSupported) {
                return (CyvaLiaReviewMessage)staticResult.result;
            }
            CyvaLiaReviewMessage message = new CyvaLiaReviewMessage();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return message;
                }

                // Tags map as 1 to baseMessage through the shared common-data decoder, 2 to a
                // 32-bit action and 3 to content. Any other tag is skipped so unrecognized fields
                // do not stop decoding, and a repeated tag keeps its last value.
                switch(tag) {
                    case 1:
                        message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                        break;
                    case 2:
                        message.action = ProtoHelper.readInt32(reader);
                        break;
                    case 3:
                        message.content = ProtoHelper.readString(reader);
                        break;
                    default:
                        ProtoHelper.skipField(reader);
                }
            }
        }
    }
}
