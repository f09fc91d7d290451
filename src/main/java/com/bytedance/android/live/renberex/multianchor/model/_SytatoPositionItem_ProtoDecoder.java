/*
 * Reads a SeatState message with four known fields: position, status, an active-name string and a
 * verify status. Tags are checked in a nested chain, unknown ones are skipped, and decoding stops
 * when nextTag returns -1. Then the message is closed with its token and the object is returned.
 * decode forwards to decodeStatic unless the patch hook answers first.
 */
package com.bytedance.android.live.renberex.multianchor.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sytato.model.SeatState;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

@Keep
public final class _SytatoPositionItem_ProtoDecoder implements ProtoDecoder<SeatState> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final SeatState decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 18718);
        if (proxy.isSupported) {
            return (SeatState) proxy.result;
        }
        return decodeStatic(protoReader2);
    }

    public static SeatState decodeStatic(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 18719);
        if (proxy.isSupported) {
            return (SeatState) proxy.result;
        }
        SeatState seatState = new SeatState();
        long token = protoReader2.beginMessage();
        while (true) {
            int tag = protoReader2.nextTag();
            if (tag != -1) {
                // Tags 1 to 4 are matched in turn, and anything else falls through to skipField.
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            if (tag != 4) {
                                ProtoHelper.skipField(protoReader2);
                            } else {
                                // Status and verify status are both read as 32-bit values.
                                seatState.verifyStatus = ProtoHelper.readInt32(protoReader2);
                            }
                        } else {
                            // Tag 3 holds the active name as a string.
                            seatState.activeName = ProtoHelper.readString(protoReader2);
                        }
                    } else {
                        seatState.status = ProtoHelper.readInt32(protoReader2);
                    }
                } else {
                    // Position arrives as int64 and is narrowed to int, so only the low 32 bits
                    // remain; for example, 4294967298 becomes 2.
                    seatState.position = (int) ProtoHelper.readInt64(protoReader2);
                }
            } else {
                // Closes the message with its token before returning the seat state.
                protoReader2.endMessage(token);
                return seatState;
            }
        }
    }
}
