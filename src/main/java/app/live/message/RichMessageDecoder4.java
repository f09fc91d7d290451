/*
 * Decodes a ChatMessage6.BodyHeader from a ProtoReader2 in the static readRichMessage, which
 * decode calls after its own PatchProxy check. Index, level, label, count, priority and timestamp
 * are read as integers, and enabled as a boolean. The image fields go through the image decoder
 * and the title through the text decoder. Each field 16 adds one entry to the extras string map.
 * Because readRichMessage is public and static, it can run without a decoder instance.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.HashMap;

public final class RichMessageDecoder4 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A supported static PatchProxy result is returned as is. Otherwise the method reads tags
     * until -1, and tags 9, 13 and any other unlisted number are skipped.
     */
    public static ChatMessage6.BodyHeader readRichMessage(ProtoReader2 reader) throws IOException {
        ChatMessage6.BodyHeader _object = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81209);
        if (proxyResult.isSupported) {
            return (ChatMessage6.BodyHeader) proxyResult.result;
        }
        _object = new ChatMessage6.BodyHeader();
        // extras is created before the loop, so it is an empty map rather than null when no field
        // 16 arrives.
        _object.extras = new HashMap<>();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // index and level are read as 64-bit and narrowed to int, keeping the low 32
                    // bits, so 4294967301 becomes 5.
                    _object.index = (int) ProtoHelper.readInt64(reader);
                    break;
                case 2:
                    _object.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 3:
                    _object.level = (int) ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    _object.title = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                case 5:
                    _object.background = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 6:
                    _object.label = ProtoHelper.readInt32(reader);
                    break;
                case 7:
                    _object.count = ProtoHelper.readInt64(reader);
                    break;
                case 8:
                    _object.avatar = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 10:
                    _object.badge = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 11:
                    _object.frame = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 12:
                    _object.enabled = ProtoHelper.readBool(reader);
                    break;
                case 14:
                    _object.priority = ProtoHelper.readInt64(reader);
                    break;
                case 15:
                    _object.cover = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                // Each occurrence of field 16 is a separate nested message, so several occurrences
                // add several entries to extras.
                case 16:
                    // map entry: field 1 is the key, field 2 the value
                    String extraKey = null;
                    String extraValue = null;
                    // endMessage(token2) runs before the null checks, so the entry is fully
                    // consumed before either exception can be thrown.
                    long token2 = reader.beginMessage();
                    while (true) {
                        int fieldNumber = reader.nextTag();
                        if (fieldNumber == -1) {
                            break;
                        }
                        switch (fieldNumber) {
                            case 1:
                                extraKey = ProtoHelper.readString(reader);
                                continue;
                            case 2:
                                extraValue = ProtoHelper.readString(reader);
                                continue;
                        }
                    }
                    reader.endMessage(token2);
                    // An entry missing its key or its value aborts the whole decode with
                    // IllegalStateException. No partial pair is stored, and nothing after it is
                    // read.
                    if (extraKey == null) {
                        throw new IllegalStateException("Map key must not be null!");
                    }
                    if (extraValue == null) {
                        throw new IllegalStateException("Map value must not be null!");
                    }
                    // A repeated key replaces the earlier value, so the last entry for that key
                    // wins.
                    _object.extras.put(extraKey, extraValue);
                    break;
                case 17:
                    _object.timestamp = ProtoHelper.readInt64(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return _object;
    }

    /**
     * This is the ProtoDecoder entry point. A supported instance-level PatchProxy result
     * short-circuits it. Otherwise readRichMessage does the work and runs its own static check
     * first.
     */
    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81208);
        if (proxyResult.isSupported) {
            return (ChatMessage6.BodyHeader) proxyResult.result;
        }
        return readRichMessage(reader);
    }
}
