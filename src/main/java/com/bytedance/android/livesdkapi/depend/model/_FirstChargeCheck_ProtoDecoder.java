/*
 * Decodes the top-level protobuf first-charge response into a FirstChargeInfo and is the outermost
 * of the first-charge decoders here. Field 1 sets the firstCharge flag, field 2 appends a
 * ChargeDeal, field 3 sets the panel extra and field 4 appends a ChargePackage. Each nested
 * message is read by its own decoder from the same reader, and other fields are skipped.
 */
package com.bytedance.android.livesdkapi.depend.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.recharge2.FirstChargeInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _FirstChargeCheck_ProtoDecoder implements ProtoDecoder<FirstChargeInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static FirstChargeInfo decodeStatic(ProtoReader2 protoReader) throws IOException {
        // Robust hot-patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89016);
        if (result.isSupported) {
            return (FirstChargeInfo) result.result;
        }
        FirstChargeInfo firstChargeInfo = new FirstChargeInfo();
        firstChargeInfo.diamonds = new ArrayList<>();
        // Both repeated lists are created up front, so a response without field 2 or field 4 still
        // returns empty lists.
        firstChargeInfo.firstChargePackages = new ArrayList<>();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                protoReader.endMessage(token);
                return firstChargeInfo;
            } else if (tag == 1) {
                firstChargeInfo.firstCharge = ProtoHelper.readBool(protoReader);
            } else if (tag == 2) {
                firstChargeInfo.diamonds.add(_ChargeDeal_ProtoDecoder.decodeStatic(protoReader));
            } else if (tag == 3) {
                // Field 3 is a single message, so a second occurrence replaces the earlier panel
                // rather than adding to it.
                firstChargeInfo.extra = _FirstChargeCheck_FirstChargeCheckExtra_ProtoDecoder.decodeStatic(protoReader);
            } else if (tag != 4) {
                ProtoHelper.skipField(protoReader);
            } else {
                firstChargeInfo.firstChargePackages.add(_FirstChargeCheck_FirstChargePackage_ProtoDecoder.decodeStatic(protoReader));
            }
        }
    }

    /**
     * decode adds its own patch check and then returns the result of decodeStatic.
     */
    @Override
    public final FirstChargeInfo decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89017);
        if (result.isSupported) {
            return (FirstChargeInfo) result.result;
        }
        return decodeStatic(protoReader);
    }
}
