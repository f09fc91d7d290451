/*
 * Decodes a protobuf battle precision match payload into a SytaToBattlePrecisionMatchMessage. The
 * static method reads tagged fields until the reader reports the end of the message and hands each
 * nested field to its own decoder. decode is the ProtoDecoder entry point and forwards to the
 * static method, so both paths give the same result.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.depend.model.live._BattlePrecisionMatch_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class BattleMatchMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SytaToBattlePrecisionMatchMessage decodeBattleMatchMessage(ProtoReader2 reader) throws IOException {
        // When PatchProxy reports the call as supported, its result is returned and the body below
        // never runs; 81106 is the id passed for this method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81106);
        if (result.isSupported) {
            return (SytaToBattlePrecisionMatchMessage) result.result;
        }
        SytaToBattlePrecisionMatchMessage object = new SytaToBattlePrecisionMatchMessage();
        // The token from beginMessage goes back to endMessage after the loop, so the two calls
        // must stay paired around the field loop.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // nextTag returns -1 once no fields remain; fields may come in any order, and a
            // repeated tag overwrites the earlier value.
            if (tag == -1) break;
            switch (tag) {
                case 2: {
                    object.precisionMatch = _BattlePrecisionMatch_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 1: {
                    object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                default: {
                    // Unknown field numbers are skipped instead of rejected, so extra fields in a
                    // payload do not break decoding.
                    ProtoHelper.skipField(reader);
                }
            }
        }
        reader.endMessage(token);
        return object;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81107);
        if (result.isSupported) {
            return (SytaToBattlePrecisionMatchMessage) result.result;
        }
        // Fields absent from the payload stay null in the returned object.
        return decodeBattleMatchMessage(reader);
    }
}
