/*
 * Decodes one protobuf message into a ConsecutiveRecord with two scalar fields: field 1 as a
 * 32-bit battleResultType and field 2 as a 64-bit consecutiveCount. Every other field is skipped,
 * and decode simply forwards to decodeStatic after the patch check.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.ConsecutiveRecord;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BattleConsecutiveRecordInfo_ProtoDecoder implements ProtoDecoder<ConsecutiveRecord> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ConsecutiveRecord decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, null, changeQuickRedirect, true, 89237);
        if (proxyResult.isSupported) {
            return (ConsecutiveRecord) proxyResult.result;
        }
        // There are no collections here, so a message with no fields returns the object just as it
        // was constructed.
        ConsecutiveRecord struct = new ConsecutiveRecord();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // Stored as the raw integer read; no range or mapping check is applied.
                    struct.battleResultType = ProtoHelper.readInt32(reader);
                    break;
                case 2:
                    // Assigned rather than added, so two field-2 values of 3 and 4 leave
                    // consecutiveCount at 4.
                    struct.consecutiveCount = ProtoHelper.readInt64(reader);
                    break;
                // Skipping keeps the reader aligned on the next tag when unknown fields appear.
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return struct;
    }

    /**
     * ProtoDecoder entry point with the same outcome as decodeStatic.
     */
    @Override
    public final ConsecutiveRecord decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 89238);
        if (proxyResult.isSupported) {
            return (ConsecutiveRecord) proxyResult.result;
        }
        return decodeStatic(reader);
    }
}
