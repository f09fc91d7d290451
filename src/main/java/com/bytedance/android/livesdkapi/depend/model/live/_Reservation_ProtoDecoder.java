/*
 * Decodes a Reservation message: five int64 ids and times at tags 1 to 5, a repeated btnRect list
 * at tag 6, the btnColor string at tag 7 and the isReserved flag at tag 8. btnRect is created
 * before reading, so the tag 6 handler always has a list to fill and an empty message returns it
 * empty rather than null. Unknown tags go to the default branch and are skipped.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.Reservation;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import live.util2.LiveUtils;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _Reservation_ProtoDecoder implements ProtoDecoder<Reservation> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Reservation decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89359);
        return proxy.isSupported ? (Reservation) proxy.result : decodeStatic(protoReader);
    }

    public static Reservation decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89360);
        if (proxy.isSupported) {
            return (Reservation) proxy.result;
        }
        Reservation reservation = new Reservation();
        // Must be set before the loop, because case 6 passes this list into
        // LiveUtils.decodeIntoList instead of assigning one.
        reservation.btnRect = new ArrayList();
        long token = protoReader.beginMessage();
        while (true) {
            switch (protoReader.nextTag()) {
                case -1:
                    protoReader.endMessage(token);
                    return reservation;
                case 1:
                    reservation.appointmentId = ProtoHelper.readInt64(protoReader);
                    break;
                case 2:
                    reservation.anchorId = ProtoHelper.readInt64(protoReader);
                    break;
                case 3:
                    reservation.roomId = ProtoHelper.readInt64(protoReader);
                    break;
                case 4:
                    // startTime and endTime are stored as read. The decoder does not compare them,
                    // so an end before the start is kept as is.
                    reservation.startTime = ProtoHelper.readInt64(protoReader);
                    break;
                case 5:
                    reservation.endTime = ProtoHelper.readInt64(protoReader);
                    break;
                case 6:
                    LiveUtils.decodeIntoList(protoReader, reservation.btnRect);
                    break;
                case 7:
                    reservation.btnColor = ProtoHelper.readString(protoReader);
                    break;
                case 8:
                    // If tag 8 is absent, isReserved keeps the default of a new Reservation.
                    reservation.isReserved = ProtoHelper.readBool(protoReader);
                    break;
                default:
                    ProtoHelper.skipField(protoReader);
                    break;
            }
        }
    }
}
