/*
 * Decodes a PredictorAudienceStatusMessage from a protobuf stream. Tag 1 becomes the common
 * message data in baseMessage, each tag 2 adds one ItemElement to quizList, and any other tag is
 * skipped. The decode runs inline in decode after two PatchProxy checks, the instance one and then
 * a static-flagged one. Either check can return a result in its place.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class ItemListMessageDecoder3 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // Robust hot-patch redirects for this method and for the static decode
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81276);
        if (proxyResult.isSupported) {
            return (PredictorAudienceStatusMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81277);
        if (!staticProxyResult.isSupported) {
            PredictorAudienceStatusMessage message = new PredictorAudienceStatusMessage();
            // quizList is created before the loop, so a payload with no tag-2 fields yields an
            // empty list rather than null. Repeated tag-2 fields append in stream order: tags 2,
            // 5, 2 give two items.
            message.quizList = new ArrayList<>();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            ProtoHelper.skipField(reader);
                        } else {
                            message.quizList.add(ItemElement.readFrom(reader));
                        }
                    } else {
                        message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    }
                } else {
                    // The loop ends only when nextTag reports -1. The scope is closed with the
                    // token from beginMessage before the message is returned.
                    reader.endMessage(token);
                    return message;
                }
            }
        } else {
            return (PredictorAudienceStatusMessage) staticProxyResult.result;
        }
    }
}
