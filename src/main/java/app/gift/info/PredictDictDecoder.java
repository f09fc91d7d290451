/*
 * Decodes a PredictDict whose only known field, number 1, is a repeated map entry. Each entry is a
 * nested message with the key in field 1 and the value in field 2. It is read in an inner loop and
 * then added to the map. Other outer fields are skipped. GiftsInfoDecoder calls decodeStatic for
 * its field 17.
 */
package app.gift.info;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.HashMap;

public final class PredictDictDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PredictDict decodeStatic(ProtoReader2 protoReader2) throws IOException {
        // Static Robust patch lookup; a supported result is returned without touching the reader.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 66249);
        if (result.isSupported) {
            return (PredictDict) result.result;
        }
        PredictDict predictDict = new PredictDict();
        // The map is created up front, so a message with no entries decodes to an empty map rather
        // than null.
        predictDict.predictDict = new HashMap();
        long token = protoReader2.beginMessage();
        while (true) {
            int tag = protoReader2.nextTag();
            if (tag == -1) {
                protoReader2.endMessage(token);
                return predictDict;
            } else if (tag != 1) {
                ProtoHelper.skipField(protoReader2);
            } else {
                // Map entry: field 1 is the key, field 2 the value
                long entryToken = protoReader2.beginMessage();
                // Both parts are reset for each entry, so values from one entry never carry into
                // the next.
                String key = null;
                String value = null;
                while (true) {
                    int entryTag = protoReader2.nextTag();
                    if (entryTag == -1) {
                        break;
                    } else if (entryTag == 1) {
                        key = ProtoHelper.readString(protoReader2);
                    } else if (entryTag == 2) {
                        value = ProtoHelper.readString(protoReader2);
                    }
                }
                // Closing the entry before the null checks keeps the outer reader aligned for its
                // next tag.
                protoReader2.endMessage(entryToken);
                // Both parts must be present. An entry with key "a" and value "b" is stored as a
                // to b, while an entry lacking either part throws IllegalStateException and ends
                // the decode.
                if (key != null) {
                    if (value != null) {
                        // put replaces any earlier value for the same key, so the last entry for a
                        // key wins.
                        predictDict.predictDict.put(key, value);
                    } else {
                        throw new IllegalStateException("Map value must not be null!");
                    }
                } else {
                    throw new IllegalStateException("Map key must not be null!");
                }
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        // Instance patch check; without a patch this defers to decodeStatic.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 66250);
        if (result.isSupported) {
            return (PredictDict) result.result;
        }
        return decodeStatic(protoReader2);
    }
}
